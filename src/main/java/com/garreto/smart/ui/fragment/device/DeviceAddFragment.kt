/*
 * Puts the current gateway into device-join mode and shows each newly found device on a
 * radar-style screen. `initView` reads the gateway, sends an "allow" node-in command and starts
 * the centre animation. Replies on `NODE_IN_CMD_RETURN` then start or stop that animation
 * according to the action they report. Devices arriving on the
 * "action_node_in_advDeviceAddFragment" channel are named, checked against earlier ones, counted
 * and placed into free `RandomView` slots. Tapping the centre toggles allow and disallow, and
 * `onDestroyView` sends "disallow" and releases the listeners and animations.
 */
package com.garreto.smart.ui.fragment.device

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.databinding.ViewDataBinding
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.google.gson.JsonParser
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.radarScan.RandomView
import com.ziwuxian.c2.R

import kotlinx.android.synthetic.main.fragment_device_add.*

import org.jetbrains.anko.onClick

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * 添加设备
 */
class DeviceAddFragment : TitleFragment<ViewDataBinding>() {

    /** 扫描动画 */
    private var animP: AnimationDrawable? = null
    private var currentScanningItem: Int = 0
    /**
     * Taken from `deviceMode.gwNow`; when it is null the screen closes at once, and
     * `onDestroyView` skips the "disallow" command.
     */
    var gw: GwInfo? = null

    /**
     * Counts distinct devices only, because it grows only when a device is not already in
     * `devices`, and its value is shown in `tv_scan`.
     */
    private var sum: Int = 0
    private val scanSpeed = 5
    private var scanAngle = 1f
    private var rxManager = RxManage()
    /**
     * Holds the slots that are still free; `foundDevice` removes each slot it fills, so at most
     * ten devices are drawn, while later ones are still counted.
     */
    private var list_views: MutableList<RandomView> = ArrayList()
    private var devices: ArrayList<Device> = ArrayList()

    val deviceMode by lazy { DeviceMode(context) }


    override fun initView() {
        setText("添加设备")
        setRightText("完成")
        gw = deviceMode.gwNow

        // Returning here leaves no command sent and no listener registered for this screen.
        if (gw == null) {
            showToast("请添加智能控制器")
            close()
            return
        }

        initData()

        centerImage.onClick { _ ->

            //停止
            val cmd_allow = if (rb_add.isRippleAnimationRunning) {
                deviceMode.netCenter.commandUtils!!.nodeInCmd(gw!!.gw_mac!!, "disallow")
            } else {//开始配网
                deviceMode.netCenter.commandUtils!!.nodeInCmd(gw!!.gw_mac!!, "allow")
            }
            deviceMode.sendCmd(cmd_allow)
        }

        //开始扫描
        deviceMode.sendCmd(deviceMode.netCenter.commandUtils!!.nodeInCmd(gw!!.gw_mac!!, "allow"))
        //开始波动动画
        startAnim()

        //返回信息
        deviceMode.addListener(CommandUtils.api.NODE_IN_CMD_RETURN)?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                Action1 {
                    Logger.i("${CommandUtils.api.NODE_IN_CMD_RETURN}:$it")

                    // A retcode of 0 means success, and `data.action` names the mode now active;
                    // any other code shows a retry toast and stops the animation.
                    val element = JsonParser().parse(it.toString())
                    val jObject = element.asJsonObject
                    val ret_code = jObject.get("retcode").asInt
                    if (ret_code == 0) {
                        val data = jObject.get("data")
                        val action = data.asJsonObject["action"].asString
                        if (action != null && action == "allow") {
                            startAnim()
                        } else if (action == "disallow") {
                            stopAnim()
                        }
                    } else {
                        showToast("扫描失败，请重试")
                        stopAnim()
                    }
                }
                , Action1<Throwable> {}
        )

