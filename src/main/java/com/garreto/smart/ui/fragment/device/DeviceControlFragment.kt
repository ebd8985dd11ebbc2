/*
 * Shows the control screen for one device. initViewMode reads a Device from the host activity's
 * intent and builds DeviceControlViewMode, closing the screen when none is found. initView then
 * fills the vs_control_base stub with the layout that view mode picks and binds the view mode into
 * it. initView does nothing when controlViewMode is null, so the view mode must already exist. For
 * the shared base control layout, initCommonDevice fills a second content stub, wires the log,
 * time and electricity icons to DeviceActivity.skip, starts the pulse and rotation animations, and
 * stops the ScrollView from taking touches meant for the wheel views.
 */
package com.garreto.smart.ui.fragment.device

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ScrollView

import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode
import com.lorrevio.c2.databinding.FragmentDeviceControlBinding
import com.ziwuxian.c2.R

import org.jetbrains.anko.onClick

class DeviceControlFragment : TitleFragment<FragmentDeviceControlBinding>() {

    /**
     * Base time step in milliseconds; the pulse cycle is three steps, 600 * 3 = 1800 ms.
     */
    private val ANIMATIONEACHOFFSET = 600
    /**
     * Set by initViewMode and read by every later step. It stays null when the intent carries no
     * device.
     */
    var controlViewMode: DeviceControlViewMode<FragmentDeviceControlBinding>? = null
    var operatingAnim: Animation? = null
    override fun layoutRes(): Int {
        return R.layout.fragment_device_control
    }

    override fun initView() {
        val inflater = baseActivity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vs_control_base = getView()!!.findViewById(com.lorrevio.c2.R.id.vs_control_base) as ViewStub
        // The listener is registered before inflate(), so it runs on the one inflation below. The
        // binding variable with id 11 receives the view mode.
        vs_control_base.setOnInflateListener { stub, inflated ->
            // Bind unless the base layout hosts its own content stub
            if (controlViewMode?.initBaseLayoutResource() != R.layout.layout_device_base_control) {
                val viewDataBinding=DataBindingUtil.bind<ViewDataBinding>(inflated)
                viewDataBinding.setVariable(11, controlViewMode)
            }
        }
        val vs_control_base2 = getView()!!.findViewById(com.lorrevio.c2.R.id.vs_control_base) as ViewStub
        // Inflates with the activity's LayoutInflater rather than the stub's default.
        vs_control_base2.setLayoutInflater(inflater)
        val id=if (controlViewMode!=null){
            controlViewMode!!.initBaseLayoutResource()
        }else{
            null
        }
        // With no view mode the stub is never inflated, so initCommonDevice does not run.
        if (id == null) return
        // Every lookup happens before inflate(). After inflation the stub leaves the hierarchy and
        // can only be inflated once.
        val vs_control_base3 = getView()!!.findViewById(com.lorrevio.c2.R.id.vs_control_base) as ViewStub
        vs_control_base3.setLayoutResource(id!!)
        val view = getView()!!.findViewById(com.lorrevio.c2.R.id.vs_control_base) as ViewStub
        val inflate = view.inflate()
        // The two remote layouts get no common setup: no icons, animations or wheel touch
        // handling.
        if (id != R.layout.layout_control_remote_mian&&id != R.layout.layout_control_remote_state) {
            initCommonDevice(inflate,inflater,id)
        }
    }

    override fun initViewMode() {
        val activity = baseActivity
        val intent = activity?.getIntent()
        // Either a missing activity or a missing intent yields a null device.
        val device =if(activity!=null&&intent!=null){intent.getParcelableExtra<Device>("DeviceActivity_device")}else{null}
        controlViewMode=  if (device != null) {
            controlViewMode = DeviceControlViewMode<FragmentDeviceControlBinding>(this@DeviceControlFragment,device)
            controlViewMode as DeviceControlViewMode<FragmentDeviceControlBinding>?
        } else {
            null
        }
        // Execution continues after close(), so the title and right-button calls below still run.
        if(controlViewMode==null) {
            showToast("请求超时")
            close()
        }
        setText("控制")
        setRightVisibility(View.GONE)

    }

    override fun updateView() {
    }

    override fun  onDestroy(){
        // Releases the view mode before the base class tears down.
        if(controlViewMode!=null)
            controlViewMode!!.onDestroy()
        super.onDestroy()
    }

