/*
 * Shows the security devices for the selected zone and delegates all data work to
 * SecurityDeviceViewMode, which initViewMode creates and binds. The view-mode calls in initView
 * use safe calls, so its listeners only attach if initViewMode has already run. The add button
 * either opens the general device-add screen or, for a real zone, a security device picker with
 * request code 11111. onActivityResult then moves the returned device into that zone through
 * DeviceMode.setDevice and reloads the zones. The view mode's listeners are registered again on
 * resume and whenever updateView runs while the fragment is shown.
 */
package com.garreto.smart.ui.fragment.security

import android.content.Intent

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.SecurityActivity
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import com.garreto.smart.ui.viewmode.SecurityDeviceViewMode
import com.lorrevio.c2.databinding.FragmentSecurityDeviceBinding

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_security_device.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.extra.header.ClassicHeader

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class SecurityDeviceFragment : BaseFragment<FragmentSecurityDeviceBinding>() {

    var securityDeviceViewMode: SecurityDeviceViewMode<FragmentSecurityDeviceBinding>? = null

    override fun layoutRes() = com.ziwuxian.c2.R.layout.fragment_security_device

    override fun initView() {
        iv_security_open_all.onClick { securityDeviceViewMode?.openAll() }
        iv_security_close_all.onClick { securityDeviceViewMode?.closeAll() }
        rl_main.setRefresh(refreshLayout)
        refreshLayout.headerView = ClassicHeader(baseActivity)
        refreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                // Reloads the zones, while the timer below closes the indicator whether or not the
                // reload has finished.
                securityDeviceViewMode?.getZone()
                // stop the refresh indicator after two seconds
                Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        refreshLayout?.refreshComplete()
                    }
            }
        })
        securityDeviceViewMode?.adapterListener = object : SecurityDeviceViewMode.AdapterListener {
            override fun isEmpty(state: Boolean) {
                // The view mode reports an empty list here, and the result toggles whether rl_main
                // may scroll.
                rl_main?.canScroll = state
            }
        }
        ll_add.onClick {
            securityDeviceViewMode?.let {
                // Position 0 goes to the general add screen; any other position passes the zone's
                // name, or an empty string if the index is out of range or the name is null.
                if (it.curPosition == 0) {
                    baseActivity?.let { DeviceActivity.skip.deviceAdd(it) }
                } else {
                    var zname = ""
                    val pos = it.curPosition
                    it.securityZones?.apply {
                        if (pos < size) {
                            get(pos)?.apply {
                                name?.let { zname = it }
                            }
                        }
                    }
                    // The request code 11111 must match the check in onActivityResult.
                    baseActivity?.let { base -> SecurityActivity.skip.securityDeviceAdd(base,11111,zname) }
                }
            }

        }
        rv_device_main.viewPaper = viewPaper

    }


    override fun onResume() {
        securityDeviceViewMode?.addListener()
        super.onResume()
    }


    override fun onDestroy() {
        securityDeviceViewMode?.onDestroy()
        super.onDestroy()
    }

    override fun initViewMode() {
        securityDeviceViewMode = SecurityDeviceViewMode(this)
        (bind as FragmentSecurityDeviceBinding).securityDeviceViewMode = securityDeviceViewMode
    }

    override fun updateView() {
        if (isShow) {
            securityDeviceViewMode?.addListener()
        }
    }

    /**
     * The setter forwards to rv_device_main only once that view exists; initView assigns it again,
     * so either order ends with the pager set.
     */
    var viewPaper: NoScrollViewPager? = null
        set(value) {
            field = value
            rv_device_main?.viewPaper = value
        }

    /**
     * Holds the pending setDevice call; it is unsubscribed before a new call starts, so at most
     * one runs.
     */
    var setDeviceJod: Subscription? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 11111 with returned data is handled; resultCode is not checked.
        if(requestCode == 11111 && data!=null){
            val device = data.getParcelableExtra<Device>("SecurityDeviceAdd")
            // Stays -1 when there is no zone list or curPosition is past its end, and then nothing
            // is saved.
            var zid = -1
            securityDeviceViewMode?.let {
                val pos = it.curPosition
                it.securityZones?.apply {
                    if (pos < size){
                        get(pos)?.apply {
                            zid = this.zid
                        }
                    }
                }
            }

            if(device!=null && zid!=-1){
                // If the device is already in this zone, the method returns early, skipping both
                // the save and the call to super.
                if(device.dzone == zid){
                    return
                }
                showProgress(false)
                val deviceMode = DeviceMode(context)
                // Changes the returned device object in place before sending it.
                device.dzone = zid
                setDeviceJod?.unsubscribe()
                // On success the zones are reloaded so the moved device appears; both callbacks
                // hide the progress and release the subscription.
                setDeviceJod = deviceMode.setDevice(device).subscribe ({
                    hideProgress()
                    securityDeviceViewMode?.getZone()
                    setDeviceJod?.unsubscribe()
                }, {
                    hideProgress()
                    // Shows a failure dialog asking the user to try again later.
                    showSuperDialog("提示","添加失败，请稍后再试",null)
                    setDeviceJod?.unsubscribe()
                })
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
