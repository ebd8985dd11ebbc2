/*
 * Reads a DeviceCamera from JSON in the hosting activity's intent. It then queries the camera's
 * network settings on an IO thread and shows whether the camera is in STATION or AP mode. In
 * STATION mode it next fetches the camera's Wi-Fi list into wifiList, which the adapter shares by
 * reference. Two checkboxes act as mutually exclusive mode tabs that swap the input panels. Saving
 * is handed to a click handler built with this fragment. request holds the latest Rx subscription
 * and is cancelled in onDestroy.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.text.Selection
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ralnoto.sdk.setting.DeviceNetwordSetting
import com.ralnoto.sdk.setting.NetwordInfo
import com.ralnoto.sdk.setting.WifiInfo
import com.garreto.smart.app.Setting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.ui.custom.DividerDecoration
import com.ziwuxian.c2.R

import kotlinx.android.synthetic.main.fragment_nvcamera_setting_net.*

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NvCameraSettingNet : TitleFragment<ViewDataBinding>() {
    /**
     * Only the most recent subscription is kept: getWifiList_2 overwrites it from inside the
     * network query's success callback.
     */
    var request: Subscription? = null
    var setting: Setting? = null
    var deviceCamera: DeviceCamera? = null
    /**
     * Null until the network query succeeds, which is why showType reads it with safe calls.
     */
    var wifiNow: NetwordInfo? = null
    /**
     * The adapter is built around this same list instance, so it must be changed in place and
     * never reassigned.
     */
    var wifiList: MutableList<WifiInfo> = mutableListOf()
    var wifiAdapter: BaseQuickAdapter<WifiInfo, BaseViewHolder> =
        NvCameraSettingNetWifiAdapterClosure(this, R.layout.layout_nv_camera_setting_wifi, wifiList)

    override fun layoutRes(): Int {
        return R.layout.fragment_nvcamera_setting_net
    }

    override fun initView() {
        setText("网络配置")
        setRightVisibility(View.GONE)
        // Also used by the save result handler to remember the station password under a key built
        // from the SSID.
        setting = Setting(baseActivity, "ZiWuXianSmart2")
        // Gson returns null when the extra is absent, which leads to the toast-and-close branch
        // below.
        deviceCamera = CommonUtils.getGson()
            .fromJson(
                baseActivity!!.intent.getStringExtra("NvCameraActivityCamera"),
                DeviceCamera::class.java
            )
        if (deviceCamera == null) {
            showToast("打开设备失败")
            close()
        } else {
            // Default AP name: a dev_id of 123 gives "mv123". In AP mode, showType later replaces
            // it with the camera's stored AP name.
            et_ap_sid.setText("mv${deviceCamera!!.dev_id}")
            showProgress()
            request?.unsubscribe()
            // The blocking getNetword call runs on the IO scheduler, and the result is handled on
            // the main thread.
            request = Observable.just(deviceCamera)
                .subscribeOn(Schedulers.io()).map { DeviceNetwordSetting.getNetword(deviceCamera!!.nvCamera) }
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // 256 is the device's success result code
                    if (it == null || it.getnResult() != 256) {
                        // A null result or any code other than 256 hides progress and closes the
                        // fragment.
                        hideProgress()
                        showToast("请求超时，请稍后再试")
                        close()
                    } else {
                        wifiNow = it
                        // Progress stays visible in STATION mode until the Wi-Fi list arrives.
                        showType(it.isbWifiSet())
                    }
                }, {
                    // On an error the progress is hidden but the fragment stays open with its
                    // default fields.
                    hideProgress()
                })
            // Only the checked case acts. Unchecking the other box fires its listener with false,
            // which does nothing, so the two listeners never loop.
            cb_ap.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    cb_station.isChecked = false
                    ll_type_station.visibility = View.GONE
                    ll_type_ap.visibility = View.VISIBLE
                }
            }
            cb_station.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    cb_ap.isChecked = false
                    ll_type_station.visibility = View.VISIBLE
                    ll_type_ap.visibility = View.GONE
                }
            }
            // Tapping the row checks the box, and the checkbox listener then switches the panels.
            ll_check_station.onClick {
                cb_station.isChecked = true
            }
            ll_check_ap.onClick {
                cb_ap.isChecked = true
            }

            iv_list.apply {
                layoutManager = LinearLayoutManager(baseActivity)
                adapter = wifiAdapter
                addItemDecoration(DividerDecoration(baseActivity))
            }
            btn_action_save.onClick(NvCameraSettingNetInitViewClosure8(this))
            iv_pwd_show.onClick {
                // Flips between masked and plain text. pwd_show starts false, matching a masked
                // field.
                if (pwd_show) {
                    pwd_show = false
                    iv_pwd_show.setImageDrawable(baseActivity!!.resources.getDrawable(R.drawable.iv_pwd_hide))
                    et_station_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    pwd_show = true
                    iv_pwd_show.setImageDrawable(baseActivity!!.resources.getDrawable(R.drawable.iv_pwd_show))
                    et_station_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                et_station_pwd.postInvalidate()
                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of the text.
                val text = et_station_pwd.text
                if (text is Spannable) {
                    val spanText = text as Spannable?
                    Selection.setSelection(spanText, text.length)
                }
            }
        }
    }

    private var pwd_show: Boolean = false

    override fun initViewMode() {

    }

    override fun updateView() {

    }

    /**
     * Setting the checkboxes here fires their listeners, which show the matching input panel.
     */
    fun showType(isWifi: Boolean) {
        if (isWifi) {
            tv_type_now.text = "当前模式:STATION"
            cb_station.isChecked = true
            cb_ap.isChecked = false
            et_station_sid.setText(wifiNow?.strWifiName)
            et_station_pwd.setText(wifiNow?.strWifiPassword)
            getWifiList_2()
        } else {
            tv_type_now.text = "当前模式:AP"
            cb_station.isChecked = false
            cb_ap.isChecked = true
            et_ap_sid.setText(wifiNow?.strApName)
            et_ap_pwd.setText(wifiNow?.strApPassword)
            hideProgress()
        }
    }

    fun setImage(id: Int, imageView: ImageView) {
        Glide.with(baseActivity)
            .load(id)
            .placeholder(id)
            .dontAnimate()
            .error(R.mipmap.ic_launcher)
            .into(imageView)
    }

    /**
     * Runs only after a successful network query in STATION mode, so deviceCamera is non-null
     * here.
     */
    fun getWifiList_2() {
        request = Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { DeviceNetwordSetting.getNetwordWifiList(deviceCamera!!.nvCamera, true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideProgress()
                // removeAll with the list itself empties it in place, so the adapter keeps the
                // same reference.
                wifiList.removeAll(wifiList)
                wifiList.addAll(it)
                Logger.i("wifiList:$wifiList")
                if (wifiList.isEmpty()) {
                }
                wifiAdapter.notifyDataSetChanged()

            }, {
                // Any failure while fetching the list closes the fragment.
                hideProgress()
                showToast("请求超时，请稍后再试")
                close()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels whichever request is still held, so no callback touches views after the fragment
        // is destroyed.
        request?.unsubscribe()
    }
}
