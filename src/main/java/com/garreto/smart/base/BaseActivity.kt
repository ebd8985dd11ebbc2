/*
 * Builds a shared shell screen (title bar, a tappable status text strip and, if chosen, a side
 * drawer) and inflates each subclass's own layout into a ViewStub inside that shell, binding it
 * with data binding when it can. onCreate runs a fixed order: subclass presenter setup, optional
 * fullscreen flags, swipe-back helper setup, super.onCreate, shell layout, subclass layout,
 * registration with AppManager, status bar colouring, then the subclass's initView. The overridden
 * setContentView tells shell layouts from subclass layouts by resource id, so the shell must
 * always be set first. The class also answers IBaseView calls with dialogs, a progress dialog,
 * toasts and the status strip, and it offers fragment transaction helpers. Back navigation goes
 * through BGASwipeBackHelper, for which the class is also the delegate, and key presses can be
 * redirected to an OnKeyDown listener.
 */
package com.garreto.smart.base

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.widget.DrawerLayout
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper

import com.mic.etoast2.Toast
import com.garreto.smart.app.AppManager
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.base.utils.SystemBarUtil
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.garreto.smart.ui.custom.dialog.LoadingDialog
import com.zhy.autolayout.AutoLayoutActivity
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

import kotlin.jvm.JvmOverloads

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * T is the generated binding class of the subclass layout; it is filled in only if that layout is
 * a data binding layout.
 */
