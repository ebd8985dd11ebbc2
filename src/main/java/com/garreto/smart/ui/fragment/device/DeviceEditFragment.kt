/*
 * Hosts the device editing screen: it reads the Device passed to the host activity, wraps it in a
 * DeviceEditViewMode, and inflates the layout that view mode names into a ViewStub bound to it.
 * initViewMode must run before initView, which does nothing when no view mode was built. The title
 * bar's right button saves through the view mode. Three shortcut buttons open the log, timer and
 * zone screens. The zone screen's reply comes back through onActivityResult under the shared
 * request code and is applied to the view mode.
 */
package com.garreto.smart.ui.fragment.device

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.viewmode.device.DeviceEditViewMode
import com.lorrevio.c2.databinding.FragmentDeviceEditBinding
import com.ziwuxian.c2.R

import org.jetbrains.anko.onClick

class DeviceEditFragment : TitleFragment<FragmentDeviceEditBinding>() {
    /**
     * Base step in milliseconds; the spread animation lasts three steps, 600 * 3 = 1800 ms.
     */
    private val ANIMATIONEACHOFFSET = 600
    var controlViewMode: DeviceEditViewMode<FragmentDeviceEditBinding>? = null
    var operatingAnim: Animation? = null

    override fun updateView() {
    }

    override fun onDestroy() {
        // Releases the view mode's resources before the fragment's own teardown.
        controlViewMode?.clear()
        super.onDestroy()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_device_edit
    }

    override fun initViewMode() {
        // Yields null when the activity, its intent or the "DeviceActivity_device" extra is
        // missing; otherwise the Device is passed through DeviceControl.deviceChangeName before
        // the view mode wraps it.
        controlViewMode = baseActivity?.intent?.getParcelableExtra<Device>("DeviceActivity_device")?.let { DeviceEditViewMode(this, DeviceControl.deviceChangeName(it)) }
        // Without a device the screen cannot work, so it shows a toast and closes instead of
        // continuing.
        if (controlViewMode == null) {
            showToast("请求超时")
            close()
        }
        setText("编辑设备")
        setRightImage(R.drawable.set_ok2)
        setRightVisibility(View.VISIBLE)
        setRegister(true)
    }

    override fun initView() {
        // Matches the close in initViewMode, so nothing is inflated when no view mode exists.
        if (controlViewMode == null) return
        //初始化数据填充到xml
        view!!.findViewById<ViewStub>(com.lorrevio.c2.R.id.vs_control_content)!!.setOnInflateListener {
            viewStub, inflated ->
            val binding = DataBindingUtil.bind<ViewDataBinding>(inflated)
            binding.setVariable(12, controlViewMode)
        }
        val inflater = baseActivity!!.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view!!.findViewById<ViewStub>(com.lorrevio.c2.R.id.vs_control_content)!!.setLayoutInflater(inflater)
        // The stub's layout comes from the view mode, and inflation cannot go ahead without one,
        // so a missing resource throws at this point.
        view!!.findViewById<ViewStub>(com.lorrevio.c2.R.id.vs_control_content)!!.setLayoutResource(controlViewMode?.getLayoutResource() ?: throw NullPointerException())
        val view = this.view!!.findViewById<ViewStub>(com.lorrevio.c2.R.id.vs_control_content).inflate()
        val image_rotate = view!!.findViewById<View>(R.id.iv_device_control_rotate) as ImageView
        val image_spread = view.findViewById<View>(R.id.iv_device_control_spread)
        // Starts the scale-and-fade pulse on the spread image; the rotate image only gets its
        // animation attached, with a linear interpolator for an even rotation speed.
        image_spread.startAnimation(getNewAnimationSet()) // 开始动画
        operatingAnim = AnimationUtils.loadAnimation(baseActivity, R.anim.rotate)
        val lin = LinearInterpolator()
        operatingAnim?.interpolator = lin
        if (operatingAnim != null) {
            image_rotate.setAnimation(operatingAnim)
        }
        initSwitch()
    }

    override fun onLeftClick() {
        close()
    }

    override fun onRightClick() {
        controlViewMode?.saveDeviceEdit();
    }

    /**
     * Builds a centred pulse: it grows the view from 1x to 2.3x while fading alpha from 1.0 to
     * 0.1, and the set's 1800 ms duration is applied to both parts.
     */
    private fun getNewAnimationSet(): AnimationSet {
        val animationSet = AnimationSet(true)
        var scaleAnimation = ScaleAnimation(1.0f, 2.3f, 1.0f, 2.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = (ANIMATIONEACHOFFSET * 3).toLong()
        scaleAnimation.repeatCount = Animation.INFINITE

        var aniAlp = AlphaAnimation(1.0f, 0.1f)
        aniAlp.repeatCount = Animation.INFINITE

        animationSet.duration = (ANIMATIONEACHOFFSET * 3).toLong()
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(aniAlp)
        return animationSet
    }

    /**
     * Request code sent with the zone screen launch and checked in onActivityResult.
     */
    private val code = 1001
    private fun initSwitch() {
        view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_switch)!!.onClick {
            DeviceActivity.skip.deviceLog(context, controlViewMode!!.device.get())
        }
        view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_device_time)!!.onClick {
            baseActivity?.also {
                val tmp = controlViewMode?.device?.get()?:throw NullPointerException()
                // Opens the timer screen only when the device has a did.
                if(tmp?.did!=null){
                    DeviceActivity.skip.deviceTime(it, controlViewMode?.device?.get()?:throw NullPointerException())
                }
            }
        }
        view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_device_electricity)!!.onClick {
            baseActivity?.also {
                DeviceActivity.skip.deviceZone(it,code, true)
            }
        }
        (view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_switch)!! as TextView).text = "日志"
        (view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_device_time)!! as TextView).text = "智能定时"
        (view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_device_electricity)!! as TextView).text = "区域选择"
        (view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_electricity)!! as LinearLayout).setVisibility(View.VISIBLE)
        view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_device_electricity)!!.setImageDrawable(baseActivity!!.resources.getDrawable(R.drawable.btn_equip_zone))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == code) {
            if(data!=null){
                // A missing zone id falls back to 0, and the name is only logged; the zone is
                // applied whenever the request code matches and data is present, whatever
                // resultCode is.
                val zid = data.getIntExtra("DeviceZoneFragment_Zid", 0)
                val zname = data.getStringExtra("DeviceZoneFragment_Zname")
                controlViewMode?.setZone(zid)
                Logger.i("zone" + zid + "::" + zname)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
