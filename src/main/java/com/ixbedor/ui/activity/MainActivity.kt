/*
 * Hosts the app's main screen: four tab pages in a pager that cannot be swiped, a splash screen on
 * start, and a login overlay that covers the pages until a user is signed in. On start, initView
 * shows the splash and registers the event listener. It then either auto-logs in with the locally
 * stored user or shows LoginFragment in fl_login. Both paths end in initGw, which matches the
 * saved current gateway against the user's gateway list: it picks the only one, refreshes a
 * matching one, or asks through showGwDialog. initListener and the auto-login path share the
 * "main_activity" channel of rxManage, which drives pushed-message dialogs, the network banner and
 * the tv_me badge.
 */
package com.ixbedor.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.garreto.smart.app.AppManager
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.G
import com.garreto.smart.app.Setting
import com.garreto.smart.base.FragmentAdapter
import com.garreto.smart.base.TitleActivity
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.SystemMsgAdv
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.PixelUtil
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.SplashView
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.indicatro.AlphaIndicator
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import com.garreto.smart.ui.fragment.device.DeviceListFragment
import com.garreto.smart.ui.fragment.home.MainHomeFragment
import com.garreto.smart.ui.fragment.security.SecurityHomeFragment
import com.garreto.smart.ui.fragment.system.LoginFragment
import com.garreto.smart.ui.fragment.system.MainSystemFragment
import com.garreto.smart.ui.service.ConnectService
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.lorrevio.c2.databinding.ActivityMainBinding
import com.ziwuxian.c2.R

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlinx.android.synthetic.main.activity_main.*

import org.jetbrains.anko.onClick

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * initView relies on systemMode, deviceMode and setting, which initPresenter creates; while they
 * are null, the safe calls in initView, initLogin and initListener skip their steps.
 */
class MainActivity : TitleActivity<ActivityMainBinding>() {

    /**
     * Named event channels for this screen; initListener subscribes to "main_activity", auto-login
     * posts to it, and onDestroy clears every channel.
     */
    val rxManage = RxManage()

    /**
     * Time in milliseconds of the last Back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private var exitTime = 0L;

    private var systemMode: SystemMode? = null

    private var deviceMode: DeviceMode? = null

    private var user: User? = null

    private var users: List<User> = ArrayList()

    /**
     * viewpager相关，fragments容器，联动指示器
     */
    private var fragments: MutableList<Fragment>? = null
    /**
     * Set only in initViewpager, which initView calls after initLogin, so calls through it during
     * the first initLogin do nothing.
     */
    private var alphaIndicator: AlphaIndicator? = null
    private var viewPager: NoScrollViewPager? = null
    /**
     * Holds the cast result of bind; initViewpager reads it with !!, so it must be assigned first.
     */
    private var binding: ActivityMainBinding? = null

    /**
     * 当前选中的页面
     */
    private var state: Int = 0

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * The order matters: initSplashView sets splashIsShow before initLogin and initGw read it, and
     * binding is assigned before initViewpager uses it.
     */
    override fun initView() {
        systemMode?.initPhoneInfo()
        systemMode?.homeAdv()
        initSplashView()
        initListener()
        initLogin()
        setRegister(true)
        setLeftVisibility(View.GONE)
        binding = bind as ActivityMainBinding
        initViewpager()
    }

    /**
     * Builds the two modes and the shared Setting store that the rest of the activity reads.
     */
    override fun initPresenter() {
        systemMode = SystemMode(this)
        deviceMode = DeviceMode(this)
        setting = Setting(this, "ZiWuXianSmart2")
        setShowSystemBar(false)
    }


    var setting: Setting? = null

    /**
     * Set to true by initSplashView; initLogin and initGw read it to choose between acting now and
     * waiting for a timer.
     */
    var splashIsShow = false

