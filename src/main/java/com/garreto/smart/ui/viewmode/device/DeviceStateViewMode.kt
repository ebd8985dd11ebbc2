/*
 * View model for one device's state screen. Construction reads a device id and a display mode from
 * the hosting activity's intent and loads the Device through the mode object's orm. If the id is
 * missing or no device is found, it shows a toast and closes the fragment. The device type then
 * chooses the layout, hides the title and sets the title text in initBaseLayoutResource. It also
 * chooses the icon in icon_url. The background colour is derived once from the first pinfo entry's
 * last state and is also applied to the activity's system bar.
 */
package com.garreto.smart.ui.viewmode.device

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.view.View
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.ziwuxian.c2.R

class DeviceStateViewMode<T : ViewDataBinding>(titleBaseFragment: TitleFragment<T>) : BaseViewModel<T>(titleBaseFragment) {
    internal var device: Device? = null
    private var mode: Int = 0

    var icon_url: Int = 0
        get() {
            var icon = R.drawable.iv_device_control_0059_icon
            val dtype = device!!.dtype
            if (dtype == Device.type.DEVICE_TYPE_RGB_BELT) {
                icon = R.drawable.iv_device_control_0059_icon
            } else if (dtype == Device.type.DEVICE_TYPE_RGB) {
                icon = R.drawable.iv_device_control_0058_icon
            } else if (dtype == Device.type.DEVICE_TYPE_MONORAIL_CURTAIN) {
                icon = R.drawable.iv_device_control_0202_icon1
            } else if (dtype == Device.type.DEVICE_TYPE_PERCENT_CURTAIN) {
                icon = R.drawable.iv_device_control_0506_icon
            }
            return icon
        }


    val titleFragment: TitleFragment<T> by lazy {
        titleBaseFragment
    }

    val deviceMode: DeviceMode by lazy {
        DeviceMode(titleBaseFragment.context)
    }

    /**
     * Because this is lazy, the colour reflects the state at first access only, and later state
     * changes do not recolour it.
     */
    val colorBg: ObservableField<String> by lazy {
        val state = device!!.pinfo!![0].last_pstate
        // An 8-character state is used as a colour with its last two characters dropped, so
        // "ff8800aa" gives "#ff8800". Any other length uses the fixed default.
        if (state.length == 8) {
            baseFragment!!.baseActivity?.setSystemBar(Color.parseColor("#" + state.subSequence(0, device!!.pinfo!![0].last_pstate.length - 2)))
            ObservableField("#" + state.subSequence(0, device!!.pinfo!![0].last_pstate.length - 2))
        } else {
            baseFragment!!.baseActivity?.setSystemBar(Color.parseColor("#3acafe"))
            ObservableField("#3acafe")
        }
    }

    private val rxManager: RxManage by lazy {
        RxManage()
    }

    private val deviceControl: DeviceControl by lazy {
        // This is built on first use from the loaded device, so it needs init to have found one.
        DeviceControl(device!!, rxManager, "DeviceSetViewMode", false)
    }

    var device_title_name: String = ""

    init {
        val deviceActivity = titleBaseFragment.baseActivity
        val intent = deviceActivity?.intent
        val didKey = "DeviceActivity_did"
        var did: String? = intent?.getStringExtra(didKey)
        // An absent or empty id closes the screen. The null check below also covers an id that
        // matches no stored device.
        if (did != null && did != "") {
            device = deviceMode.orm.query(did, Device::class.java, false)
        } else {
            titleBaseFragment.showToast("打开失败，请稍后再试")
            titleBaseFragment.close()
        }

        if (device == null) {
            titleBaseFragment.showToast("打开失败，请稍后再试")
            titleBaseFragment.close()
        }
        val modeKey = "DeviceActivity_mode"
        // If the intent lacks the extra, the mode defaults to DEVICE_SCENE_STATE. With no intent
        // at all, the mode keeps its initial 0.
        intent?.getIntExtra(modeKey, Mode.DEVICE_SCENE_STATE)?.let { this.mode = it }
    }
    /**
     * 初始化布局id和资源
     */
    fun initBaseLayoutResource(): Int {
        // Returns 0 for any type other than the four handled, and in that case the title
        // visibility is left unchanged.
        var layoutId = 0
        val dtype = device!!.dtype
        if (dtype == Device.type.DEVICE_TYPE_RGB) {
            titleFragment.setTitleVisibility(View.GONE)
            layoutId = R.layout.layout_device_state_rgb
        } else if (dtype == Device.type.DEVICE_TYPE_RGB_BELT) {
            titleFragment.setTitleVisibility(View.GONE)
            layoutId = R.layout.layout_device_state_rgb
        } else if (dtype == Device.type.DEVICE_TYPE_MONORAIL_CURTAIN) {
            titleFragment.setTitleVisibility(View.GONE)
            device_title_name = "卷帘"
            layoutId = R.layout.layout_device_control_monorait_curtain
        } else if (dtype == Device.type.DEVICE_TYPE_PERCENT_CURTAIN) {
            device_title_name = "开合窗帘"
            titleFragment.setTitleVisibility(View.GONE)
            layoutId = R.layout.layout_device_control_monorait_curtain
        }
        return layoutId
    }

    object Mode {
        val DEVICE_SCENE_STATE = 0
        var DEVICE_CRON_STATE = 1
            private set
    }
}
