/*
 * Backs an infrared remote-control screen in one of two layouts, chosen by mode when the object is
 * built. In DEVICE_CONTROL mode it pages through five remote fragments (air, tv, box, projector,
 * all). The page index is kept in cur, which drives icon highlighting and which fragment the
 * title-bar buttons, learn-mode exit and save act on. In the other modes it shows a single air
 * fragment and two minute/second wheels. Saving writes the sleep delay and air command into the
 * device's first port info, then posts the device through RxManage. The layout reads the
 * ObservableField members, so each change is pushed with notifyChange.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.FragmentAdapter
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.CodeAir
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.WheelViewOpt
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.wheel.WheelView
import com.garreto.smart.ui.fragment.device.control.DeviceControlAirFragment
import com.garreto.smart.ui.fragment.device.control.DeviceControlAllFragment
import com.garreto.smart.ui.fragment.device.control.DeviceControlBoxFragment
import com.garreto.smart.ui.fragment.device.control.DeviceControlProjectorFragment
import com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.ziwuxian.c2.R

/**
 * The generic binding type is only passed through to BaseViewModel. The mode value picks which
 * init path runs and which branches of the shared handlers take effect.
 */
class DeviceControlRemoteViewMode<T : ViewDataBinding>(
        baseFragment: TitleFragment<T>, val device: Device, val mode: Int)
    : BaseViewModel<T>(baseFragment) {
    /**
     * List position equals the pager page index, so the add order in initControl must match the
     * 0..4 cases used by cur, changeIcon and the click handlers.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    var fragmentadapter: FragmentAdapter ?= null
    var air :DeviceControlAirFragment ?= null
    var tv :DeviceControlTvFragment ?= null
    var box :DeviceControlBoxFragment ?= null
    var projector :DeviceControlProjectorFragment ?= null
    var all :DeviceControlAllFragment ?= null
    /**
     * Air starts highlighted because page 0 (air) is the first page shown; the other icons and
     * texts start in their normal state.
     */
    val air_select_icon by lazy {
        ObservableField<Int>(R.drawable.iv_device_control_air_press)
    }
    val tv_select_icon by lazy {
        ObservableField<Int>(R.drawable.iv_device_control_tv_normal)
    }
    val box_select_icon by lazy {
        ObservableField<Int>(R.drawable.iv_device_control_box_normal)
    }
    val projector_select_icon by lazy {
        ObservableField<Int>(R.drawable.iv_device_control_projector_normal)
    }
    val all_select_icon by lazy {
        ObservableField<Int>(R.drawable.iv_device_control_all_normal)
    }
    val air_select_text by lazy {
        ObservableField<Int>(R.color.white)
    }
    val tv_select_text by lazy {
        ObservableField<Int>(R.color.white_60)
    }
    val box_select_text by lazy {
        ObservableField<Int>(R.color.white_60)
    }
    val projector_select_text by lazy {
        ObservableField<Int>(R.color.white_60)
    }
    val all_select_text by lazy {
        ObservableField<Int>(R.color.white_60)
    }
    /**
     * Mirrors the pager's selected page and is updated only in onPageSelected. currentItem is the
     * page pushed to the pager from the click handler.
     */
    var cur = 0
    val currentItem by lazy {
        ObservableField<Int>(0)
    }
    val ll_up_visible by lazy {
        ObservableField<Int>(View.VISIBLE)
    }
    val ll_bottom_visible by lazy {
        ObservableField<Int>(View.GONE)
    }
    /**
     * True while a fragment is in learn mode, so the bound pager stops page swipes until learn
     * mode ends.
     */
    val isNoScroll by lazy {
        ObservableField<Boolean>(false)
    }
    val minute by lazy {
        WheelViewOpt()
    }
    /**
     * Both start at -1. click_delay sets them only to 0 or 2.
     */
    val minutePosition by lazy {
        ObservableField<Int>(-1)
    }
    val secondPosition by lazy {
        ObservableField<Int>(-1)
    }
    val second by lazy {
        WheelViewOpt()
    }
    /**
     * A plain Int rather than an ObservableField, so a later change does not notify bindings. It
     * is set only inside initGetSceneState during construction.
     */
    var ll_bottom_sleep = View.GONE

    /**
     * Called by the tv, box, projector and all fragments through LearnListener. Entering learn
     * mode hides the upper area, shows the bottom bar and locks paging; leaving reverses all
     * three.
     */
    fun learnState(isLearn:Boolean){
        if (isLearn){
            ll_up_visible.set(View.GONE)
            ll_bottom_visible.set(View.VISIBLE)
            isNoScroll.set(true)
        }else{
            ll_up_visible.set(View.VISIBLE)
            ll_bottom_visible.set(View.GONE)
            isNoScroll.set(false)
        }
        // ObservableField.set notifies only when the value differs, so notifyChange forces a
        // refresh even when the value was already equal.
        ll_up_visible.notifyChange()
        ll_bottom_visible.notifyChange()
        isNoScroll.notifyChange()
    }
    /**
     * Resets all five icons and texts to normal, then highlights only the one for position. A
     * position outside 0..4 leaves every tab unhighlighted.
     */
    fun changeIcon(position:Int){
        air_select_icon.set(R.drawable.iv_device_control_air_normal)
        tv_select_icon.set(R.drawable.iv_device_control_tv_normal)
        box_select_icon.set(R.drawable.iv_device_control_box_normal)
        projector_select_icon.set(R.drawable.iv_device_control_projector_normal)
        all_select_icon.set(R.drawable.iv_device_control_all_normal)
        air_select_text.set(R.color.white_60)
        tv_select_text.set(R.color.white_60)
        box_select_text.set(R.color.white_60)
        projector_select_text.set(R.color.white_60)
        all_select_text.set(R.color.white_60)
        when(position){
            0 ->{
                air_select_icon.set(R.drawable.iv_device_control_air_press)
                air_select_text.set(R.color.white)
            }
            1 ->{
                tv_select_icon.set(R.drawable.iv_device_control_tv_press)
                tv_select_text.set(R.color.white)
            }
            2 ->{
                box_select_icon.set(R.drawable.iv_device_control_box_press)
                box_select_text.set(R.color.white)
            }
            3 ->{
                projector_select_icon.set(R.drawable.iv_device_control_projector_press)
                projector_select_text.set(R.color.white)
            }
            4 ->{
                all_select_icon.set(R.drawable.iv_device_control_all_press)
                all_select_text.set(R.color.white)
            }
        }
        air_select_icon.notifyChange()
        tv_select_icon.notifyChange()
        box_select_icon.notifyChange()
        projector_select_icon.notifyChange()
        all_select_icon.notifyChange()
        air_select_text.notifyChange()
        tv_select_text.notifyChange()
        box_select_text.notifyChange()
        projector_select_text.notifyChange()
        all_select_text.notifyChange()
    }
    /**
     * Runs after the properties declared above it, but before click_delay, listener and click are
     * assigned. Code called from here must not rely on those three.
     */
    init {
            // Stores mode in the host activity's intent under "DeviceControlRemoteMode" so code
            // reading that intent can see it.
            baseFragment.baseActivity!!.intent.putExtra("DeviceControlRemoteMode",mode)
            if (mode == DeviceControlViewMode.Mode.DEVICE_CONTROL) {
                initControl(baseFragment)
            } else {
                initGetSceneState(baseFragment)
            }
    }
    /**
     * Builds the five pages in the fixed order air, tv, box, projector, all. Those indices are the
     * values cur takes.
     */
    fun initControl(baseFragment: TitleFragment<T>) {
        air = DeviceControlAirFragment()
        tv = DeviceControlTvFragment()
        box = DeviceControlBoxFragment()
        projector = DeviceControlProjectorFragment()
        all = DeviceControlAllFragment()
        fragments.add(air!!)
        fragments.add(tv!!)
        fragments.add(box!!)
        fragments.add(projector!!)
        fragments.add(all!!)
        // The adapter uses the activity's fragment manager rather than the fragment's child
        // manager.
        fragmentadapter = FragmentAdapter(baseFragment.baseActivity!!.baseFragmentManager,fragments)
        baseFragment.setRegister(true)
        baseFragment.setRightVisibility(View.VISIBLE)
        baseFragment.setRightText("一键匹配")

        // While in learn mode (upper area GONE), back leaves learn mode instead of closing. It
        // resets the current page's fragment, and page 0 (air) has no learn step to reset. Outside
        // learn mode it closes the fragment.
        baseFragment.setLeftListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (ll_up_visible.get() == View.GONE){
                    ll_up_visible.set(View.VISIBLE)
                    ll_bottom_visible.set(View.GONE)
                    isNoScroll.set(false)
                    ll_up_visible.notifyChange()
                    ll_bottom_visible.notifyChange()
                    isNoScroll.notifyChange()
                    when(cur){
                        0 ->{

                        }
                        1 ->{
                            tv!!.changeLearn.changeLearnState(false)
                            tv!!.changeLearnState()
                        }
                        2 ->{
                            box!!.changeLearn.changeLearnState(false)
                            box!!.changeLearnState()
                        }
                        3 ->{
                            projector!!.changeLearn.changeLearnState(false)
                            projector!!.changeLearnState()
                        }
                        4 ->{
                            all!!.changeLearn.changeLearnState(false)
                            all!!.changeLearnState()
                        }
                    }
                }else{
                    baseFragment.close()
                }
            }
        })
        // Starts matching on the fragment of the current page. On page 4 the listener hides this
        // button.
        baseFragment.setRightListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE){
                    getDeviceState()
                    baseFragment.close()
                }
                when(cur){
                    0 ->{
                        air!!.startMatching()
                    }
                    1 ->{
                        tv!!.startMatching()
                    }
                    2 ->{
                        box!!.startMatching()
                    }
                    3 ->{
                        projector!!.startMatching()
                    }
                    4 ->{
                        all!!.startMatching()
                    }
                }
            }
        })

        // Only these four pages report learn-mode changes. Air has no learn listener, so it never
        // triggers learnState.
        tv!!.learn = object : LearnListener {
            override fun onLearn(isLearn: Boolean) {
                learnState(isLearn)
            }
        }
        box!!.learn = object : LearnListener {
            override fun onLearn(isLearn: Boolean) {
                learnState(isLearn)
            }
        }
        projector!!.learn = object : LearnListener {
            override fun onLearn(isLearn: Boolean) {
                learnState(isLearn)
            }
        }
        all!!.learn = object : LearnListener {
            override fun onLearn(isLearn: Boolean) {
                learnState(isLearn)
            }
        }
    }

    /**
     * Callback a remote fragment uses to report entering (true) or leaving (false) learn mode.
     */
    interface LearnListener {
        fun onLearn(isLearn: Boolean)
    }

    /**
     * initScene runs first so the wheels already hold the stored sleep value before the screen is
     * set up.
     */
    fun initGetSceneState(baseFragment: TitleFragment<T>) {
        initScene()
        baseFragment.setText("设备状态")
        if (mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE){
            // The sleep row is shown only in DEVICE_SCENE_STATE. Other non-control modes such as
            // DEVICE_CRON_STATE keep it GONE.
            ll_bottom_sleep = View.VISIBLE
        }
        air = DeviceControlAirFragment()
        // Only the air fragment exists on this path, so air is non-null when getDeviceState later
        // runs; tv, box, projector and all stay null.
        baseFragment.childFragmentManager.beginTransaction().add(R.id.fl_common_content,air!!).commit()
        baseFragment.setRegister(true)
        baseFragment.setRightText("保存")
        baseFragment.setRightVisibility(View.VISIBLE)
        baseFragment.setLeftListener(DeviceControlRemoteViewModeInitGetSceneStateClosure(baseFragment))
        // The init block reaches this method only when mode is not DEVICE_CONTROL, so in practice
        // the else branch runs. It saves the state and then closes the fragment.
        baseFragment.setRightListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (mode == DeviceControlViewMode.Mode.DEVICE_CONTROL){

                }else{
                    getDeviceState()
                    baseFragment.close()
                }
            }
        })

    }

    /**
     * Acts only in DEVICE_SCENE_STATE or DEVICE_CRON_STATE mode. It needs device.pinfo to be
     * non-null and non-empty, and air to be non-null.
     */
    fun getDeviceState() {
        if (mode == DeviceControlViewMode.Mode.DEVICE_SCENE_STATE
                || mode == DeviceControlViewMode.Mode.DEVICE_CRON_STATE
        ) {
            val d = device
            // Wheel indices equal their values because both lists start at "00". For example,
            // minute index 2 and second index 30 give 2*60+30 = 150.
            d.pinfo!![0].sleep = minute.select * 60 + second.select
            // The state string is the infrared control type followed by the air command derived
            // from the air fragment's current code.
            d.pinfo!![0].pstate = "${CommandUtils.api.INFRARED_TYPE_CONTROL}${CodeAir.getCmd(air!!.code)}"
            val rxManager = RxManage()
            // The event tag joins the port-state key and the device id with a colon, so only
            // listeners for this device's tag receive the update.
            rxManager.post("${DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE}:${d.did}", d)
        }
    }

    /**
     * pid 0 or 1 sets the minute position to 0 or 2, and pid 2 or 3 sets the second position to 0
     * or 2. Any other pid does nothing.
     */
    var click_delay: BindingClick.Onclick = object :BindingClick.Onclick{
        override fun onClickView(v: View, pid: Int) {
             when(pid){
                 0 ->{
                     minutePosition.set(0)
                     minutePosition.notifyChange()
                 }
                 1 ->{
                     minutePosition.set(2)
                     minutePosition.notifyChange()
                 }
                 2 ->{
                     secondPosition.set(0)
                     secondPosition.notifyChange()
                 }
                 3 ->{
                     secondPosition.set(2)
                     secondPosition.notifyChange()
                 }
             }
        }
    }
    /**
     * Attached to the pager by the binding. Each page change re-highlights tabs and updates cur,
     * and hides the right title button on page 4.
     */
    val listener = object :ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(p0: Int) {

        }
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

        }
        override fun onPageSelected(p0: Int) {
            changeIcon(p0)
            cur = p0
            if (cur == 4){
                baseFragment.setRightVisibility(View.GONE)
            }else{
                baseFragment.setRightVisibility(View.VISIBLE)
            }
        }
    }
    /**
     * pid 9998 and 9999 are reserved actions. Any other pid is taken as a page index to switch to.
     */
    var click: BindingClick.Onclick = object :BindingClick.Onclick{
        override fun onClickView(v: View, pid: Int) {
            when(pid){
                // save the learned codes of the current page
                9998 ->{
                    // Page 0 (air) has nothing to save.
                    when(cur){
                        0 ->{
                        }
                        1 ->{
                            tv!!.saveLearn()
                        }
                        2 ->{
                            box!!.saveLearn()
                        }
                        3 ->{
                            projector!!.saveLearn()
                        }
                        4 ->{
                            all!!.saveLearn()
                        }
                    }
                }
                // leave learn mode
                9999 ->{
                    // Does the same reset as the back button's learn-mode branch, but without the
                    // option of closing the fragment.
                    ll_up_visible.set(View.VISIBLE)
                    ll_bottom_visible.set(View.GONE)
                    isNoScroll.set(false)
                    ll_up_visible.notifyChange()
                    ll_bottom_visible.notifyChange()
                    isNoScroll.notifyChange()
                    when(cur){
                        0 ->{

                        }
                        1 ->{
                            tv!!.changeLearn.changeLearnState(false)
                            tv!!.changeLearnState()
                        }
                        2 ->{
                            box!!.changeLearn.changeLearnState(false)
                            box!!.changeLearnState()
                        }
                        3 ->{
                            projector!!.changeLearn.changeLearnState(false)
                            projector!!.changeLearnState()
                        }
                        4 ->{
                            all!!.changeLearn.changeLearnState(false)
                            all!!.changeLearnState()
                        }
                    }
                }
                else ->{
                    // For example, pid 2 selects the box page. The pager then calls
                    // onPageSelected, which updates cur and the icons.
                    currentItem.set(pid)
                    currentItem.notifyChange()
                }
            }
        }
    }
    /**
     * Prepares the two wheels for the delay time: six minute entries "00".."05" and sixty second
     * entries.
     */
    private fun initScene() {
        val minutes:MutableList<String> = mutableListOf("00", "01", "02", "03", "04", "05")
        val secs:MutableList<String> = mutableListOf()
        // Pads single digits, so index i always shows i as two characters, e.g. 7 becomes "07".
        for (i in 0..59) {
            val s :String = if (i < 10){
                "0$i"
            }else{
                "$i"
            }
            secs.add(s)
        }
        // Splits the stored seconds into wheel indices. For example, 150 gives minute 2 and second
        // 30. A stored value of 360 or more gives a minute index past the six entries.
        val time = device.pinfo!![0].sleep
        minute.select = time / 60
        second.select = time % 60
        minute.fontSize = 46
        minute.mode = 1
        minute.color = Color.WHITE
        // Keeps select in step with the wheel, so getDeviceState reads the user's latest choice.
        minute.listener = object : WheelView.OnWheelViewItemSelectListener {
            override fun onItemSelect(index: Int) {
                minute.select = index
            }

        }
        minute.lists = minutes
        second.mode = 1
        second.fontSize = 46
        second.color = Color.WHITE
        second.listener = object : WheelView.OnWheelViewItemSelectListener {
            override fun onItemSelect(index: Int) {
               second.select = index
            }
        }
        second.lists = secs
    }
}
