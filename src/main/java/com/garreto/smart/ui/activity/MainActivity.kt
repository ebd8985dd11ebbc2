package com.garreto.smart.ui.activity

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
import com.garreto.smart.base.entity.AppVersion
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.SystemMsgAdv
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.LocationUtil
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.PixelUtil
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.SplashView
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.dialog.UpdateDialog
import com.garreto.smart.ui.custom.indicatro.AlphaIndicator
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import com.garreto.smart.ui.fragment.device.DeviceListFragment
import com.garreto.smart.ui.fragment.home.NewMainHomeFragment
import com.garreto.smart.ui.fragment.security.SecurityHomeFragment
import com.garreto.smart.ui.fragment.system.LoginFragment
import com.garreto.smart.ui.fragment.system.MainSystemFragment
import com.garreto.smart.ui.fragment.system.SystemLeftGwFragment
import com.garreto.smart.ui.service.ConnectService
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.lorrevio.c2.databinding.ActivityMainBinding
import com.ziwuxian.c2.R
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.onClick
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class MainActivity : TitleActivity<ActivityMainBinding>() {


    internal var fragments: MutableList<Fragment>? = null
    private var viewPager: NoScrollViewPager? = null
    internal var alphaIndicator: AlphaIndicator? = null
    private var binding: ActivityMainBinding? = null
    private var exitTime: Long = 0
    internal var state:Int=0;
    internal var systemMode: SystemMode? = null
    internal var deviceMode: DeviceMode? = null
    var fragment_login: LoginFragment? = null
    var splashIsShow:Boolean=false;
    private var user: User? = null
    var setting:Setting?=null

    override fun layoutId(): Int = R.layout.activity_main

    override fun initView() {
        systemMode?.initPhoneInfo()
        systemMode?.initApp()
        systemMode?.updateWeather()
        LocationUtil.initLocation(this) // the home tab's header reads the street from LocationUtil.location
        systemMode?.homeAdv();
        initSplashView()
        initListener()
        initLogin();
        setRegister(true);
        setLeftVisibility(View.GONE)
        binding=bind as ActivityMainBinding
        initViewpager();
        initLeft()

    }
    /**
     * Creates the modes and the "ZiWuXianSmart2" settings that initView and the listeners read
     * through safe calls.
     */
    override fun initPresenter() {
        systemMode= SystemMode(this)
        deviceMode= DeviceMode(this);
        setting= Setting(this,"ZiWuXianSmart2")
        var version_old:Int?= setting?.loadInt("app_version")
        var version_now:Int=CommonUtils.getVersionCode(this)
        // A missing stored value (null) or a different code takes the else branch. isShowSystemBar
        // is true only when the saved code equals the installed one.
        when(version_now){
            version_old->{
                isShowSystemBar = true;
            }
            else->{
                isShowSystemBar = false
            }
        }
        isSlideLeft = true;
    }
    // The splash is shown only when the stored app version differs from the installed one
    private fun initSplashView(){
        var version_old:Int?= setting?.loadInt("app_version")
        var version_now:Int=CommonUtils.getVersionCode(this);
        when(version_now){
            version_old-> {
            }
            else->{
                // splashIsShow is read later by initLogin and initGw to hold back the login panel
                // and the gateway dialog while the splash is up.
                splashIsShow=true
                // Saving the current code here means the splash appears once per installed version
                // code.
                setting?.saveInt("app_version",CommonUtils.getVersionCode(this))
                SplashView.showSplashView(this, 1, R.drawable.splash_welcome, MainActivityInitSplashViewClosure(this),true)

            }

        }
    }

    fun initLogin(){
        initLoginView();
        var setting=Setting(this,"ZiWuXianSmart2");
        var user=systemMode?.queryUserNow();
        var isAutologin:Boolean=setting.loadBoolean("login_is_auto")
        if(isAutologin&&user!=null&&user?.userid!=null&&user?.userid!="") {
            deviceMode?.setGwTag();
            // The stored user must have non-null name, gender, icon and type. A null throws here,
            // before subscribe, and is not routed to the error callback.
            systemMode?.login(user.userid!!,user.user_name!!,user.user_gender!!,user.user_icon!!,user.user_email,user.user_tel,user.user_type!!)?.subscribe({
                data:BaseRespone<User>->
                Logger.i("autoLogin:"+data)
                // A response without data throws inside onNext. RxJava 1 then delivers that
                // exception to the error callback below.
                systemMode?.saveUser(data.data!!)
                data.data.userid?.let {
                    XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmAccount(it)
                }

                initGw(data.data)
                // "" is not "net_state" or "all", so the initListener handler only recomputes the
                // badge, and only when the login panel is hidden.
                rxManage.post("main_activity","")
                Logger.i("autoLogin:suc")
            }, {
                // A failed auto-login leaves the main screen in place. The cached user still signs
                // in to the monitor account and the state is marked as logged in.
                e: Throwable ->
                ConnectService.state.isLogin=true;
                setTitleText("首页")
                var user:User?=null;
                systemMode?.let {
                    user=systemMode!!.queryUserNow()
                }
                user?.userid?.let {
                    XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmAccount(it)
                }
                Logger.e("autoLogin:"+e)
            })
        }else{
            hideBaseText(1);
            isShowBaseText=false;
            var isInitLogin:Boolean=false;
            setLeftMenuEnable(false);
            if(fragment_login==null){
                isInitLogin=true;
                initLoginView();
            }

            if(isInitLogin&&!splashIsShow) {
                showProgress(false);
                Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    hideProgress()
                    alphaIndicator?.setCurrentItem(0)
                    setTitleVisibility(View.GONE)
                    // The login panel replaces the pager and the tab indicator. onSuccess in
                    // initLoginView reverses all three.
                    fl_login.visibility = View.VISIBLE
                    vp_home_content.visibility = View.GONE
                    ll_alpha.visibility = View.GONE
                }
            }else{
                alphaIndicator?.setCurrentItem(0)
                setTitleVisibility(View.GONE)
                fl_login.visibility=View.VISIBLE
                vp_home_content.visibility=View.GONE
                ll_alpha.visibility=View.GONE
                alphaIndicator?.setCurrentItem(0)
            }
        }

    }
    fun initLoginView(){
        fragment_login= LoginFragment()
        fragment_login?.sucListener = object:LoginFragment.LoginSuc{
            override fun onSuccess(user: User) {
                // The gateway is resolved before the tabs are shown, so a gateway dialog can
                // appear over the home tab.
                initGw(user);
                setLeftMenuEnable(true);

                user?.userid?.let {
                    XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmAccount(it)
                }
                fl_login.visibility=View.GONE
                vp_home_content.currentItem = 0;
                alphaIndicator?.setCurrentItem(0)
                vp_home_content.visibility=View.VISIBLE
                ll_alpha.visibility=View.VISIBLE
                setTitleText("首页")
                setTitleVisibility(View.GONE)
                hideBaseText(1);
                isShowBaseText=false;
                showToast("登录成功")
            }
        }
        // Each call creates a new LoginFragment and adds it to fl_login.
        addFragment(R.id.fl_login,fragment_login!!);
    }

    // Keeps the saved gateway in sync with the gateways of the logged-in user
    fun initGw(user:User){
        var gwInfo:GwInfo?= deviceMode?.gwNow
       if(gwInfo==null){
           when{
               // gw_list must be non-null. With no gateways, any saved one is dropped.
               user.gw_list!!.isEmpty()-> {
                   deviceMode?.clearGwNow();
                   G.refreshAll()
               }
               user.gw_list!!.size==1->{
                   deviceMode?.saveGwNow(user.gw_list!![0].gw_mac!!,user.gw_list!![0].gw_name!!,user.gw_list!![0].lev,user.gw_list!![0].svr_addr,user.gw_list!![0].app_port)
                   // The client auth for the new gateway is sent right after saving it. The second
                   // argument is the same fixed value at every call site.
                   NetCenter.getInstance().tcpSend(NetCenter.getInstance().commandUtils!!.appClientOuth(user.gw_list!![0].gw_mac!!,"20160825"))
                   G.refreshAll()
                   isNeedUpdate()
               }
               else ->{
                  if(splashIsShow){
                      // With several gateways the user must pick one. The dialog waits 4 s when
                      // the splash is showing, so it does not appear under it.
                      Observable.timer(4,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { showGwDialog(user.gw_list!!) }
                  }else{
                      showGwDialog(user.gw_list!!);
                  }
               }
           }
       }else{
           when{
               user.gw_list!!.isEmpty()-> {
                   deviceMode?.clearGwNow();
                   G.refreshAll()
                   isNeedUpdate()
               }
               else ->{
                   var isGwExist:Boolean=false;
                   user.gw_list!!.forEach {
                       when{
                           // Gateways are matched by gw_mac only. A match with a changed lev,
                           // name, port or address overwrites the saved copy and posts
                           // "action_system_main_update".
                           it.gw_mac==gwInfo.gw_mac->{
                               isGwExist=true;
                               if(it.lev!=gwInfo.lev||it.gw_name!=gwInfo.gw_name||it.app_port!=gwInfo.app_port||it.svr_addr!=gwInfo.svr_addr){
                                  deviceMode?.saveGwNow(it.gw_mac!!,it.gw_name!!,it.lev,it.svr_addr,it.app_port)
                                   rxManage.post("action_system_main_update","")
                               }
                           }
                       }
                   };
                   // The saved gateway is no longer in the user's list, so it is cleared and
                   // selection starts over, as if none had been saved.
                   if(!isGwExist){
                       deviceMode!!.clearGwNow()
                       when{
                           user.gw_list!!.size==1->{
                               deviceMode?.saveGwNow(user.gw_list!![0].gw_mac!!,user.gw_list!![0].gw_name!!,user.gw_list!![0].lev,user.gw_list!![0].svr_addr,user.gw_list!![0].app_port)
                               NetCenter.getInstance().tcpSend(NetCenter.getInstance().commandUtils!!.appClientOuth(user.gw_list!![0].gw_mac!!,"20160825"))
                               G.refreshAll()
                               isNeedUpdate()
                           }
                           else ->{
                               if(splashIsShow){
                                   Observable.timer(4,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { showGwDialog(user.gw_list!!) }
                               }else{
                                   showGwDialog(user.gw_list!!);
                               }
                           }
                       }
                   }else{
                       // The saved gateway is still valid, so only the update prompt is due. It is
                       // held back 4 s while the splash is up, like the gateway dialog.
                       if(splashIsShow){
                           Observable.timer(4,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { isNeedUpdate() }
                       }else{
                           isNeedUpdate()
                       }
                   }
               }
           }
       }
    }

    fun initListener(){
        tv_me.visibility=View.GONE;
        var user=systemMode?.queryUserNow();
        // The key is per user. With no stored user, the concatenation gives
        // "system_auth_num:null".
        var me_num:Int?= setting?.loadInt("system_auth_num:"+user?.userid)
        var update:Boolean? = setting?.loadBoolean("app_is_update")
        // A pending app update adds one to the per-user badge count. For example, a stored 2 shows
        // 3, and a stored -1 or a missing value shows 1. With no update, 0 or -1 keeps the badge
        // hidden.
        if(update!=null&&update){
            if(me_num==null||me_num==-1){
                me_num=0
            }
            me_num++
        }
        if(me_num!=null&&me_num!=-1&&me_num!=0) {
            tv_me.visibility = View.VISIBLE;
            tv_me.text = "" + me_num;
        }
        // initListener runs from initView and on every onResume, so the channel is cleared before
        // the handler is registered again.
        rxManage.clear("main_activity")
        rxManage.on("main_activity",{data:Any->
            when{
                // Only one system message dialog is shown at a time. A message that arrives while
                // it is open is dropped.
                data is SystemMsgAdv && data.content!=null->{
                        when (systemInfoDialog != null && systemInfoDialog!!.isShowing) {
                            true -> {

                            }
                            else -> {
                                systemInfoDialog = CommonDialog(this, R.layout.layout_dialog_long_text)
                                var view: View? = systemInfoDialog?.getContent()
                                var tv_title = view?.findViewById<View>(R.id.tv_text) as TextView
                                tv_title.text = data.content!!.msg_data
                                systemInfoDialog?.setView(view)
                                systemInfoDialog?.setCenterImage(R.drawable.iv_dialog_push)
                                systemInfoDialog?.setTitleText(data.content!!.msg_title)
                                systemInfoDialog?.getBtnSure()?.visibility=View.VISIBLE;
                                systemInfoDialog?.setCanceledOnTouchOutside(false)
                                systemInfoDialog?.setOnCancelImageView(MainActivityInitListenerClosure1x1)
                                systemInfoDialog?.setOnSureButton(MainActivityInitListenerClosure1x2)
                                systemInfoDialog?.show()
                            }
                        }
                }
                else->{
                    var gw_did:String?= deviceMode?.gwNow?.gw_mac
                    // While the login panel is visible, every event except system messages is
                    // ignored.
                    fl_login.let {
                        when(it.visibility){
                            View.VISIBLE->{

                            }
                            else->{
                                when{
                                    (data) is String->{
                                        when((data) as String){
                                            "net_state","all"->{
                                                var int:Int= CommandUtils.state.isGwOnline;
                                                when(int){
                                                   CommandUtils.state.STATE_NO_NET->{
                                                       isShowBaseText=true;
                                                       showBaseText(1,"网络不给力，请检查网络配置",MainActivityInitListenerClosure1x4)
                                                   }
                                                    CommandUtils.state.STATE_GW_OFFLINE->{
                                                        when{
                                                            gw_did==null||gw_did==""->{
                                                                hideBaseText(1);
                                                                isShowBaseText=false;
                                                            }
                                                            else->{
                                                                isShowBaseText=true;
                                                                showBaseText(1,"智能控制器不在线",MainActivityInitListenerClosure1x3)
                                                            }
                                                        }

                                                    }
                                                    CommandUtils.state.STATE_SERVICE_ERROR->{
                                                        isShowBaseText=true;
                                                        showBaseText(1,"正在连接",MainActivityInitListenerClosure1x5)
                                                    }
                                                    else->{
                                                        isShowBaseText=false;
                                                        hideBaseText(1)
                                                    }
                                                }
                                            }
                                            else->{
                                                tv_me.visibility=View.GONE;
                                                var user=systemMode?.queryUserNow();
                                                var me_num:Int?= setting?.loadInt("system_auth_num:"+user?.userid)
                                                var update:Boolean? = setting?.loadBoolean("app_is_update")
                                                if(update!=null&&update){
                                                    if(me_num==null||me_num==-1){
                                                        me_num=0
                                                    }
                                                    me_num = me_num!! + 1
                                                }
                                                if(me_num!=null&&me_num!=-1&&me_num!=0) {
                                                    tv_me.visibility = View.VISIBLE;
                                                    tv_me.text = "" + me_num;
                                                }
                                            }
                                        }
                                    }
                                    else->{
                                        tv_me.visibility=View.GONE
                                        var user=systemMode?.queryUserNow();
                                        var me_num:Int?= setting?.loadInt("system_auth_num:"+user?.userid)
                                        var update:Boolean? = setting?.loadBoolean("app_is_update")
                                        if(update!=null&&update){
                                            if(me_num==null||me_num==-1){
                                                me_num=0
                                            }
                                            me_num = me_num!! + 1
                                        }
                                        if(me_num!=null&&me_num!=-1&&me_num!=0) {
                                            tv_me.visibility = View.VISIBLE;
                                            tv_me.text = "" + me_num;
                                        }
                                    }
                                }

                            }
                        }
                    }

                }
            }
        })
    }

    fun initLeft(){
      var leftGwFragment:SystemLeftGwFragment=SystemLeftGwFragment();
        setLeftMenu(leftGwFragment)
        setLeftMenuDrawerListener(MainActivityInitLeftClosure(leftGwFragment))
    }

    fun showGwDialog(gw_list:List<GwInfo>){
        var mDialog: CommonDialog = CommonDialog(this,R.layout.layout_dialog_selete_gw)
        var view:View? = mDialog.getContent()
        var rv_list:RecyclerView = view?.findViewById<RecyclerView>(R.id.rv_list_main) as RecyclerView
        // The first gateway is preselected: gw_did starts as its gw_mac and gw_id as 0, and the
        // adapter rewrites both. The AtomicReference fields are mutable holders shared with the
        // adapter and the two button listeners. initGw only reaches this with two or more
        // gateways, so gw_list[0] exists.
        var gw_did:AtomicReference<String?> = AtomicReference(gw_list[0].gw_mac)
        var gw_id:AtomicReference<Int?> = AtomicReference(0)
        rv_list?.let {
            rv_list.layoutManager= LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            rv_list.adapter=MainActivityShowGwDialogClosure(this,gw_did,gw_id,gw_list, R.layout.layout_gw_item,gw_list);
        }

        mDialog?.setView(view)
        mDialog?.setTitleText("选择控制器")
        // Closing by the cancel image still commits the current selection, which is the first
        // gateway unless the adapter changed it. The gateway is cleared only when gw_did is "" or
        // gw_id is out of range. refreshAll and the update prompt run on every close.
        mDialog?.setOnCancelImageView(View.OnClickListener {
            when(gw_did.get()){
                ""->{
                    deviceMode?.clearGwNow()
                }
                else->{
                   when{
                       gw_id.get()!!>=0&&gw_list.size>gw_id.get()!!->{
                           deviceMode?.saveGwNow(gw_list[gw_id.get()!!].gw_mac!!,gw_list[gw_id.get()!!].gw_name!!,gw_list[gw_id.get()!!].lev,gw_list[gw_id.get()!!].svr_addr,gw_list[gw_id.get()!!].app_port)
                           NetCenter.getInstance().tcpSend(NetCenter.getInstance().commandUtils!!.appClientOuth(gw_list[gw_id.get()!!].gw_mac!!,"20160825"))
                       }
                        else ->{
                            deviceMode?.clearGwNow()
                        }
                   }
                  }
            };
            G.refreshAll()
            isNeedUpdate()
        }
        )
        // The sure button insists on a valid selection. Unlike cancel, it refreshes and checks for
        // updates only after a gateway has been saved.
        mDialog?.setOnSureButton(View.OnClickListener {
            when(gw_did.get()){
                ""->{
                   showToast("请选择一个智能控制器")
                }
                else->{
                    when{
                        gw_id.get()!!>=0&&gw_list.size>gw_id.get()!!->{
                            deviceMode?.saveGwNow(gw_list[gw_id.get()!!].gw_mac!!,gw_list[gw_id.get()!!].gw_name!!,gw_list[gw_id.get()!!].lev,gw_list[gw_id.get()!!].svr_addr,gw_list[gw_id.get()!!].app_port)
                            NetCenter.getInstance().tcpSend(NetCenter.getInstance().commandUtils!!.appClientOuth(gw_list[gw_id.get()!!].gw_mac!!,"20160825"))
                            G.refreshAll()
                            isNeedUpdate()
                        }
                        else ->{
                            showToast("请选择一个智能控制器")
                        }
                    }
                }
            }
        })
        mDialog?.show();
    }

    private fun initViewpager(){
                fragments= ArrayList<Fragment>();
                fragments?.add(NewMainHomeFragment())
                fragments?.add(SecurityHomeFragment())
                intent.putExtra("DeviceActivity_mode",DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL)
                fragments?.add(DeviceListFragment());
                fragments?.add(MainSystemFragment());
                (fragments!![3] as MainSystemFragment).exit = object : MainSystemFragment.Exit {
                    // Logging out drops the gateway and turns off auto-login, so the next start
                    // shows the login panel. It then shows that panel in this activity.
                    override fun onExit() {
                        deviceMode?.clearGwNow();
                        var setting=Setting(this@MainActivity, "ZiWuXianSmart2")
                        setting.saveBoolean("login_is_auto",false)
                        ConnectService.state.isLogin=false;
                        initLogin()
                    }
                }
                viewPager = binding!!.vpHomeContent
                alphaIndicator = binding!!.aiHomeIndicator
                setTitleVisibility(View.GONE)
                // Swiping is off, so tabs change only through the indicator and code.
                viewPager!!.setNoScroll(true)
                viewPager!!.adapter = FragmentAdapter(baseFragmentManager, fragments!!)
                alphaIndicator!!.setViewPager(viewPager)
                // A limit of 5 covers the three other pages, so all four tab fragments stay alive
                // while switching.
                viewPager!!.offscreenPageLimit = 5
                viewPager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        Logger.i("Viewpager"+position)
                        when {
                            // Only the home tab hides the title bar. The other tabs show it with
                            // their own text and right button.
                            position == HOME -> {
                                setTitleVisibility(View.GONE);
                                state= HOME;
                            }
                            position == SecurityMonitor -> {
                                setTitleVisibility(View.VISIBLE);
                                state= SecurityMonitor;
                                setTitleText("安防")
                                setRightVisibility(View.VISIBLE);
                            }
                            position==SYSTEM->{
                                setTitleVisibility(View.VISIBLE);
                                state= SYSTEM;
                                setTitleText("我的")
                                setRightVisibility(View.VISIBLE);
                            }
                            position== EQUIP->{
                                setTitleVisibility(View.VISIBLE);
                                state= EQUIP;
                                setCenterButtonVisibility(View.VISIBLE);
                                setCenterLeftText("设备区域");
                                setCenterRightText("设备类型");
                                var deviceListFragment:DeviceListFragment= fragments!![2] as DeviceListFragment;
                                // The center buttons are rebound to the device list fragment each
                                // time its tab is selected.
                                setCenterLeftOnclick(MainActivityInitViewpagerOnPageSelectedClosure2x1(deviceListFragment) );
                                setCenterRightOnclick(MainActivityInitViewpagerOnPageSelectedClosure2x2(deviceListFragment));
                                setRightVisibility(View.VISIBLE);
                            }
                        }

                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }


                })

    }
    private fun isNeedUpdate(){
        var up:Boolean=false
        var c:Boolean?= setting?.loadBoolean("app_is_update")
        when(c){
            null->{

            }
            else->{
                up=c==true
            }
        }
        when(up){
            false->{

            }
            true->{
                // Gson returns null for a null JSON string, so a missing "app_update_content"
                // shows no dialog even when "app_is_update" is true.
                var app: AppVersion? = CommonUtils.getGson().fromJson(setting?.loadString("app_update_content"),AppVersion::class.java)
                when(app){
                    null->{

                    }
                    else->{
                        var updateDialog:UpdateDialog = UpdateDialog(this,0,app!!);
                        updateDialog.show()
                    }
                }

            }
        }
    }

    private fun initSearch(){
    }
    override fun onRightClick() {
        var contentView_home: View = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_main_pop, null) as View
        // Fixed width of 160 dp. The height follows the content.
        val pop_home= PopupWindow(contentView_home, PixelUtil.dp2px(160.0f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A background combined with setFocusable lets the popup be dismissed by an outside touch
        // or the back key.
        pop_home.setBackgroundDrawable(BitmapDrawable())
        pop_home.setFocusable(true)
        pop_home.showAsDropDown(right)
        var rl_pop_add_equip:View=contentView_home.findViewById<View>(R.id.rl_pop_add_equip)
         rl_pop_add_equip.onClick(MainActivityOnRightClickClosure(this,pop_home))
         var rl_pop_add_scan:View=contentView_home.findViewById<View>(R.id.rl_pop_add_scan)
         rl_pop_add_scan.onClick(MainActivityOnRightClickClosure2(this,pop_home))
    }

    override fun onLeftClick() {
    }

    /**
     * Results are passed by hand to the home and security tabs and to the login fragment before
     * the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragments?.let {
            (fragments!![HOME])?.onActivityResult(requestCode,resultCode,data);
        }
        fragments?.let {
            (fragments!![SecurityMonitor])?.onActivityResult(requestCode,resultCode,data);
        }
      fragment_login?.onActivityResult(requestCode,resultCode,data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private var users:List<User> = ArrayList()
    val rxManage: RxManage = RxManage()
    var systemInfoDialog: CommonDialog?=null

    /**
     * Teardown undoes what login set up: channel subscriptions, the monitor account and the login
     * flag.
     */
    override fun onDestroy() {
        rxManage?.clear()
        XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmLogout()
        ConnectService.state.isLogin=false;
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The handler is re-registered and the badge recomputed on every resume. Non-home tabs get
     * their title bar back.
     */
    override fun onResume() {
        initListener()
        when(viewPager?.currentItem){
            0->{

            }
            else ->{
                setTitleVisibility(View.VISIBLE)
            }
        }
        super.onResume()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Back never goes to the default handling. exit() decides whether to quit.
            KeyEvent.KEYCODE_BACK -> {
                exit()
                return false
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }
    fun exit() {
        when {
            // Two presses within 2000 ms quit. For example, a press at t=0 shows the toast, and a
            // second at t=1500 exits. A second at t=2500 only shows the toast again. Because
            // exitTime starts at 0, the first press always shows the toast.
            System.currentTimeMillis() - exitTime > 2000 -> {
                Toast.makeText(applicationContext, "再按一次退出", Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            }
            else -> {
                AppManager.getAppManager().AppExit(this);
            }
        }
    }



    companion object {

        private val HOME: Int = 0
        private var SecurityMonitor:Int=1
        private var EQUIP:Int=2;
        private var SYSTEM:Int=3;
        /**
         * This lives in the companion, so the banner state is shared by every MainActivity
         * instance.
         */
        var isShowBaseText:Boolean = false;
    }

}
