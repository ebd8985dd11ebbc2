/*
 * Reads a camera's clock and time zone setting on a background thread and shows them, then lets
 * the user edit the date, hour and time zone in picker dialogs. initView must run first: it parses
 * the camera from the activity intent, closes the screen if that fails, starts the request and
 * wires every click handler. The zone list, its adapter and the choice dialog share timeZoneIndex,
 * which holds a position in zone_list whether it came from the device or from a tap. The save and
 * local-time buttons are handled by separate closure objects given this fragment.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralnoto.sdk.setting.DateTimeInfo
import com.ralnoto.sdk.setting.DeviceDateTimeSetting
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.dialog.ItemChoiceDialog
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.data.Type
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener
import com.lorrevio.c2.R

import org.jetbrains.anko.onClick

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NvCameraSettingTime : TitleFragment<ViewDataBinding>() {

    override fun layoutRes() = com.ziwuxian.c2.R.layout.fragment_nvcamera_setting_time

    internal var time: DateTimeInfo? = null
    var deviceCamera: DeviceCamera? = null

    override fun initView() {
        setText("时间配置")
        setRightVisibility(View.GONE)
        deviceCamera = CommonUtils.getGson().fromJson(baseActivity!!
                .intent.getStringExtra("NvCameraActivityCamera"),
                DeviceCamera::class.java)
        if (deviceCamera == null) {
            showToast("打开设备失败")
            close()
        } else {
            showProgress()
            // Drops any earlier request before replacing it, so only one device read can update
            // the views at a time.
            request?.unsubscribe()
            // The SDK call runs on the io scheduler and the result is handled on the main thread,
            // where the views are touched.
            request = Observable.just(deviceCamera)
                    .subscribeOn(Schedulers.io())
                    .map { DeviceDateTimeSetting.getDateTime(deviceCamera!!.nvCamera) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hideProgress()
                        // Only a non-null result whose result code is 256 counts as success;
                        // anything else shows a toast and closes the screen.
                        if (null != it && it.getnResult() == 256) {
                            // The device index is shifted by 12 and must land in 0..24 to name a
                            // zone_list entry; device index 8 gives position 20. Out-of-range
                            // values leave the zone text and timeZoneIndex unchanged.
                            if (it.getnTimeZoneIndex() + 12 >= 0 && it.getnTimeZoneIndex() + 12 < zone_list.size) {
                                view!!.findViewById<TextView>(R.id.tv_time_zone).text = zone_list[it.getnTimeZoneIndex() + 12]
                                timeZoneIndex = it.getnTimeZoneIndex() + 12
                            }
                            view!!.findViewById<TextView>(R.id.tv_time_now).text = it.strTime
                            // The date and hour fields are filled only when strTime splits on a
                            // single space into exactly two parts. The full string is still shown
                            // above.
                            val split = it.strTime.split(" ")
                            if (split.size == 2) {
                                view!!.findViewById<TextView>(R.id.tv_time_date).text = split[0]
                                view!!.findViewById<TextView>(R.id.tv_time_hour).text = split[1]
                            }
                        } else {
                            showToast("请求超时，请稍后再试")
                            close()
                        }
                        time = it
                    }, {
                        hideProgress()
                        showToast("请求超时，请稍后再试")
                        close()
                    })
            view!!.findViewById<LinearLayout>(R.id.ll_time_date).onClick {
                val mDialogYearMonthDay = TimePickerDialog.Builder()
                        .setTitleStringId("日期设置")
                        .setType(Type.YEAR_MONTH_DAY)
                        .setDayText("")
                        .setMonthText("")
                        .setYearText("")
                        .setThemeColor(context!!.resources.getColor(com.ziwuxian.c2.R.color.colorPrimary))
                        .setCallBack(object : OnDateSetListener {
                            override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
                                // Keeps only the date part before the space. The date part must
                                // split on dashes into at least three pieces.
                                val split = CommonUtils.parseDateTime(millseconds).split(" ")
                                val text = split[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                view!!.findViewById<TextView>(R.id.tv_time_date).text = "${text[0]}-${text[1]}-${text[2]}"
                            }
                        })
                        .build()
                mDialogYearMonthDay.show(baseActivity!!.supportFragmentManager, "year_month_day")
            }
            view!!.findViewById<LinearLayout>(R.id.ll_time_hour).onClick(NvCameraSettingTimeInitViewClosure5(this))
            dialog = ItemChoiceDialog(baseActivity, 0, adapter)
            dialog?.setTitle("选择时区")
            view!!.findViewById<LinearLayout>(R.id.ll_time_zone).onClick {
                // Shows the dialog only if it is not already open. The confirm button is hidden
                // because tapping a row applies the choice at once.
                if (!dialog!!.isShowing) dialog!!.show()
                dialog!!.sureButton.visibility = View.GONE
            }
            view!!.findViewById<Button>(R.id.btn_save).onClick(NvCameraSettingTimeInitViewClosure7(this))
            view!!.findViewById<Button>(R.id.btn_loc_time).onClick(NvCameraSettingTimeInitViewClosure8(this))
        }
    }

    /**
     * Holds 25 entries ordered from GMT-12 to GMT+12, so list position equals the device index
     * plus 12.
     */
    var zone_list = mutableListOf("(GMT-12)埃尼威托克岛",
            "(GMT-11)萨摩亚", "(GMT-10)夏威夷", "(GMT-9)阿拉斯加", "(GMT-8)太平洋时间",
            "(GMT-7)山区标准时间", "(GMT-6)中部标准时间", "(GMT-5)东部标准时间", "(GMT-4)大西洋时间",
            "(GMT-3)巴西利亚", "(GMT-2)中大西洋", "(GMT-1)亚述尔群岛", "(GMT-0)格林威治",
            "(GMT+1)罗马", "(GMT+2)以色列", "(GMT+3)莫斯科", "(GMT+4)巴库", "(GMT+5)新德里",
            "(GMT+6)Dhakar", "(GMT+7)曼谷", "(GMT+8)北京", "(GMT+9)东京", "(GMT+10)悉尼",
            "(GMT+11)马加丹", "(GMT+12)惠灵顿")
    val adapter: BaseQuickAdapter<String, BaseViewHolder> = object : BaseQuickAdapter<String, BaseViewHolder>(com.ziwuxian.c2.R.layout.layout_dialog_choice_item_item, zone_list) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.getView<CheckBox>(com.ziwuxian.c2.R.id.cb_choice).visibility = View.GONE
            helper.setText(com.ziwuxian.c2.R.id.tv_dialog_content, item)
            // A row tap stores the row's adapter position in timeZoneIndex, which uses the same
            // 0..24 scale as the device value set in initView.
            helper.getView<RelativeLayout>(com.ziwuxian.c2.R.id.ll_dialog_item).onClick {
                this@NvCameraSettingTime.view!!.findViewById<TextView>(R.id.tv_time_zone).text = item
                timeZoneIndex = helper.adapterPosition
                dialog?.dismiss()
            }
        }
    }

    var dialog: ItemChoiceDialog? = null
    /**
     * Kept so the pending read can be cancelled on re-entry to initView and in onDestroy.
     */
    var request: Subscription? = null

    override fun initViewMode() {}

    override fun updateView() {}

    override fun onDestroy() {
        // Unsubscribes so a late result cannot reach the views of a destroyed fragment.
        request?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Stays 0, the first zone_list entry, until the device answers or the user picks a zone.
     */
    internal var timeZoneIndex: Int = 0
}