        // Clearing the channel first keeps a repeated `initView` from stacking a second subscriber
        // on it.
        rxManager.clear("action_node_in_advDeviceAddFragment")
        rxManager.on("action_node_in_advDeviceAddFragment", Action1 { it1 ->

            if (it1 is Device) {

                // Switches are named by their channel count `pnum` from 1 to 4; any other `pnum`
                // keeps the existing name.
                if (it1.dtype == Device.type.DEVICE_TYPE_SWITCH) {//对开关作处理（开关名字）
                    when (it1.pnum) {
                        1 -> it1.dname = "一路开关"
                        2 -> it1.dname = "二路开关"
                        3 -> it1.dname = "三路开关"
                        4 -> it1.dname = "四路开关"
                    }
                } else {//对安防和其他
                    // Security types take their name from `type_security_maps`, and every other
                    // type from `type_maps`.
                    if (Device.type.isSecurity(it1.dtype)) {
                        it1.dname = Device.type.type_security_maps[it1.dtype]
                    } else {
                        it1.dname = Device.type.type_maps[it1.dtype]
                    }
                }

                // Duplicates are detected with `contains`, so a repeated report of the same device
                // is neither counted nor drawn again.
                if (!devices.contains(it1)) {
                    devices.add(it1)
                    sum++
                    tv_scan.text = "已扫描出 $sum 个设备,点击“完成”结束扫描"
                    foundDevice(it1)
                }
            }
        })
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }


    override fun layoutRes(): Int {
        return R.layout.fragment_device_add
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {

        // Tells the gateway to stop accepting new nodes once this screen goes away.
        if (gw != null) {
            deviceMode.sendCmd(deviceMode.netCenter.commandUtils!!.nodeInCmd(gw!!.gw_mac!!, "disallow"))
        }
        rxManager.clear()
        stopAnim()
        deviceMode.clearListener(CommandUtils.api.NODE_IN_CMD_RETURN)
        rb_add?.clearAnimator()
        super.onDestroyView()
    }

    /**
     * Registers the ten slots in a fixed order; tapping a slot opens editing only when it already
     * holds a device.
     */
    private fun initData() {

        list_views.add(rv_1)
        list_views.add(rv_2)
        list_views.add(rv_3)
        list_views.add(rv_4)
        list_views.add(rv_5)
        list_views.add(rv_6)
        list_views.add(rv_7)
        list_views.add(rv_8)
        list_views.add(rv_9)
        list_views.add(rv_10)

        for (rv in list_views) {
            rv.onClick {
                val device = rv.controlDevice?.device
                if (device != null) {
                    baseActivity?.let { DeviceActivity.skip.deviceEdit(it, device) }
                }
            }
        }
    }

    /**
     * 添加新设备
     */
    private fun foundDevice(device: Device) {
        if (list_views.size != 0) {
            // With 10 free slots, `Math.random() * 9` lies in [0, 9) and truncates to an index
            // from 0 to 8. The last slot is picked only when it is the sole one left, because
            // `size - 1` is then 0.
            val index = (Math.random() * (list_views.size - 1) + 0).toInt()
            val randomView = list_views[index]
            list_views.remove(randomView)
            randomView.setDeviceView(device, rxManager)
            // The slot is made visible and then pops in, scaling 0 → 1.2 → 1 over 400 ms.
            val set = AnimatorSet()
            set.duration = 400
            set.interpolator = AccelerateDecelerateInterpolator()
            val animators = ArrayList<Animator>()
            val scaleX = ObjectAnimator.ofFloat(randomView, "ScaleX", 0f, 1.2f, 1f)
            animators.add(scaleX)
            val scaleY = ObjectAnimator.ofFloat(randomView, "ScaleY", 0f, 1.2f, 1f)
            animators.add(scaleY)
            set.playTogether(animators)
            randomView.visibility = View.VISIBLE
            set.start()
        }
    }

    fun startAnim() {
        // The frame animation is loaded only when `animP` is null; `stopAnim` resets it, so the
        // next start reloads the drawable.
        if (animP == null) {
            centerImage.setImageResource(R.drawable.device_add_anim)
            animP = centerImage.drawable as AnimationDrawable
        }
        animP?.start()
        rb_add.startRippleAnimation()
    }

    fun stopAnim() {
        animP?.stop()
        // The safe call matters here because this also runs from `onDestroyView`.
        rb_add?.stopRippleAnimation()
        animP = null
    }

}
