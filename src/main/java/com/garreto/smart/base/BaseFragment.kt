/*
 * Base fragment that inflates its layout once, binds it with data binding, and sends dialogs,
 * progress, toasts and closing through the host BaseActivity. onCreateView caches the inflated
 * view, and onDestroyView detaches it so the same view comes back on the next creation.
 * onViewCreated then calls initViewMode before initView. Progress and toast calls reach the
 * activity only while the fragment is added and not being removed. Visibility is tracked in
 * isShow, and updateView runs each time the fragment becomes visible.
 */
package com.garreto.smart.base

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

abstract class BaseFragment<T : ViewDataBinding> : Fragment(), IBaseView {
    /**
     * Null when layoutRes returns -1 or the inflated layout is not a data-binding layout, because
     * the bind failure is swallowed.
     */
    var bind: T? = null
        private set

    /**
     * Kept across view destruction so one view instance is reused; it can also be supplied through
     * setCreateView.
     */
    private var contentView: View? = null

    /**
     * Set by setUserVisibleHint; true once the fragment is reported visible to the user.
     */
    var isShow: Boolean = false
        private set

    private var mActivity: BaseActivity<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only the first time; later calls return the cached view, so view state survives
        // a view rebuild. With layoutRes of -1 and no view given through setCreateView, null is
        // returned.
        if (contentView == null && layoutRes() != -1) {
            contentView = inflater!!.inflate(layoutRes(), container, false) as View
            try {
                // DataBindingUtil.bind throws IllegalArgumentException for a layout without data
                // binding; that case leaves bind null and still returns the plain view.
                bind = DataBindingUtil.bind<T>(contentView)
            } catch (e: IllegalArgumentException) {
            }

        }
        return contentView
    }


    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewMode runs before initView so the view model exists when events are wired; both
        // run again each time the cached view is attached.
        if (view != null) {
            initViewMode()
            initView()
        }
    }

    override fun onDestroyView() {
        // Removes the cached view from its old container; re-adding a view that still has a parent
        // would fail on the next onCreateView.
        val parent = contentView?.parent as ViewGroup?
        parent?.removeView(contentView)
        super.onDestroyView()
    }

    private fun getCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(layoutRes(), container, false)
    }


    /**
     * Takes effect only if called before onCreateView, since an existing contentView skips
     * inflation.
     */
    fun setCreateView(view: View) {
        this.contentView = view;
    }


    /**
     * True only while attached and not being removed; guards every progress and toast call that
     * reaches the activity.
     */
    private val status: Boolean
        get() = isAdded && !isRemoving

    /**
     * 返回当前fragment关联的activity
     */
    val baseActivity: BaseActivity<*>?
        get() {
            if (mActivity == null) {
                // The host must be a BaseActivity and the fragment attached, or this cast throws.
                mActivity = activity as BaseActivity<*>
            }
            return mActivity
        }

    /**
     * 设置子布局文字大小,没有单位，传进来已经适配过了
     */
    override fun setTextSize(textView: TextView, id: Int) {
        // Skips ids whose dimension is zero; otherwise the pixel size is scaled by AutoUtils to
        // the screen width and applied as the text size.
        if (resources.getDimension(id) != 0f) {
            textView.textSize = AutoUtils.getPercentWidthSize(resources.getDimensionPixelSize(id)).toFloat()
        }
    }

    override fun showBaseText(level: Int, message: String, listener: View.OnClickListener) {

    }

    override fun hideBaseText(level: Int) {

    }

    override fun showSuperDialog(title: String, Message: String, listener: View.OnClickListener?) {
        showSuperDialog(title, Message, listener, "确定")
    }

    /**
     * 新建dialog，依赖于具体activity，
     *
     * @param title    标题
     * @param Message  描述
     * @param listener 点击事件
     */
    fun showSuperDialog(title: String, Message: String, listener: View.OnClickListener?, btn_text: String) {
        // getContext dereferences activity with !!, so a detached fragment returns here instead of
        // throwing.
        if (activity == null) return
        val commonDialog = CommonDialog(context, R.layout.layout_dialog_text)
        val content = commonDialog.content
        val textView = content.findViewById(R.id.tv_text) as TextView
        textView.text = Message
        commonDialog.setView(content)
        commonDialog.setTitleText(title)
        commonDialog.setCenterImage(R.drawable.iv_dialog_push)
        commonDialog.setCanceledOnTouchOutside(false)
        val btnSure: Button = commonDialog.btnSure
        btnSure.text = btn_text
        commonDialog.setOnSureButton(listener)
        commonDialog.show()
    }

    /**
     * 新建dialog，依赖于具体activity，
     *
     * @param title    标题
     * @param Message  描述
     * @param listener 确定按钮的点击事件
     * @param cancel   打x的点击事件
     */
    override fun showSuperDialog(title: String, Message: String, listener: View.OnClickListener?, cancel: View.OnClickListener?) {
        // Unlike the overload above, this has no detached check and takes its context from
        // baseActivity.
        val commonDialog = CommonDialog(baseActivity, R.layout.layout_dialog_text)
        val content = commonDialog.content
        val textView = content.findViewById(R.id.tv_text) as TextView
        textView.text = Message
        commonDialog.setView(content)
        commonDialog.setCenterImage(R.drawable.iv_dialog_push)
        commonDialog.setTitleText(title)
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setOnCancelImageView(cancel)
        commonDialog.setOnSureButton(listener)
        commonDialog.show()
    }

    /**
     * 新建选项dialog
     *
     * @param entityList 选项列表
     * @param title      标题
     * @param isCancel   点击空白是否取消
     * @param listener   item的点击事件
     * @param onCancelClickListener 点击取消的点击事件
     */
    override fun showItemSuperDialog(entityList: List<ItemDialogEntity>, title: String, isCancel: Boolean,
                                     listener: ItemDialog.ItemClickListener, onCancelClickListener: View.OnClickListener) {
        val itemDialog = ItemDialog(context, 0, entityList)
        itemDialog.setCanceledOnTouchOutside(isCancel)
        itemDialog.setOnCancelListener(onCancelClickListener)
        itemDialog.setItemClickListener(listener)
        itemDialog.show()
    }


    /**
     * 显示加载图款
     *
     * @param flag    是否显示
     * @param message 加载语句
     */
    override fun showProgress(flag: Boolean, message: String) {
        if (status) {
            // Uses !! here, while hideProgress and showToast use a null-safe call on the same
            // activity.
            val activity = baseActivity!!
            if (!activity.isFinishing) {
                activity.showProgress(flag, message)
            }

        }
    }

    override fun showProgress(message: String) {
        showProgress(true, message)
    }

    override fun showProgress() {
        // Chains to showProgress(true), which adds the default loading text.
        showProgress(true)
    }

    override fun showProgress(flag: Boolean) {
        showProgress(flag, "加载中..")
    }

    override fun hideProgress() {
        if (status) {
            val activity = baseActivity
            activity?.hideProgress()
        }
    }

    override fun showToast(resId: Int) {

        if (status) {
            val activity = baseActivity
            activity?.showToast(resId)
        }

    }

    override fun showToast(msg: String) {
        // Empty messages are dropped before reaching the activity.
        if (msg != "" && status) {
            val activity = baseActivity
            activity?.showToast(msg)
        }
    }

    override fun getContext(): Context {
        // Throws when the fragment is not attached; the dialog helpers take their context from
        // here.
        return activity!!
    }

    /**
     * 关闭当前fragment
     */
    override fun close() {
        // Finishes the whole host activity, not only this fragment.
        if (activity != null) {
            activity!!.finish()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // updateView runs on every switch to visible and may run before the view exists, so bind
        // can still be null there.
        if (isVisibleToUser) {
            isShow = true
            updateView()
        } else {
            isShow = false
        }
    }

    /**
     * 初始化viewmodel
     */
    abstract fun initViewMode()

    /**
     * 初始化事件
     */
    abstract fun initView()

    /**
     * 注入layout布局
     *
     * @return -1为不存在，加载contentview
     */
    abstract fun layoutRes(): Int

    /**
     * Called from setUserVisibleHint each time the fragment becomes visible.
     */
    abstract fun updateView()
}
