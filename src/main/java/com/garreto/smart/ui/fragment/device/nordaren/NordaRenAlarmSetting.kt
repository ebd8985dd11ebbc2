/*
 * Implements the alarm settings screen for one camera, which loads the device's motion detection
 * parameters, TF card data and alarm switch state through a shared view model, then lets the user
 * edit them. initView reads the camera from the activity intent, shows a progress dialog, starts
 * three device requests and arms a 10-second timeout that closes the page if loading is still
 * shown. Both the preset rows (day, night, all day) and the custom time dialog write beginTime and
 * endTime straight into the shared xmMotionParam, and the ruler writes detectionSense into it. The
 * four show* methods then highlight the chosen row. initData needs xmMotionParam to be set
 * already, because it reads it with non-null assertions to pick which row starts highlighted.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.kyleduo.switchbutton.SwitchButton
import com.nordaren.core.model.XmMotionParam
import com.nordaren.core.model.XmTFCard
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.custom.dialog.TimeChoiceDialog
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.ziwuxian.c2.R
import com.zkk.view.rulerview.RulerView

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenAlarmSetting : TitleFragment<ViewDataBinding>() {

    /**
     * Parsed from the "NordaRenActivityCamera" intent extra in initView; every request later
     * converts its dev_id with toInt(), so initView must succeed before any of them run.
     */
    internal var deviceCamera: DeviceCamera? = null
    /**
     * Starts at 3 because initView starts three device requests; canHideProgress lowers it by one
     * per call and hides the progress dialog once it reaches 0.
     */
    private var progressCount: Int = 3
    /**
     * Created in initData; it stays null until then, and the custom-row click does nothing while
     * it is null.
     */
    internal var timeChoiceDialog: TimeChoiceDialog? = null
    /**
     * 25 hour labels "00" to "24", passed as both the start and end columns of the time dialog;
     * onSelect turns a pick back into an Int, so the hours kept run from 0 to 24.
     */
    private var Time: MutableList<String> = mutableListOf(
            "00",
            "01",
            "02",
            "03",
            "04",
            "05",
            "06",
            "07",
            "08",
            "09",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24"
    )
    /**
     * Obtained through getInstance with the application object, so it is not tied to this
     * fragment's lifecycle.
     */
    internal val nordaRenViewMode: XmMonitorViewMode = XmMonitorViewMode.getInstance(BaseApplication.getInstance())
    /**
     * Shared state that every click handler, the ruler listener and initData read and change;
     * handlers use ?. or null checks, but initData asserts it is non-null.
     */
    var xmMotionParam: XmMotionParam? = null
    internal var xmTFCards: List<XmTFCard?>? = null
    /**
     * Cleared in onDestroy.
     */
    internal val rxManage = RxManage()
    override fun layoutRes(): Int {
        return R.layout.fragment_xm_camera_alarm_setting
    }

    override fun initView() {
        setText("告警设置")
        setRightVisibility(View.GONE)
        // A missing or empty extra shows a failure toast and closes the page before any request is
        // sent.
        val jsonObject: String? = baseActivity?.intent?.getStringExtra("NordaRenActivityCamera")
        if (jsonObject == null || jsonObject == "") {
            showToast("打开失败")
            close()
            return
        }
        // The Gson result is checked separately, because a JSON literal null parses to null even
        // when the string itself is not empty.
        deviceCamera = CommonUtils.getGson().fromJson(jsonObject, DeviceCamera::class.java)
        if (deviceCamera == null) {
            showToast("打开失败")
            close()
            return
        }
        showProgress(false)
        getTFCard()
        getAlarmSwitchState()
        // This is the third request counted by progressCount, after getTFCard and
        // getAlarmSwitchState.
        nordaRenViewMode.xmGetMotionParams(deviceCamera!!.dev_id.toInt(), NordaRenAlarmSettingInitViewListener(this))
        // Leave the page if loading is still running after 10 seconds
        Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The timeout takes effect only if the loading dialog is still showing after
                    // 10 seconds; if the requests have already hidden it, the tick does nothing.
                    if (baseActivity?.mLoadingDialog != null && baseActivity!!.mLoadingDialog!!.isShowing) {
                        showToast("请求超时")
                        hideProgress()
                        close()
                    }
                }
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }

    var value_old: Float = 0f

    /**
     * Each preset row writes a fixed hour pair, with day 8 to 18, night 18 to 8 and all day 0 to
     * 24. If xmMotionParam is still null, the safe calls skip the write and only the highlight
     * changes.
     */
    fun initOnClick() {
        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_alarm_sun).onClick {
            xmMotionParam?.beginTime = 8
            xmMotionParam?.endTime = 18
            showSun()
        }
        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_alarm_diy).onClick {
            // The check stops a second show() call while the dialog is already open.
            if (timeChoiceDialog != null && !timeChoiceDialog!!.isShowing) {
                timeChoiceDialog!!.show()
            }
        }
        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_alarm_night).onClick {
            showNight()
            xmMotionParam?.beginTime = 18
            xmMotionParam?.endTime = 8
        }
        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_alarm_all).onClick {
            showAll()
            xmMotionParam?.beginTime = 0
            xmMotionParam?.endTime = 24
        }
        view!!.findViewById<Button>(com.lorrevio.c2.R.id.btn_alarm_next).onClick(NordaRenAlarmSettingInitOnClickClosure5(this))
        // The ruler sends a Float that toInt() truncates, so for example 3.7 is stored as
        // detectionSense 3.
        view!!.findViewById<RulerView>(com.lorrevio.c2.R.id.ruler_height).setOnValueChangeListener { value: Float ->
            if (xmMotionParam != null) {
                xmMotionParam?.detectionSense = value.toInt()
            }
        }
        view!!.findViewById<SwitchButton>(com.lorrevio.c2.R.id.sb_alarm).setOnCheckedChangeListener(NordaRenAlarmSettingInitOnClickClosure7(this))
    }

    fun initData() {
        // The same Time list fills both columns, so the user can pick an end hour earlier than the
        // start hour, as the night preset (18 to 8) does.
        timeChoiceDialog = TimeChoiceDialog(baseActivity, 0, Time, Time)
        timeChoiceDialog!!.setItemSelectListener(object : TimeChoiceDialog.ItemSelectListener {
            // The selection is ignored when xmMotionParam is null, so the label and highlight
            // change only when there is a parameter object to update.
            override fun onSelect(select1: String, select2: String) {
                if (xmMotionParam != null) {
                    xmMotionParam!!.beginTime = select1.toInt()
                    xmMotionParam!!.endTime = select2.toInt()
                    var time: String = ""
                    // Hours below 10 get a leading zero, so begin 7 and end 22 produce
                    // "07:00-22:00", and 24 stays "24:00".
                    if (xmMotionParam!!.beginTime < 10) {
                        time += "0"
                        time += xmMotionParam!!.beginTime.toString() + ":00-"
                    } else {
                        time += xmMotionParam!!.beginTime.toString() + ":00-"
                    }
                    if (xmMotionParam!!.endTime < 10) {
                        time += "0"
                        time += xmMotionParam!!.endTime.toString() + ":00"
                    } else {
                        time += xmMotionParam!!.endTime.toString() + ":00"
                    }
                    // This label text is built the same way as in the custom branch further below;
                    // change both together.
                    view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy).text = time
                    showDiy()
                }
            }
        })

        // Throws if xmMotionParam has not been set yet, so initData must be called only after the
        // motion parameters have arrived.
        val motionParam = xmMotionParam
        // The presets are matched in order, and any other pair falls through to custom. For
        // example, 8/18 highlights day, 18/8 highlights night, and 6/20 highlights custom with the
        // label "06:00-20:00".
        if (motionParam!!.beginTime == 8 && xmMotionParam!!.endTime == 18) {
            showSun()
        } else if (xmMotionParam!!.beginTime == 0 && xmMotionParam!!.endTime == 24) {
            showAll()
        } else if (xmMotionParam!!.beginTime == 18 && xmMotionParam!!.endTime == 8) {
            showNight()
        } else {
            showDiy()
            var time: String = ""
            if (xmMotionParam!!.beginTime < 10) {
                time += "0"
                time += xmMotionParam!!.beginTime.toString() + ":00-"
            } else {
                time += xmMotionParam!!.beginTime.toString() + ":00-"
            }
            if (xmMotionParam!!.endTime < 10) {
                time += "0"
                time += xmMotionParam!!.endTime.toString() + ":00"
            } else {
                time += xmMotionParam!!.endTime.toString() + ":00"
            }
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy).text = time
        }
        // The ruler starts at the stored detectionSense, with 0 and 5 as the bounds and 0.1 as the
        // step passed to setValue.
        view!!.findViewById<RulerView>(com.lorrevio.c2.R.id.ruler_height).setValue(xmMotionParam!!.detectionSense.toFloat(), 0f, 5f, 0.1f)
    }

    /**
     * Asserts that deviceCamera is non-null, so it is valid only after initView has parsed it.
     */
    fun getAlarmSwitchState() {
        nordaRenViewMode.xmGetAlarmSwitchState(deviceCamera!!.dev_id.toInt(), NordaRenAlarmSettingGetAlarmSwitchStateClosure(this))
    }

    /**
     * Also asserts deviceCamera, so it must follow the parsing in initView, as getAlarmSwitchState
     * does.
     */
    fun getTFCard() {
        nordaRenViewMode.xmGetTFCard(deviceCamera!!.dev_id.toInt(), NordaRenAlarmSettingGetTFCardClosure(this))
    }

    /**
     * Each show* method restyles all four rows. The chosen row gets its active icon and
     * colorPrimary on both texts, and the other three get their normal icon with the system and
     * normal text colors, so exactly one row looks selected.
     */
    private fun showSun() {
        setImage(R.drawable.iv_alarm_setting_sun,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_sun_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_sum).textColor = baseActivity!!.resources.getColor(R.color.colorPrimary)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_sum_time).textColor = baseActivity!!.resources.getColor(R.color.colorPrimary)

        setImage(R.drawable.iv_alarm_setting_night_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_night_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_night).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_night_time).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)

        setImage(R.drawable.iv_alarm_setting_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_all_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_all).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_all_time).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)

        setImage(R.drawable.iv_alarm_setting_diy_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_diy_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy_name).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)
    }

    /**
     * Night row active. Unlike the day handler, its click handler highlights first and then writes
     * the hours; the order makes no difference, because the show* methods only touch views.
     */
    private fun showNight() {
        setImage(R.drawable.iv_alarm_setting_sun_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_sun_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_sum).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_sum_time).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)

        setImage(R.drawable.iv_alarm_setting_night,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_night_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_night).textColor = baseActivity!!.resources.getColor(R.color.colorPrimary)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_night_time).textColor = baseActivity!!.resources.getColor(R.color.colorPrimary)

        setImage(R.drawable.iv_alarm_setting_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_all_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_all).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_all_time).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)

        setImage(R.drawable.iv_alarm_setting_diy_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_diy_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy_name).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)
    }

    /**
     * All-day row active, matching the 0 to 24 pair.
     */
    private fun showAll() {    setImage(R.drawable.iv_alarm_setting_sun_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_sun_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_sum).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_sum_time).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)

        setImage(R.drawable.iv_alarm_setting_night_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_night_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_night).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_night_time).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)

        setImage(R.drawable.iv_alarm_setting_all,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_all_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_all).textColor = baseActivity!!.resources.getColor(R.color.colorPrimary)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_all_time).textColor = baseActivity!!.resources.getColor(R.color.colorPrimary)

        setImage(R.drawable.iv_alarm_setting_diy_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_diy_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy_name).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)
    }

    /**
     * Custom row active. The time label itself is set by the caller, either onSelect or the custom
     * branch of initData.
     */
    private fun showDiy() {    setImage(R.drawable.iv_alarm_setting_sun_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_sun_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_sum).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_sum_time).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)

        setImage(R.drawable.iv_alarm_setting_night_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_night_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_night).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_night_time).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)

        setImage(R.drawable.iv_alarm_setting_normal,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_all_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_all).textColor = baseActivity!!.resources.getColor(R.color.color_system_color)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_all_time).textColor = baseActivity!!.resources.getColor(R.color.color_layout_text_normal)

        setImage(R.drawable.iv_alarm_setting_diy,view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_diy_icon))
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy_name).textColor = baseActivity!!.resources.getColor(R.color.colorPrimary)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_alarm_diy).textColor = baseActivity!!.resources.getColor(R.color.colorPrimary)
    }

    /**
     * Loads a local drawable id through Glide. The same id is used as the placeholder so the icon
     * shows at once, dontAnimate avoids a crossfade between icons, and ic_launcher is the error
     * fallback. A null ImageView is skipped.
     */
    fun setImage(id:Int,imageView:ImageView?){
        if(imageView!=null){
            Glide.with(baseActivity).load(id).placeholder(id).dontAnimate().error(R.mipmap.ic_launcher).into(imageView)
        }
    }

    /**
     * The dialog is hidden only on the call that brings the count to 0 or below, and later calls
     * hide it again without harm.
     */
    fun canHideProgress() {
        progressCount--
        if (progressCount <= 0) {
            hideProgress()
        }
    }

    /**
     * The managed subscriptions are cleared before the superclass tears the fragment down.
     */
    override fun onDestroy() {
        rxManage.clear()
        super.onDestroy()
    }
}
