/*
 * Recording search for a camera. The page keeps the chosen date and start/end times in Short
 * fields, shows them, and lets three pickers change them. search logs in on an IO thread when no
 * working handle exists and asks RecordFileHelper for matching files. Back on the main thread it
 * refills fileList, which the adapter shows and passes, with the tapped position, to
 * NvCameraActivity for playback. Only the latest request is kept, and it is dropped when the page
 * is destroyed.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.activity.NvCameraActivity
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.data.Type
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener
import com.lorrevio.c2.R
import com.ralnoto.sdk.custom.RecordFileInfo
import com.ralnoto.sdk.defines.ResultCode
import com.ralnoto.sdk.media.LoginHandle
import com.ralnoto.sdk.media.LoginHelperEX
import com.ralnoto.sdk.media.RecordFileHelper
import org.jetbrains.anko.onClick
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar

/**
 * 摇头机录像搜索：选日期和起止时间，登录摄像机后列出 SD 卡上的录像，点一条进入回放（NvCameraPlayBack）。
 */
class NvCameraSearchBack : TitleFragment<ViewDataBinding>() {
    var deviceCamera: DeviceCamera? = null
    /**
     * Login handle reused across searches; it is written on the IO thread and handed to playback.
     */
    var deviceParam: LoginHandle? = null

    var nYear: Short = 0
    var nMonth: Short = 0
    var nDay: Short = 0
    var nStartHour: Short = 0
    var nStartMin: Short = 0
    /**
     * The defaults, 00:00 to 23:59, search the whole day.
     */
    var nEndHour: Short = 23
    var nEndMin: Short = 59

    /**
     * This is the same list object the adapter holds, so it is refilled in place and never
     * replaced.
     */
    var fileList: ArrayList<RecordFileInfo> = ArrayList()
    var adapter: BaseQuickAdapter<RecordFileInfo, BaseViewHolder>? = null
    private var request: Subscription? = null

    override fun layoutRes(): Int = R.layout.fragment_nvcamera_search_back

    override fun initView() {
        setText("录像回放")
        setRightVisibility(View.GONE)
        deviceCamera = CommonUtils.getGson().fromJson(baseActivity!!.intent.getStringExtra("NvCameraActivityCamera"), DeviceCamera::class.java)
        // Without a camera nothing else is set up.
        if (deviceCamera == null) {
            showToast("打开失败")
            close()
            return
        }
        val c = Calendar.getInstance()
        nYear = c.get(Calendar.YEAR).toShort()
        // Calendar.MONTH counts from 0, so one is added to get 1..12.
        nMonth = (c.get(Calendar.MONTH) + 1).toShort()
        nDay = c.get(Calendar.DAY_OF_MONTH).toShort()
        showSearchSetting()
        initAdapter()
        initSearchSetting()
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }

    fun showSearchSetting() {
        // %02d pads single digits, so 9:05 shows as 09:05.
        view!!.findViewById<TextView>(R.id.tv_play_back_date).text = String.format("%04d-%02d-%02d", nYear, nMonth, nDay)
        view!!.findViewById<TextView>(R.id.tv_play_back_start).text = String.format("%02d:%02d", nStartHour, nStartMin)
        view!!.findViewById<TextView>(R.id.tv_play_back_end).text = String.format("%02d:%02d", nEndHour, nEndMin)
    }

    fun initAdapter() {
        adapter = object : BaseQuickAdapter<RecordFileInfo, BaseViewHolder>(R.layout.layout_nv_camera_back_item, fileList) {
            // Each row shows the file name, then the start time and the length in seconds.
            override fun convert(helper: BaseViewHolder?, item: RecordFileInfo?) {
                helper!!.setText(R.id.tv_record_name, item!!.strFileName)
                helper.setText(R.id.tv_record_time, item.strStartTime + "  " + item.getnFileTimeLen() + "秒")
                helper.getView<LinearLayout>(R.id.ll_record_item).onClick {
                    // adapterPosition is read at click time, so it matches the tapped row even
                    // after the list changes. Playback gets the whole list and that position.
                    NvCameraActivity.skip.playBack(baseActivity!!, deviceCamera!!, deviceParam!!, fileList, helper.adapterPosition)
                }
            }
        }
        val rv = view!!.findViewById<RecyclerView>(R.id.rv_play_back)
        rv.layoutManager = LinearLayoutManager(baseActivity)
        rv.adapter = adapter
    }