    private fun initSplashView() {
        splashIsShow = true
        // loadInt returns null only when setting is null, and then is_first becomes true.
        var app_version = setting?.loadInt("app_version")
        var version = CommonUtils.getVersionCode(this@MainActivity)

        // Example: stored 12 and current version 13 give is_first = true, so 13 is saved; with
        // both at 13, is_first = false.
        var is_first = if (app_version != null && version == app_version) false else true

        if (is_first) setting?.saveInt("app_version", CommonUtils.getVersionCode(this@MainActivity))

        // is_first is passed on, so the splash can act differently on the first launch after an
        // install or version change.
        SplashView.showSplashView(this, 2, R.drawable.splash_welcome, MainActivityInitSplashViewClosure(this), is_first)

    }

    /**
     * 登录初始化
     */
    fun initLogin() {
        // A local Setting with the same store name as the field, so it reads the same saved
        // "login_is_auto" flag.
        var setting = Setting(this, "ZiWuXianSmart2")
        var user = systemMode?.queryUserNow()


        // Auto-login needs the saved flag plus a stored user whose userid is neither null nor
        // empty; otherwise the login overlay is shown.
        if ((setting.loadBoolean("login_is_auto") && user != null
                && user.userid != null
                && user.userid != "")) {
            deviceMode?.setGwTag()
            // Name, gender, icon and type are asserted non-null with !!, while email and tel are
            // passed on as they are.
            systemMode?.login( user.userid!!,
                    user.user_name!!,
                    user.user_gender!!,
                    user.user_icon!!,
                    user.user_email,user.user_tel,
                    user.user_type!!)?.subscribe ({
                Logger.i("autoLogin:" + it)
                setTitleText("首页")


                // The server's user is saved before initGw, so later queryUserNow calls see the
                // fresh gateway list.
                systemMode?.saveUser(it.data)
                it.data.userid?.let {
                    XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmAccount(it)
                }

                initGw(it.data)

                // Posting "" to "main_activity" reaches the listener's last branch, which recounts
                // the tv_me badge when the login overlay is hidden.
                rxManage.post("main_activity", "")
                Logger.i("autoLogin:suc")
            }, {
                // On failure the app still marks itself logged in and logs the camera account in
                // with the locally stored userid, but skips initGw.
                ConnectService.state.setLogin(true)
                setTitleText("首页")

                systemMode?.queryUserNow()?.userid?.let {
                    XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmAccount(it)
                }

                Logger.e("autoLogin:${it}")
            })
        } else {
            // Manual login path: the network banner is hidden and turned off while the overlay
            // covers the pages.
            hideBaseText(1)
            var isInitLogin = false
            setShowBaseText(false)
            // The fragment is created once; on later calls, such as after a logout, it is reused
            // and isInitLogin stays false, so the overlay is shown at once.
            if (fragment_login == null) {
                isInitLogin = true
                fragment_login = LoginFragment()
                fragment_login?.setSucListener(object : LoginFragment.LoginSuc {
                    // After a successful login, resolve the gateway, then swap the overlay for the
                    // pager on tab 0 and restore the title and indicator.
                    override fun onSuccess(user: User) {
                        initGw(user)
                        user.userid?.let {
                            XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmAccount(it)
                        }
                        fl_login.visibility = View.GONE
                        vp_home_content.currentItem = 0
                        alphaIndicator?.resetState()
                        vp_home_content.visibility = View.VISIBLE
                        setTitleVisibility(View.VISIBLE)
                        ll_alpha.visibility = View.VISIBLE

                        setTitleText("首页")
                        hideBaseText(1)
                        setShowBaseText(false)
                        showToast("登录成功")
                    }
                })
                addFragment(R.id.fl_login, fragment_login!!)
            }

            // Shows a progress spinner for 600 ms before switching to the overlay; this runs only
            // on the first creation while no splash is showing.
            if (isInitLogin && !splashIsShow) {
                this.showProgress(false)
                Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    this.hideProgress()
                    alphaIndicator?.setCurrentItem(0)

                    setTitleVisibility(View.GONE)
                    fl_login.visibility = View.VISIBLE
                    vp_home_content.visibility = View.GONE
                    ll_alpha.visibility = View.GONE
                }
            } else {

                alphaIndicator?.setCurrentItem(0)
                setTitleVisibility(View.GONE)
                fl_login.visibility = View.VISIBLE
                vp_home_content.visibility = View.GONE
                ll_alpha.visibility = View.GONE
                alphaIndicator?.setCurrentItem(0)
            }

        }
    }

    /**
     * Resolves the current gateway from user.gw_list, which must be non-null. Example with no
     * saved gateway: 0 entries clear it, 1 entry is saved and authenticated, and 3 entries open
     * the chooser dialog.
     */
    fun initGw(user: User) {
        var gw = deviceMode?.getGwNow()
        if (gw == null) {
            if (user.gw_list!!.isEmpty()) {
                deviceMode?.clearGwNow()
                G.refreshAll()
            } else if ( user.gw_list!!.size == 1) {
                deviceMode?.saveGwNow(user.gw_list!![0].gw_mac!!, user.gw_list!![0].gw_name!!,
                        user.gw_list!![0].lev, user.gw_list!![0].svr_addr, user.gw_list!![0].app_port)
                NetCenter.getInstance().tcpSend(NetCenter.getInstance().commandUtils!!.appClientOuth(user.gw_list!![0].gw_mac!!,"20160825"))
                G.refreshAll()
            } else {
                // With the splash up, the chooser waits 4 seconds so it is not hidden behind the
                // splash.
                if (splashIsShow) {
                    Observable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        showGwDialog(user.gw_list!!)
                    }
                } else {
                    showGwDialog(user.gw_list!!)
                }
            }
        } else {
            if (user.gw_list!!.isEmpty()) {
                deviceMode?.clearGwNow()
                G.refreshAll()
            }
            else {
                // A saved gateway is matched by MAC; if its level, name, port or server address
                // changed, it is re-saved and "action_system_main_update" is posted.
                var isGwExist = false
                user.gw_list!!.forEach {
                    if (it.gw_mac == gw.gw_mac) {
                        isGwExist = true
                        if (it.lev != gw.lev
                                || it.gw_name != gw.gw_name
                                || it.app_port != gw.app_port
                                || it.svr_addr != gw.svr_addr) {
                            deviceMode?.saveGwNow(it.gw_mac!!, it.gw_name!!, it.lev, it.svr_addr, it.app_port)
                            rxManage.post("action_system_main_update","")
                        }
                    }
                }

                // The saved gateway is no longer in the list, so it is cleared and the same
                // single-or-choose rule as above is applied (the list is non-empty here).
                if (!isGwExist) {
                    deviceMode!!.clearGwNow()
                    if (user.gw_list!!.size == 1) {
                        deviceMode?.saveGwNow(user.gw_list!![0].gw_mac!!, user.gw_list!![0].gw_name!!,
                                user.gw_list!![0].lev, user.gw_list!![0].svr_addr, user.gw_list!![0].app_port)
                        NetCenter.getInstance().tcpSend(NetCenter.getInstance().commandUtils!!.appClientOuth(user.gw_list!![0].gw_mac!!,"20160825"))
                        G.refreshAll()
                    } else {
                        if (splashIsShow) {
                            Observable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        showGwDialog(user.gw_list!!)
                                    }
                        } else {
                            showGwDialog(user.gw_list!!)
                        }
                    }
                }
                else {
                    // When the gateway still matches and the splash is showing,
                    // MainActivityInitGwClosure4 runs after 4 seconds.
                    if (splashIsShow) Observable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(MainActivityInitGwClosure4)
                }

            }
        }
    }



    /**
     * 监听开始
     */
    fun initListener() {
        // Badge count example: stored -1 with "app_is_update" true becomes 0 + 1 = 1 and shows
        // "1"; stored 3 with no update shows "3"; a result of 0, -1 or null hides tv_me.
        tv_me.visibility = View.GONE
        var user = systemMode?.queryUserNow()
        var me_num = setting?.loadInt("system_auth_num:" + user?.userid)
        var isupdate = setting?.loadBoolean("app_is_update")
        if (isupdate != null && isupdate) {
            if (me_num == null || me_num == -1) me_num = 0
            me_num += 1
        }
        if (me_num != null && me_num != -1 && 0 != me_num) {
            tv_me.visibility = View.VISIBLE
            tv_me.text = "" + me_num
        }
        // Clearing first keeps repeated calls, one per onResume, from stacking subscribers on the
        // same channel.
        rxManage.clear("main_activity")
        rxManage.on("main_activity") { it ->
            if (it is SystemMsgAdv && it.content != null) {
                val mDailog = CommonDialog(this, R.layout.layout_dialog_long_text)


                var view = mDailog.content
                (view.findViewById<View>(R.id.tv_text) as TextView).text = it.content!!.msg_data
                mDailog.setView(view)
                mDailog.setCenterImage(R.drawable.iv_dialog_push)
                mDailog.setTitleText(it.content!!.msg_title)
                mDailog.btnSure.visibility = View.VISIBLE
                mDailog.setCanceledOnTouchOutside(false)
                mDailog.setOnCancelImageView(MainActivityInitListenerClosure1x1)
                mDailog.setOnSureButton(MainActivityInitListenerClosure1x2)
                mDailog.show()
            }
            else {
                val gw = deviceMode?.getGwNow()?.gw_mac
                // Status events are ignored while the login overlay is visible.
                if (fl_login.visibility != View.VISIBLE) {
                    // "net_state" and "all" map the gateway state to the banner: offline shows a
                    // notice only if a gateway MAC is saved, no network and service error show
                    // their own texts, and any other state hides the banner.
                    if (it is String && (it == "net_state" || it == "all")) {
                        val gwOnline = CommandUtils.state.isGwOnline()
                        if (gwOnline == CommandUtils.state.STATE_GW_OFFLINE) {
                            if(gw != null && gw != ""){
                                setShowBaseText(true)
                                showBaseText(1, "智能控制器不在线", MainActivityInitListenerClosure1x3)
                            }
                            else {
                                hideBaseText(1)
                                setShowBaseText(false)
                            }
                        } else if (gwOnline == CommandUtils.state.STATE_NO_NET) {
                            setShowBaseText(true)
                            showBaseText(1, "网络不给力，请检查网络配置", MainActivityInitListenerClosure1x4)
                        } else if (gwOnline == CommandUtils.state.STATE_SERVICE_ERROR) {
                            setShowBaseText(true)
                            showBaseText(1, "正在连接", MainActivityInitListenerClosure1x5)
                        } else {
                            setShowBaseText(false)
                            hideBaseText(1)
                        }
                    } else {
                        // Any other event repeats the badge count from initListener, so the badge
                        // follows changes in the saved count.
                        tv_me.visibility = View.GONE
                        var user = systemMode?.queryUserNow()
                        var me_num = setting?.loadInt("system_auth_num:" + user?.userid)
                        var isupdate = setting?.loadBoolean("app_is_update")
                        if (isupdate != null && isupdate) {
                            if (me_num == null || me_num == -1) me_num = 0
                            me_num += 1
                        }
                        if (me_num != null && me_num != -1 && 0 != me_num) {
                            tv_me.visibility = View.VISIBLE
                            tv_me.text = "" + me_num
                        }
                    }
                }
            }
        }
    }


    /**
     * Lets the user pick one gateway from gw_list, which must hold at least one entry because
     * index 0 is read at once.
     */
    fun showGwDialog(gw_list: List<GwInfo>) {
        var mDialog = CommonDialog(this, R.layout.layout_dialog_selete_gw)
        var input = mDialog.content

        var rv_list = input.findViewById<View>(R.id.rv_list_main) as RecyclerView
        // The atomic references act as mutable holders shared by the adapter and both button
        // listeners; they start on the first gateway, index 0.
        var gwDid = AtomicReference<String?>(gw_list[0].gw_mac)
        var gwId = AtomicReference<Int?>(0)
        rv_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_list.adapter = MainActivityShowGwDialogClosure(this, gwDid, gwId, gw_list, R.layout.layout_gw_item, gw_list)
        mDialog?.setView(input)
        mDialog?.setTitleText("选择控制器")
        mDialog?.setOnCancelImageView(View.OnClickListener {
            // The selection is used only if the MAC is not "" and 0 <= index < size; closing the
            // dialog otherwise clears the current gateway, and the pages refresh either way.
            if (gwDid.get() != "" && gwId.get()!! >= 0 && gw_list.size > gwId.get()!!) {
                deviceMode?.saveGwNow(gw_list[gwId.get()!!].gw_mac!!, gw_list[gwId.get()!!].gw_name!!, gw_list[gwId.get()!!].lev, gw_list[gwId.get()!!].svr_addr, gw_list[gwId.get()!!].app_port)
                NetCenter.getInstance().tcpSend(NetCenter.getInstance().commandUtils!!.appClientOuth(gw_list[gwId.get()!!].gw_mac!!,"20160825"))
            } else {
                deviceMode?.clearGwNow()
            }
            G.refreshAll()
        })

        mDialog?.setOnSureButton(View.OnClickListener {
            // Confirming with no valid selection only shows a toast asking the user to choose a
            // controller.
            if (gwDid.get() != "" && gwId.get()!! >= 0 && gw_list.size > gwId.get()!!) {
                deviceMode?.saveGwNow(gw_list[gwId.get()!!].gw_mac!!, gw_list[gwId.get()!!].gw_name!!, gw_list[gwId.get()!!].lev, gw_list[gwId.get()!!].svr_addr, gw_list[gwId.get()!!].app_port)
                NetCenter.getInstance().tcpSend(NetCenter.getInstance().commandUtils!!.appClientOuth(gw_list[gwId.get()!!].gw_mac!!,"20160825"))
                G.refreshAll()
            } else {
                showToast("请选择一个智能控制器")
            }
        })
        mDialog.show()
    }

    /**
     * Tab indexes 0 to 3 follow the order in which initViewpager adds the fragments, so the two
     * must change together.
     */
    companion object {
        private val HOME = 0
        private var SecurityMonitor = 1
        private var EQUIP = 2
        private var SYSTEM = 3
        private fun getHOME(): Int {
            return HOME
        }

        private fun getSecurityMonitor(): Int {
            return SecurityMonitor
        }

        private fun getEQUIP(): Int {
            return EQUIP
        }

        private fun getSYSTEM(): Int {
            return SYSTEM
        }

        /**
         * isShowBaseText lives in the companion, so one value is shared by every MainActivity
         * instance.
         */
        public fun isShowBaseText(): Boolean {
            return isShowBaseText;
        }

        public fun setShowBaseText(b: Boolean) {
            isShowBaseText = b
        }

        private var isShowBaseText = false
    }

    /**
     * Builds the four pages in tab order; indexes 2 and 3 are later cast to DeviceListFragment and
     * MainSystemFragment, so the order must stay fixed.
     */
    private fun initViewpager() {
        /*** Viewpager ***/
        fragments = ArrayList<Fragment>()
        fragments!!.add(MainHomeFragment())
        fragments!!.add(SecurityHomeFragment())
        // Puts the mode extra into the activity intent before DeviceListFragment is created, so
        // the fragment can read it.
        intent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL)
        fragments!!.add(DeviceListFragment())
        fragments!!.add(MainSystemFragment())
        (fragments!![3] as MainSystemFragment).setExit(object : MainSystemFragment.Exit {
            override fun onExit() {
                deviceMode?.clearGwNow()
                var set = Setting(this@MainActivity,"ZiWuXianSmart2")
                set.saveBoolean("login_is_auto",false)
                ConnectService.state.setLogin(false)
                initLogin()
            }
        })
        viewPager = binding!!.vpHomeContent
        alphaIndicator = binding!!.aiHomeIndicator
        // Swiping is turned off, so pages change only through the indicator; an off-screen limit
        // of 5 keeps all four pages alive.
        viewPager!!.setNoScroll(true)
        viewPager!!.adapter = FragmentAdapter(baseFragmentManager, fragments!!)
        alphaIndicator!!.setViewPager(viewPager)
        viewPager!!.offscreenPageLimit = 5

        viewPager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each tab sets its title and records the tab index in state; the device tab also
            // shows the two center buttons, which are wired to that page's fragment.
            override fun onPageSelected(position: Int) {

                Logger.i("Viewpager" + position)
                if (position == MainActivity.getHOME()) {
                    setTitleText("首页")
                    setRightVisibility(View.VISIBLE)
                    state = MainActivity.getHOME()
                } else if (position == MainActivity.getSecurityMonitor()) {
                    state = MainActivity.getSecurityMonitor()
                    setTitleText("安防")
                    setRightVisibility(View.VISIBLE)

                } else if (position == MainActivity.getSYSTEM()) {
                    state = MainActivity.getSYSTEM()
                    setTitleText("我的")
                    setRightVisibility(View.VISIBLE)
                } else if (position == MainActivity.getEQUIP()) {
                    state = MainActivity.getEQUIP()
                    setCenterButtonVisibility(View.VISIBLE)
                    setCenterLeftText("设备区域")
                    setCenterRightText("设备类型")
                    var fragment = fragments!![2] as DeviceListFragment
                    setCenterLeftOnclick(MainActivityInitViewpagerOnPageSelectedClosure2x1(fragment))
                    setCenterRightOnclick(MainActivityInitViewpagerOnPageSelectedClosure2x2(fragment))
                    setRightVisibility(View.VISIBLE)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        /*** Viewpager***/

    }

    private fun initSearch() {

    }


    override fun onRightClick() {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView_home = layoutInflater.inflate(R.layout.layout_main_pop, null)
        val pop_home = PopupWindow(contentView_home,
                PixelUtil.dp2px(160f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A background drawable on a focusable PopupWindow lets an outside touch or Back close it.
        pop_home.setBackgroundDrawable(BitmapDrawable())
        pop_home.isFocusable = true
        pop_home.showAsDropDown(right)
        contentView_home.findViewById<View>(R.id.rl_pop_add_equip).onClick(MainActivityOnRightClickClosure(this, pop_home))
        contentView_home.findViewById<View>(R.id.rl_pop_add_scan).onClick(MainActivityOnRightClickClosure2(this, pop_home))
    }

    override fun onLeftClick() {
    }

    public var fragment_login: LoginFragment? = null

    /**
     * Results are forwarded to the first two pages and the login fragment, then to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragments?.get(0)?.onActivityResult(requestCode, resultCode, data)
        fragments?.get(1)?.onActivityResult(requestCode, resultCode, data)
        fragment_login?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clears every event channel, logs the camera account out and marks the app logged out before
     * the base teardown.
     */
    override fun onDestroy() {
        rxManage.clear()
        XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmLogout()
        ConnectService.state.setLogin(false)
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Re-subscribes and recounts the badge on every resume; the title bar is shown again unless
     * the first tab is selected.
     */
    override fun onResume() {
        initListener()
        if (viewPager?.currentItem != 0) {
            setTitleVisibility(View.VISIBLE)
        }
        super.onResume()
    }

    /**
     * Back never reaches the base class; it goes to exit() and is reported as not handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var bool = true
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            bool = false
        } else {
            bool = super.onKeyDown(keyCode, event)
        }
        return bool
    }

    /**
     * Example: the first press at 10000 ms (exitTime 0) shows the toast and stores 10000; a press
     * at 11500 ms is within 2000 ms, so the app exits.
     */
    fun exit() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(applicationContext, "再按一次退出", Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            AppManager.getAppManager().AppExit(this)
        }
    }
}