    /**
     * Builds a pulse that grows the view from 1x to 2.3x around its centre while fading it from
     * full to 0.1 alpha. Both parts repeat forever. Setting the duration on the set applies 1800
     * ms to both parts.
     */
    private fun getNewAnimationSet(): AnimationSet {
        val animationSet = AnimationSet(true)

        val sa = ScaleAnimation(1f, 2.3f, 1f, 2.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        sa.duration = (ANIMATIONEACHOFFSET*3).toLong()
        sa.repeatCount = Animation.INFINITE

        val aniAlp = AlphaAnimation(1f, 0.1f)
        aniAlp.repeatCount = Animation.INFINITE

        animationSet.duration = (ANIMATIONEACHOFFSET*3).toLong()
        animationSet.addAnimation(sa)
        animationSet.addAnimation(aniAlp)

        return animationSet
    }

    /**
     * view is the inflated base layout and id is its layout resource.
     */
    fun initCommonDevice(view: View,inflater: LayoutInflater,id:Int){
        if(controlViewMode!=null){
            // Only the base control layout contains the content stub and the three icons looked up
            // below.
            if(controlViewMode!!.initBaseLayoutResource()==R.layout.layout_device_base_control){
                (getView()!!.findViewById(com.lorrevio.c2.R.id.vs_control_content) as ViewStub).setOnInflateListener { stub, inflated ->
                    val viewDataBinding=DataBindingUtil.bind<ViewDataBinding>(inflated)
                    viewDataBinding.setVariable(11, controlViewMode)
                }
                (getView()!!.findViewById(com.lorrevio.c2.R.id.vs_control_content) as ViewStub).setLayoutInflater(inflater)
                (getView()!!.findViewById(com.lorrevio.c2.R.id.vs_control_content) as ViewStub).setLayoutResource(if(controlViewMode!=null){controlViewMode!!.getLayoutResource()}else{null}!!)
                (getView()!!.findViewById(com.lorrevio.c2.R.id.vs_control_content) as ViewStub).inflate()
                val iv_switch = getView()!!.findViewById(com.lorrevio.c2.R.id.iv_switch) as ImageView
                iv_switch.onClick {
                    DeviceActivity.skip.deviceLog(context,controlViewMode!!.device.get())
                }
                val iv_device_time = getView()!!.findViewById(com.lorrevio.c2.R.id.iv_device_time) as ImageView
                iv_device_time.onClick {
                    if(baseActivity!=null){
                        // Opens the time screen only when the device has a did. The !! throws if
                        // the device holder is empty.
                        if(controlViewMode?.device?.get()!!.did!=null) {
                            DeviceActivity.skip.deviceTime(baseActivity!!, controlViewMode?.device?.get()!!)
                        }
                    }
                }
                val iv_electricity = getView()!!.findViewById(com.lorrevio.c2.R.id.iv_device_electricity) as ImageView
                iv_electricity.onClick {
                    if(baseActivity!=null){
                        DeviceActivity.skip.deviceElectricity(baseActivity!!)
                    }
                }
            }
        }
        // 加载动画
        val image_rotate = view.findViewById(R.id.iv_device_control_rotate) as ImageView
        val image_spread = view.findViewById(R.id.iv_device_control_spread) as View
        image_spread.startAnimation(getNewAnimationSet())
        // Loads the rotate animation and gives it a linear interpolator, so the spin speed stays
        // constant.
        operatingAnim = AnimationUtils.loadAnimation(baseActivity, R.anim.rotate);
        if (operatingAnim!=null) {
            operatingAnim?.interpolator = LinearInterpolator()
        }
        if(operatingAnim!=null){
            image_rotate.startAnimation(operatingAnim)
        }
        // Wheel handling applies in scene-state mode or to the fan layout. Both are expected to
        // contain wv_min, wv_sec and sv_main.
        if(controlViewMode!!.mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE||id==R.layout.layout_device_control_fan){
            val wv_min = view.findViewById(R.id.wv_min) as View
            val wv_sec = view.findViewById(R.id.wv_sec) as View
            val sc_main = view.findViewById(R.id.sv_main) as ScrollView
            // While a finger is down on the wheel, the ScrollView may not intercept the gesture,
            // so vertical drags turn the wheel. On ACTION_UP the ScrollView gets control back.
            // Returning false lets the wheel still handle the event.
            wv_min?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        sc_main.requestDisallowInterceptTouchEvent(false)
                    } else {
                        sc_main.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }
            })
            wv_sec?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        sc_main.requestDisallowInterceptTouchEvent(false)
                    } else {
                        sc_main.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }
            })
        }
    }


}