    fun initSearchSetting() {
        view!!.findViewById<TextView>(R.id.tv_play_back_date).onClick {
            TimePickerDialog.Builder()
                    .setTitleStringId("录像日期")
                    .setType(Type.YEAR_MONTH_DAY)
                    .setDayText("")
                    .setMonthText("")
                    .setYearText("")
                    .setThemeColor(baseActivity!!.resources.getColor(R.color.colorPrimary))
                    .setCallBack(object : OnDateSetListener {
                        override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {
                            // Keeps the part before the first space and splits it on '-',
                            // expecting year, month and day in that order.
                            val date = CommonUtils.parseDateTime(millseconds).split(" ")[0].split("-")
                            nYear = date[0].toShort()
                            nMonth = date[1].toShort()
                            nDay = date[2].toShort()
                            showSearchSetting()
                        }
                    })
                    .build()
                    .show(baseActivity!!.supportFragmentManager, "year_month_day")
        }
        view!!.findViewById<TextView>(R.id.tv_play_back_start).onClick {
            TimePickerDialog.Builder()
                    .setTitleStringId("开始时间")
                    .setType(Type.HOURS_MINS)
                    .setMinuteText("")
                    .setHourText("")
                    .setThemeColor(baseActivity!!.resources.getColor(R.color.colorPrimary))
                    .setCallBack(object : OnDateSetListener {
                        override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {
                            // Takes the part after the first space, expecting hour and then minute
                            // separated by ':'.
                            val timeArray = CommonUtils.parseDateTime(millseconds).split(" ")[1].split(":")
                            nStartHour = timeArray[0].toShort()
                            nStartMin = timeArray[1].toShort()
                            showSearchSetting()
                        }
                    })
                    .build()
                    .show(baseActivity!!.supportFragmentManager, "hour_minute")
        }
        // The end time uses a separate closure that receives this fragment.
        view!!.findViewById<TextView>(R.id.tv_play_back_end).onClick(NvCameraSearchBackInitSearchSettingClosure7(this))
        view!!.findViewById<Button>(R.id.btn_search_back).onClick {
            search()
        }
    }

    /** 未登录时先登录摄像机，再按所选日期和时段搜索录像（都在后台线程）。 */
    fun search() {
        // Compares minutes since midnight: a start of 10:30 is 630 and an end of 09:15 is 555, so
        // the search is rejected. Equal times pass.
        if (nStartHour * 60 + nStartMin > nEndHour * 60 + nEndMin) {
            showToast("开始时间不能晚于结束时间")
            return
        }
        showProgress()
        // Drops the previous request so only the newest result updates the list and the progress.
        request?.unsubscribe()
        request = Observable.fromCallable {
            // Logs in only when there is no handle or the last login failed, so a failed login is
            // retried on every search.
            if (deviceParam == null || deviceParam!!.nResult != ResultCode.RESULT_CODE_SUCCESS) {
                deviceParam = LoginHelperEX.getDeviceParamEX(deviceCamera!!.nvCamera, 0)
            }
            if (deviceParam == null || deviceParam!!.nResult != ResultCode.RESULT_CODE_SUCCESS) {
                // null here tells the subscriber that the camera could not be reached.
                null
            } else {
                // Searches the chosen day between the start and end times.
                RecordFileHelper.getRecordFiles(deviceParam, 0, nYear, nMonth, nDay, nStartHour, nStartMin, nEndHour, nEndMin)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    hideProgress()
                    if (list == null) {
                        showToast("连接摄像机失败")
                    } else {
                        fileList.clear()
                        fileList.addAll(list)
                        adapter?.notifyDataSetChanged()
                        // An empty result still clears the old list before the toast.
                        if (list.isEmpty()) {
                            showToast("没有找到录像")
                        }
                    }
                }, { e ->
                    hideProgress()
                    // Exceptions from the login or the file query land here.
                    showToast("搜索失败，请稍后再试")
                })
    }

    override fun onDestroy() {
        // Stops the callback from touching views after the page is gone.
        request?.unsubscribe()
        super.onDestroy()
    }
}