abstract class BaseActivity<T : ViewDataBinding> : AutoLayoutActivity(), IBaseView,
    BGASwipeBackHelper.Delegate {

    protected var mSwipeBackHelper: BGASwipeBackHelper? = null
    private var commonDialog: CommonDialog? = null
    private val rxManage = RxManage()
    /**
     * Gate checked by showBaseText; when false, calls to show the status strip are ignored.
     */
    private var isShowBaseText = true
    /**
     * Null until the subclass layout is inflated, and stays null when DataBindingUtil.bind rejects
     * the inflated view with IllegalArgumentException.
     */
    var bind: T? = null
        private set
    var layout_base_content_text: LinearLayout? = null
    private var showTitle: Boolean = false
    /**
     * Cache filled on first read of baseFragmentManager.
     */
    internal var fragmentManager: FragmentManager? = null
    protected var rl_title: RelativeLayout? = null
    private var tv_base_text: TextView? = null
    /**
     * Set only when the slide shell layout is used, so the drawer methods below do nothing with
     * the plain shell.
     */
    private var leftMenu: DrawerLayout? = null
    var mLoadingDialog: LoadingDialog? = null
    /**
     * Read only inside onCreate, so changing it has an effect only before onCreate runs.
     */
    var isShowSystemBar = true
    /**
     * Chooses between the plain and the drawer shell layout in onCreate; it must be set before
     * then.
     */
    var isSlideLeft: Boolean = false
    private var isBack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any view exists, so presenters must not touch
        // views here.
        initPresenter()
        // The window feature is requested before any setContentView call, which the platform
        // requires.
        if (!isShowSystemBar) //隐藏状态栏
        {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        if (!isSlideLeft)
            // The shell goes in first: the overridden setContentView stores its title and status
            // views and leaves the ViewStub that the subclass layout fills.
            setContentView(R.layout.laytout_activity_base)
        else
            setContentView(R.layout.laytout_activity_slide_base)
        // A layoutId of 0 leaves the shell without subclass content and bind stays null.
        if (layoutId() != 0)
            setContentView(layoutId())
        // Paired with the AppManager call in onDestroy.
        AppManager.getAppManager().addActivity(this)
        if (isShowSystemBar)
            SystemBarUtil.initSystemBar(this, R.color.colorPrimary)
        // Called after inflation and binding, so subclasses can use bind and the shell views here.
        this.initView()
        // showSuperDialog dereferences this with !!, so it relies on onCreate having reached this
        // line.
        commonDialog = CommonDialog(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

    }

    abstract fun initPresenter()

    @LayoutRes
    abstract fun layoutId(): Int

    /**
     * 初始化界面
     */
    abstract fun initView()


    override fun onDestroy() {
        super.onDestroy()
        AppManager.getAppManager().finishActivity(this)
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        // Shell layouts are set directly and their views cached; any other id is routed into the
        // shell's ViewStub.
        if (layoutResID == R.layout.laytout_activity_base
            || layoutResID == R.layout.laytout_activity_slide_base
        ) {
            super.setContentView(layoutResID)
            rl_title = findViewById<View>(R.id.rl_base_title) as RelativeLayout
            tv_base_text = findViewById<View>(R.id.tv_base_content_text) as TextView
            layout_base_content_text = findViewById<View>(R.id.ll_base_content_text) as LinearLayout

            if (layoutResID == R.layout.laytout_activity_slide_base) {
                leftMenu = findViewById(R.id.drawer_layout)
            }
            return
        }

        // Needs the shell set first; once inflated the ViewStub is replaced in the hierarchy, so
        // only one non-shell layout can be placed this way.
        val mll_content = findViewById<View>(R.id.ll_base_content) as ViewStub
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * 设置viewStub 的LayoutInflater 这样 当inflate在被调用的时候就不需要传参数了
         */
        mll_content.layoutInflater = inflater
        mll_content.layoutResource = layoutResID
        val view = mll_content.inflate()
        try {
            // Plain layouts make bind throw IllegalArgumentException, which is swallowed so such
            // layouts still work without a binding.
            bind = DataBindingUtil.bind(view)
        } catch (e: IllegalArgumentException) {
        }

    }

    fun setShowTitle(showTitle: Boolean) {
        this.showTitle = showTitle
    }

    /**
     * 设置侧滑菜单
     */
    fun setLeftMenu(menu: BaseFragment<*>) {
        // Replaces whatever is in left_frame without adding to the back stack.
        replaceFragment(R.id.left_frame, menu)
    }

    /**
     * 设置侧滑菜单的监听
     */
    fun setLeftMenuDrawerListener(listener: DrawerLayout.DrawerListener) {
        leftMenu?.setDrawerListener(listener)
    }

    fun setLeftMenuEnable(isEnable: Boolean) {
        if (isEnable) {
            leftMenu?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            // Locked closed both shuts the drawer and stops it being opened by a swipe.
            leftMenu?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    fun setSystemBar(color: Int) {
        SystemBarUtil.setSystemBar(this, color)
    }

    fun setBaseTextEnable(enable: Boolean) {
        this.isShowBaseText = enable
    }

    override fun finish() {
        super.finish()
    }

    /**
     * 设置文字大小
     *
     * @param id
     */
    override fun setTextSize(textView: TextView, id: Int) {
        //获取是否为0
        if (resources.getDimension(id) != 0f) {
            //设置百分比大小
            textView.textSize = AutoUtils.getPercentWidthSize(resources.getDimensionPixelSize(id)).toFloat()
        }
    }

    /**
     * 设置对话框
     */
    override fun showSuperDialog(title: String, Message: String, listener: View.OnClickListener?) {
        // Same dialog with no listener for the cancel image.
        showSuperDialog(title, Message, listener, null)
    }

    /**
     * 设置对话框
     */
    override fun showSuperDialog(
        title: String,
        Message: String,
        listener: View.OnClickListener?,
        cancel: View.OnClickListener?
    ) {
        // Skipped while finishing so no dialog is attached to a closing window.
        if (isFinishing) return
        // A call made while a dialog is showing is dropped; otherwise a fresh CommonDialog with
        // the text layout replaces the previous instance.
        if (!commonDialog!!.isShowing) {
            commonDialog = CommonDialog(this, R.layout.layout_dialog_text)
            val view = commonDialog!!.content
            // The dialog's content layout must contain tv_text, otherwise the cast fails.
            val textView = view!!.findViewById<View>(R.id.tv_text) as TextView
            textView.text = Message
            commonDialog!!.setView(view)
            commonDialog!!.setCenterImage(R.drawable.iv_dialog_push)
            commonDialog!!.setTitleText(title)
            commonDialog!!.setCanceledOnTouchOutside(false)
            commonDialog!!.setOnCancelImageView(cancel)
            commonDialog!!.setOnSureButton(listener)
            commonDialog!!.show()
        }
    }

    override fun showItemSuperDialog(
        entityList: List<ItemDialogEntity>,
        title: String,
        isCancel: Boolean,
        listener: ItemDialog.ItemClickListener,
        onCancelClickListener: View.OnClickListener
    ) {
        if (isFinishing) return
        // A new ItemDialog is made on every call; nothing here keeps a reference to dismiss it
        // later.
        val itemDialog = ItemDialog(this, 0, entityList)
        // isCancel decides whether touching outside closes the list.
        itemDialog.setCanceledOnTouchOutside(isCancel)
        itemDialog.setOnCancelListener(onCancelClickListener)
        itemDialog.setItemClickListener(listener)
        itemDialog.show()
    }

    /**
     * The strip is shared, so each call overwrites the level, message and click listener left by
     * the one before.
     */
    override fun showBaseText(level: Int, message: String, listener: View.OnClickListener) {
        if (!isShowBaseText) return
        if (layout_base_content_text != null
            && layout_base_content_text!!.visibility == View.GONE
        ) {
            layout_base_content_text?.visibility = View.VISIBLE
        }
        // The level kept in the tag lets hideBaseText hide only what this level showed: after
        // showBaseText(2, ...), hideBaseText(1) leaves the strip visible and hideBaseText(2) hides
        // it.
        layout_base_content_text?.tag = level
        layout_base_content_text?.setOnClickListener(listener)
        tv_base_text?.text = message
    }


    override fun hideBaseText(level: Int) {
        // Expects the shell to be set and the Int tag to come from showBaseText; a visible strip
        // whose tag is still null would fail the cast.
        if (layout_base_content_text!!.visibility == View.VISIBLE) {
            val tag = layout_base_content_text!!.tag
            if (tag as Int == level) {
                layout_base_content_text!!.visibility = View.GONE
            }
        }
    }

    /**
     * One LoadingDialog is created lazily and reused for every later call; flag is passed through
     * to it unchanged.
     */
    override fun showProgress(flag: Boolean, message: String) {
        if (isFinishing) return
        if (mLoadingDialog == null)
            mLoadingDialog = LoadingDialog(this)
        mLoadingDialog!!.show(message, flag)
    }

    override fun showProgress(message: String) {
        showProgress(true, message)
    }

    /**
     * Goes through showProgress(true) to showProgress(true, ""), so the dialog shows an empty
     * message.
     */
    override fun showProgress() {
        showProgress(true)
    }

    override fun showProgress(flag: Boolean) {
        showProgress(flag, "")
    }

    override fun hideProgress() {
        // Does nothing if no dialog was ever created or it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing)
            mLoadingDialog!!.dismiss()
    }

    override fun showToast(@StringRes resId: Int) {
        var string = getString(resId)
        showToast(string)

    }

    override fun showToast(msg: String) {
        if (isFinishing) return
        // Posting through Observable.just onto the main thread lets callers on background threads
        // show a toast; isFinishing is checked at call time, not when the toast runs.
        Observable.just("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<String> {
                override fun call(t: String) {
                    val diToast = Toast.makeText(this@BaseActivity, msg, 0)
                    diToast.show()
                }

            })
    }

    override fun getContext(): Context {
        return this
    }

    override fun close() {
        finish()
    }

    /**
     * Makes isSupportSwipeBack return false, turning off the swipe gesture for this screen.
     */
    fun disableBack() {
        isBack = false
    }

    /**
     * 初始化滑动返回
     */
    private fun initSwipeBackFinish() {
        // The activity is passed as both the host and the delegate, so the
        // BGASwipeBackHelper.Delegate methods below receive its callbacks.
        mSwipeBackHelper = BGASwipeBackHelper(this, this)

        // 设置滑动返回是否可用
        mSwipeBackHelper?.setSwipeBackEnable(true)
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper?.setIsOnlyTrackingLeftEdge(true)
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper?.setIsWeChatStyle(true)
        // 设置阴影资源 id
        mSwipeBackHelper?.setShadowResId(R.drawable.bga_sbl_shadow)
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper?.setIsNeedShowShadow(true)
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper?.setIsShadowAlphaGradient(true)
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper?.setSwipeBackThreshold(0.3f)
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper?.setIsNavigationBarOverlap(false)
    }

    /**
     * 是否支持滑动返回，调用 disableBack() 后返回 false
     */
    override fun isSupportSwipeBack(): Boolean {
        return isBack
    }

    /**
     * 正在滑动返回
     *
     * @param slideOffset 从 0 到 1
     */
    override fun onSwipeBackLayoutSlide(slideOffset: Float) {}

    /**
     * 没达到滑动返回的阈值，取消滑动返回动作，回到默认状态
     */
    override fun onSwipeBackLayoutCancel() {}

    /**
     * 滑动返回执行完毕，销毁当前 Activity
     */
    override fun onSwipeBackLayoutExecuted() {
        // Hands the finished swipe back to the helper to complete closing.
        mSwipeBackHelper?.swipeBackward()

    }

    override fun onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper != null && mSwipeBackHelper!!.isSliding()) {
            return
        }
        // The helper's backward() replaces super.onBackPressed here; the helper is null only
        // before initSwipeBackFinish runs in onCreate.
        mSwipeBackHelper?.backward()
    }

    /**
     * Looks up supportFragmentManager once and returns the cached instance afterwards.
     */
    val baseFragmentManager: FragmentManager
        get() {
            if (this.fragmentManager == null)
                this.fragmentManager = supportFragmentManager
            return this.fragmentManager!!
        }


    /**
     * JvmOverloads also gives Java callers a two-argument form with isAddToBackStack false.
     */
    @JvmOverloads
    fun replaceFragment(res: Int, fragment: BaseFragment<*>, isAddToBackStack: Boolean = false) {
        // The property getter begins a new transaction on each read, so the local keeps every step
        // on the same transaction.
        val fragmentTransaction = fragmentTransaction
        fragmentTransaction.replace(res, fragment)
        if (isAddToBackStack)
            fragmentTransaction.addToBackStack(null)
        // commit() throws IllegalStateException if the activity state has already been saved.
        fragmentTransaction.commit()
    }

    /**
     * Never cached: each read calls beginTransaction and returns a separate transaction.
     */
    val fragmentTransaction: FragmentTransaction
        get() = baseFragmentManager.beginTransaction()

    fun addFragment(res: Int, fragment: Fragment) {
        val fragmentTransaction = fragmentTransaction
        fragmentTransaction.add(res, fragment)
        fragmentTransaction.commit()
    }

    fun addFragmentWithAnimation(res: Int, fragment: Fragment) {
        val fragmentTransaction = fragmentTransaction
        // The same pair serves enter/exit and pop enter/pop exit; the pop pair only plays if the
        // transaction is on the back stack, which this method never does.
        fragmentTransaction.setCustomAnimations(
            R.anim.push_right_in,
            R.anim.push_right_out,
            R.anim.push_right_in,
            R.anim.push_right_out
        )
        fragmentTransaction.add(res, fragment)
        fragmentTransaction.commit()
    }

    fun removeFragment(fragment: Fragment) {
        val fragmentTransaction = fragmentTransaction
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commit()
    }

    fun showFragment(fragment: Fragment) {
        // Commits only when the state would change, so no empty transaction is made.
        if (fragment.isHidden) {
            val fragmentTransaction = fragmentTransaction
            fragmentTransaction.show(fragment)
            fragmentTransaction.commit()
        }
    }

    fun hideFragment(fragment: Fragment) {
        // Mirrors showFragment: hides only a fragment that is currently visible.
        if (!fragment.isHidden) {
            val fragmentTransaction = fragmentTransaction
            fragmentTransaction.hide(fragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * When set, receives every key press in place of the default handling.
     */
    var onKeyDown: OnKeyDown? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        return if (onKeyDown != null) {
            // super.onKeyDown is not called on this path, so the listener's return value alone
            // decides whether the key is consumed.
            onKeyDown!!.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    interface OnKeyDown {
        fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    }

    /**
     * Same effect as assigning the onKeyDown property; there is no way to clear it except setting
     * the property to null.
     */
    fun setOnKey(onKeyDown: OnKeyDown) {
        this.onKeyDown = onKeyDown
    }

}
