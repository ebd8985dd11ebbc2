package com.garreto.smart.ui.fragment.security

import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.androidkun.xtablayout.XTabLayout
import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.FragmentAdapter
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import com.ziwuxian.c2.R

import rx.functions.Action1

class SecurityHomeFragment : BaseFragment<ViewDataBinding>() {
    private val fragments = mutableListOf<Fragment>()
    private val rxManage = RxManage()
    var fragmentadapter: FragmentAdapter? = null
    var deviceFragment: SecurityDeviceFragment? = null
    var alarmFragment: SecurityAlarmFragment? = null
    var pictureFragment: SecurityPictureFragment? = null
    private var alarmView: View? = null
    private var photoView: View? = null
    private var scroll = 0
    override fun layoutRes(): Int {
        return R.layout.fragment_security_home
    }

    override fun initView() {

    }

    fun init() {
        deviceFragment = SecurityDeviceFragment()
        alarmFragment = SecurityAlarmFragment()
        pictureFragment = SecurityPictureFragment()
        fragments.add(deviceFragment!!)
        fragments.add(alarmFragment!!)
        fragments.add(pictureFragment!!)
        fragmentadapter = FragmentAdapter(baseActivity!!.baseFragmentManager, fragments)
        // A limit of 3 keeps all three pages alive instead of recreating them on tab switches.
        view!!.findViewById<NoScrollViewPager>(com.lorrevio.c2.R.id.nsc_sec_home).offscreenPageLimit = 3
        view!!.findViewById<NoScrollViewPager>(com.lorrevio.c2.R.id.nsc_sec_home).adapter = fragmentadapter

        view!!.findViewById<XTabLayout>(com.lorrevio.c2.R.id.xTablayout).tabMode = XTabLayout.MODE_FIXED
        view!!.findViewById<XTabLayout>(com.lorrevio.c2.R.id.xTablayout).setupWithViewPager(view!!.findViewById<NoScrollViewPager>(com.lorrevio.c2.R.id.nsc_sec_home))

        val setting = Setting(baseActivity as Context?, "ZiWuXianSmart2")
        // With no gateway MAC, the key below gets no MAC suffix.
        val gwMac: String = if (deviceMode?.gwNow?.gw_mac != null) {
            deviceMode?.gwNow?.gw_mac!!
        } else {
            ""
        }
        view!!.findViewById<XTabLayout>(com.lorrevio.c2.R.id.xTablayout).getTabAt(0)!!.customView = getTabView("安防设备", false)
        // The alarm badge flag is kept per gateway, while the album flag below is one global key.
        alarmView = getTabView("告警信息", setting.loadBoolean("security_alarm_show$gwMac"))
        view!!.findViewById<XTabLayout>(com.lorrevio.c2.R.id.xTablayout).getTabAt(1)!!.customView = alarmView
        photoView = getTabView("告警相册", setting.loadBoolean("alarm_show"))
        view!!.findViewById<XTabLayout>(com.lorrevio.c2.R.id.xTablayout).getTabAt(2)!!.customView = photoView
        //tab切换监听
        view!!.findViewById<NoScrollViewPager>(com.lorrevio.c2.R.id.nsc_sec_home).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // scroll holds the previously selected page, so the album badge is cleared both
                // when tab 2 is entered and when it is left.
                if (position == 2 || scroll == 2) {
                    // The stored flag is reset only if the badge was showing, so a hidden badge
                    // causes no write.
                    if (photoView!= null && photoView?.findViewById<View>(R.id.iv_alarm) != null && photoView?.findViewById<View>(R.id.iv_alarm)!!.visibility == View.VISIBLE) {
                        Setting(baseActivity as Context?, "ZiWuXianSmart2").saveBoolean("alarm_show", false)
                    }
                    photoView?.findViewById<View>(R.id.iv_alarm)?.visibility = View.GONE
                }
                // The alarm badge and its per-gateway flag are cleared only when a current gateway
                // MAC exists.
                if (position == 1 || scroll == 1) {
                    val mode = deviceMode ?: return
                    val gw = mode.gwNow ?: return
                    val g = gw.gw_mac ?: return
                    Setting(baseActivity as Context?, "ZiWuXianSmart2").saveBoolean("security_alarm_show$g", false)
                    alarmView?.findViewById<View>(R.id.iv_alarm)?.visibility = View.GONE
                }
                scroll = position

            }
        })
        // The device fragment gets the pager so it can drive it itself.
        deviceFragment?.viewPaper = view!!.findViewById<NoScrollViewPager>(com.lorrevio.c2.R.id.nsc_sec_home)
    }

    fun getTabView(name: String, alarm: Boolean): View {
        val view = baseActivity!!.layoutInflater!!.inflate(R.layout.layout_security_tab_text, null)
        (view.findViewById<View>(R.id.tv_title) as TextView).text = name
        if (!alarm) {
            view.findViewById<View>(R.id.iv_alarm).visibility = View.GONE
        }
        return view
    }

    private var deviceMode: DeviceMode? = null
    override fun initViewMode() {
        deviceMode = baseActivity?.run {
            DeviceMode(this as Context)
        }
    }

    override fun updateView() {
        // An empty list means init has not run yet, so tabs and fragments are built only once.
        if (isShow && fragments.isEmpty()) {
            init()
        }
        if (isShow) {
            addListener()
        }
    }

    override fun onResume() {
        addListener()
        super.onResume()
    }

    fun addListener() {
        // Clearing the tag first keeps repeated onResume and updateView calls from stacking
        // subscriptions.
        rxManage.clear("action_security_home_update")
        rxManage.on("action_security_home_update", Action1<Any> {
            if (it is String && it == "alarm_show") {
                photoView?.findViewById<View>(R.id.iv_alarm)?.visibility = View.VISIBLE
                pictureFragment?.onRefresh()
            } else if (it is String && it == "security_alarm_show") {
                alarmView?.findViewById<View>(R.id.iv_alarm)?.visibility = View.VISIBLE
            } else {
                alarmFragment?.onRefresh()
            }
            // After any event, the alarm badge is re-synced from the stored per-gateway flag,
            // which can hide it again right after the branch above showed it.
            val mode = deviceMode ?: return@Action1
            val gw = mode.gwNow ?: return@Action1
            val g = gw.gw_mac ?: return@Action1
            val show = Setting(baseActivity as Context?, "ZiWuXianSmart2").loadBoolean("security_alarm_show$g")
            if (show) {
                alarmView?.findViewById<View>(R.id.iv_alarm)?.visibility = View.VISIBLE
            } else {
                alarmView?.findViewById<View>(R.id.iv_alarm)?.visibility = View.GONE
            }
        })
    }

    override fun onDestroy() {
        rxManage.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (fragments.isNotEmpty()) {
            // Activity results go only to the device fragment at index 0.
            fragments[0].onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
