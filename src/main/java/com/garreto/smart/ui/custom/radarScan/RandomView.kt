/*
 * Builds one device marker for a radar scan display: a vertical stack of a randomly sized icon
 * over a background image, with the device name below it. setDeviceView creates the child views
 * and attaches a DeviceControl listener that renames the label when a SET_DEV_INFO_RETURN action
 * delivers a Device. It assigns dtype last. The dtype setter picks the icon drawable by device
 * type and loads it through Glide into imageView, so it only shows an icon once setDeviceView has
 * created that view.
 */
package com.garreto.smart.ui.custom.radarScan

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.PixelUtil
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.ziwuxian.c2.R

import org.jetbrains.anko.textColor

class RandomView : LinearLayout {
    var did: String = ""

    /**
     * Setting a type maps it to a radar icon. Unmatched types fall back to the same icon as
     * DEVICE_TYPE_SWITCH, and both lock types share one icon.
     */
    var dtype: String = ""
        set(value) {
            field = value
            var id: Int
            when {
                value == Device.type.DEVICE_TYPE_SWITCH -> id = R.drawable.iv_radar_0100
                value == Device.type.DEVICE_TYPE_RGB -> id = R.drawable.iv_radar_0058
                value == Device.type.DEVICE_TYPE_RGB_BELT -> id = R.drawable.iv_radar_0059
                value == Device.type.DEVICE_TYPE_SOCKET -> id = R.drawable.iv_radar_0056
                value == Device.type.DEVICE_TYPE_LOCK -> id = R.drawable.iv_radar_000a
                value == Device.type.DEVICE_TYPE_LOCK_SIMPLE -> id = R.drawable.iv_radar_000a
                value == Device.type.DEVICE_TYPE_USB -> id = R.drawable.iv_radar_0066
                value == Device.type.DEVICE_TYPE_LAMP -> id = R.drawable.iv_radar_0057
                value == Device.type.DEVICE_TYPE_SWITCH_SOCKET -> id = R.drawable.iv_radar_0071
                value == Device.type.DEVICE_TYPE_PERCENT_CURTAIN -> id = R.drawable.iv_radar_0506
                value == Device.type.DEVICE_TYPE_MONORAIL_CURTAIN -> id = R.drawable.iv_radar_0202
                value == Device.type.DEVICE_TYPE_DOUBLE_CURTAIN -> id = R.drawable.iv_radar_0212
                value == Device.type.DEVICE_TYPE_MANIPULATOR -> id = R.drawable.iv_radar_0222
                value == Device.type.DEVICE_TYPE_WINDOW_SASH -> id = R.drawable.iv_radar_0232
                value == Device.type.DEVICE_TYPE_INFRARED -> id = R.drawable.iv_radar_0054
                value == Device.type.DEVICE_TYPE_SCENE -> id = R.drawable.iv_radar_0101
                value == Device.type.DEVICE_TYPE_INUNDATE -> id = R.drawable.iv_radar_9940
                value == Device.type.DEVICE_TYPE_HUMAN_INFRARED -> id = R.drawable.iv_radar_9941
                value == Device.type.DEVICE_TYPE_HUMAN_DOUBLE_INFRARED -> id = R.drawable.iv_radar_9948
                value == Device.type.DEVICE_TYPE_INFRARED_CURTAIN -> id = R.drawable.iv_radar_9942
                value == Device.type.DEVICE_TYPE_APPEAL -> id = R.drawable.iv_radar_9943
                value == Device.type.DEVICE_TYPE_RESPONSE -> id = R.drawable.iv_radar_9944
                value == Device.type.DEVICE_TYPE_GAS_ALARM -> id = R.drawable.iv_radar_9945
                value == Device.type.DEVICE_TYPE_FIRE_ALARM -> id = R.drawable.iv_radar_9946
                value == Device.type.DEVICE_TYPE_CARBON_ALARM -> id = R.drawable.iv_radar_9949
                value == Device.type.DEVICE_TYPE_SMOKE_ALARM -> id = R.drawable.iv_radar_9947
                else -> id = R.drawable.iv_radar_0100
            }
            // While imageView is still null, as before setDeviceView runs, nothing is loaded and
            // the type is only stored. The drawable also serves as the placeholder, so no blank
            // frame shows while Glide loads.
            imageView?.context?.let { Glide.with(it).load(id).dontAnimate().placeholder(id).into(imageView as ImageView) }
        }

    /**
     * Recreated on each setDeviceView call; its listener keeps the label in step with device
     * renames.
     */
    var controlDevice: DeviceControl? = null
    var textView: TextView? = null
    var imageView: ImageView? = null
    var device: Device? = null
    /**
     * Random base size in dp from the last setDeviceView call, from 30 up to but not including 60.
     */
    var size = 0.0

    fun init(context: Context) {

    }

    /**
     * Reads and writes the label text. Before the label exists it reads as an empty string and
     * writes are ignored.
     */
    var text: String
        get() = if (textView != null) textView!!.text as String else ""
        set(data) {
            if (textView != null) {
                textView!!.text = data
            }
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setDeviceView(device: Device?, rxManage: RxManage) {
        if (device != null) {
            // Clearing first lets a repeated call replace the old icon and label instead of adding
            // a second set. A null device leaves the current views untouched.
            if (childCount != 0) {
                this.removeAllViews()
            }
            this.orientation = LinearLayout.VERTICAL
            // The two flags occupy separate bits, so their sum equals Gravity.CENTER.
            this.gravity = Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL
            controlDevice = DeviceControl(device, rxManage, "RandomView", true)
            controlDevice?.deviceListener = object : DeviceControl.DeviceListener {
                override fun OnDeviceListener(action: String, obj: Any) {
                    when {

                        // Only a Device payload updates the label; other payload types for this
                        // action are ignored.
                        action.equals(CommandUtils.api.SET_DEV_INFO_RETURN) -> {
                            if (obj is Device) {
                                textView?.text = obj.dname
                            }
                        }
                    }
                }
            }
            imageView = ImageView(context)
            // Example: size 40 gives a 25 dp icon and a 55 dp background, so the centred
            // background always extends 15 dp past the icon on each side.
            size = Math.random() * 30 + 30
            Logger.i("random size:$size")
            val paramsImage = RelativeLayout.LayoutParams(PixelUtil.dp2px(size.toFloat() - 15), PixelUtil.dp2px(size.toFloat() - 15))
            paramsImage.addRule(RelativeLayout.CENTER_IN_PARENT)
            val container = RelativeLayout(context)
            val imageBg = ImageView(context)
            Glide.with(context).load(R.drawable.iv_radar_bg).dontAnimate().placeholder(R.drawable.iv_radar_bg).into(imageBg)
            val paramsBg = RelativeLayout.LayoutParams(PixelUtil.dp2px(size.toFloat() + 15), PixelUtil.dp2px(size.toFloat() + 15))
            paramsBg.addRule(RelativeLayout.CENTER_IN_PARENT)
            container.addView(imageBg, paramsBg)
            // The background is added before the icon so the icon draws on top of it.
            container.addView(imageView, paramsImage)
            val paramsContainer = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.addView(container, paramsContainer)
            textView = TextView(context)
            textView?.text = device.dname
            textView?.textColor = Color.WHITE
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            this.addView(textView, params)
            // Assigned last so the setter finds imageView already in place and loads the icon. The
            // !! throws if the device has no type.
            dtype = device.dtype!!
        }
    }

}
