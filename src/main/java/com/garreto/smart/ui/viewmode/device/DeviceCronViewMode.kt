/*
 * View model for one device's timers: it shows the device's saved schedule entries in a list and
 * edits one new entry in a form. The scrons list backs the adapter and is refilled in place from
 * the gateway (getCrons) or from local storage (getCronCache). createAdd starts a fresh entry in
 * deviceAddTime, and the pickers fill it in. addFinish sends the entry to the gateway, then
 * reloads the list. Port-state changes come either from a direct toggle or from a separate state
 * screen whose answer arrives on an rxManage channel keyed by the device id; clear cancels both
 * subscriptions and all listeners.
 */
package com.garreto.smart.ui.viewmode.device

import android.app.Activity
import android.content.Context
import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.view.View

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceCron
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.RecycleViewDivider
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.data.Type
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode
import com.ziwuxian.c2.R

import org.jetbrains.anko.layoutInflater

import rx.Subscription
import rx.functions.Action1

/**
 * The fragment is cast to BaseFragment for the base class. A non-null crons list is used as the
 * backing list itself, not copied.
 */
class DeviceCronViewMode<T : ViewDataBinding>(baseFragment: TitleFragment<T>, device: Device, crons: List<DeviceCron.CronBean>?) : BaseViewModel<T>(baseFragment as BaseFragment<T>) {
    object Mode {

    }

    /**
     * Refills clear and re-add into this same list so the adapter built in initAdapter keeps
     * seeing it.
     */
    var scrons: MutableList<DeviceCron.CronBean> = mutableListOf()
    /**
     * Cancelled before each getCrons call, so only one fetch is live at a time.
     */
    var deviceCronJob: Subscription? = null
    var cronAdapter: ObservableField<BaseQuickAdapter<DeviceCron.CronBean, BaseViewHolder>> = ObservableField()
    var did: String = ""
    var device: Device? = null
    var context: Context? = null
    var gw: GwInfo? = null
    /**
     * Taken from the device's first port in init; getCrons keeps only entries with this pid.
     */
    var pid: Int = 1
    var titleFragment: TitleFragment<T>? = null
    var deviceSetJob: Subscription? = null
    val rxManage: RxManage = RxManage()
    var deviceAddTime: ObservableField<DeviceCron.CronBean> = ObservableField(DeviceCron.CronBean())
    var view_time_add_visible: ObservableField<Int> = ObservableField(View.GONE)
    var view_time_list_visible: ObservableField<Int> = ObservableField(View.VISIBLE)
    /**
     * createAdd resets this to -1.
     */
    var change_position = -1
    var buttonOnclick: BindingClick.OnButtonClick = object : BindingClick.OnButtonClick {
        override fun onClickView(view: View, action: String) {
            when (action) {
                "state" -> if (this@DeviceCronViewMode.device?.dtype == Device.type.DEVICE_TYPE_PERCENT_CURTAIN) {
                    skipDeviceState()
                }else if (this@DeviceCronViewMode.device?.dtype == Device.type.DEVICE_TYPE_MONORAIL_CURTAIN) {
                    skipDeviceState()
                }else if (this@DeviceCronViewMode.device?.dtype == Device.type.DEVICE_TYPE_RGB) {
                    skipDeviceState()
                }else if (this@DeviceCronViewMode.device?.dtype == Device.type.DEVICE_TYPE_RGB_BELT) {
                    skipDeviceState()
                }else if (this@DeviceCronViewMode.device?.dtype == Device.type.DEVICE_TYPE_INFRARED) {
                    skipDeviceState()
                }else {
                    //普通控制处理
                    val state = deviceAddTime.get().state_name == "关闭"//切换状态
                    val pstate = DeviceControl.getControlCmd(state,this@DeviceCronViewMode.device!!)
                    deviceAddTime.get().pstate = pstate
                    deviceAddTime.notifyChange()
                }
            }
        }
    }
    /**
     * Built on first use; init touches it through getGwNow.
     */
    val deviceMode: DeviceMode by lazy(DeviceCronViewModeDeviceModeClosure2(baseFragment))
    init {
        if (crons != null){
            this.scrons = crons as MutableList<DeviceCron.CronBean>
        }
        did = device.did!!
        // Throws if the device has no ports; everything here works on port 0 only.
        pid = device.pinfo!![0].pid
        this.device = device
        //红外处理
        if (this.device!!.dtype == Device.type.DEVICE_TYPE_INFRARED) this.device!!.pinfo!![0].pstate = "10000100"
        if (this.device == null) {
            baseFragment.showToast("数据错误，请稍后再试")
            baseFragment.close()
        }
        this.titleFragment = baseFragment
        this.context = baseFragment.baseActivity as Context?
        gw = deviceMode.getGwNow()
        initAdapter()
        if (gw == null) {
            baseFragment.close()
            baseFragment.showToast("请添加智能控制器")
        }
    }
    /**
     * Copies the entry's pstate into port 0 (both pstate and last_pstate) so the state screen
     * opens at the entry's value; 1001 is the request code.
     */
    fun skipDeviceState() {
        device!!.pinfo!![0].pstate = deviceAddTime.get().pstate
        // Throws if the entry has no pstate yet.
        device!!.pinfo!![0].last_pstate=deviceAddTime.get().pstate!!
        DeviceActivity.skip.deviceState(baseFragment?.baseActivity!! as Activity, 1001, device!!, DeviceControlViewMode.Mode.DEVICE_CRON_STATE)
        //清理掉之前
        rxManage.clear(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE + ":" + device!!.did)
        rxManage.on(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE + ":" + device!!.did, Action1 { obj ->
            if (obj is String)
                rxManage.clear(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE + ":" + device!!.did)
            if (obj is Device) {
                deviceAddTime.get().pstate = obj.pinfo!![0].pstate
                deviceAddTime.notifyChange()
                rxManage.clear(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE + ":" + device!!.did)
            }
        })
    }

    fun onDestroy() {
        clear()
    }

    fun clear() {
        // Stops pending gateway calls and drops every rxManage listener, including one left by
        // skipDeviceState.
        if (deviceCronJob != null) deviceCronJob!!.unsubscribe()
        if (deviceSetJob != null) deviceSetJob!!.unsubscribe()
        rxManage.clear()
    }

    /**
     * 创建新的设置时间
     */
    fun createAdd(): Boolean {
            change_position = -1
            val cronBean = DeviceCron.CronBean()
            // Milliseconds become whole seconds so the id fits in an Int, whose maximum of
            // 2,147,483,647 is well above current second counts.
            cronBean.cid = (CommonUtils.getTimestamp() / 1000).toInt()
            // A new entry starts from port 0's current state.
            cronBean.pstate = device!!.pinfo!![0].pstate
            cronBean.cexe = 1
            cronBean.pid = pid
            cronBean.dtype = device!!.dtype!!
            deviceAddTime.set(cronBean)
            deviceAddTime.notifyChange()
            return true
    }

    /**
     *  初始化适配器
     */
    fun initAdapter() {
        // The adapter gets this view model and the shared scrons list.
        cronAdapter.set(DeviceCronViewModeInitAdapterClosure(this,R.layout.layout_device_cron_item,scrons))
        // The empty view is attached only if the list is empty when the adapter is built, not
        // after later refills.
        if (scrons.size <= 0) {
            val noDataView = context!!.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            noDataView.setOnClickListener(DeviceCronViewModeInitAdapterClosure2)
            cronAdapter.get().emptyView = noDataView
            cronAdapter.get().notifyDataSetChanged()
        }
    }

    /**
     * Lazy, so it needs context, which init sets before any use.
     */
    val divider:RecycleViewDivider by lazy { RecycleViewDivider(context) }
    /**
     *  选择时间类型
     */
    fun setTimeMode() {
        val list = ArrayList<ItemDialogEntity>()
        list.add(ItemDialogEntity("每天执行", 0))
        list.add(ItemDialogEntity("自定义", 0))
        list.add(ItemDialogEntity("单次日期", 0))
        list.add(ItemDialogEntity("循环日期", 0))
        list.add(ItemDialogEntity("每月日期", 0))
        val itemDialog = ItemDialog(context, 0, list)
        // The closure receives this view model and handles whichever of the five entries, listed
        // in fixed order, is picked.
        itemDialog.setItemClickListener(DeviceCronViewModeSetTimeModeClosure(this))
        itemDialog.show()
    }

    /**
     *  选择启动时间（时:分）
     */
    fun setSpecificTime() {

        val mDialogHourMinute = TimePickerDialog.Builder()
                .setTitleStringId("启动时间")
                .setType(Type.HOURS_MINS)
                .setMinuteText("")
                .setHourText("").setThemeColor(baseFragment!!.baseActivity!!.resources.getColor(R.color.colorPrimary))
                .setCallBack(object : OnDateSetListener {
                    override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {
                        // The text after the first space is the time. If that part is "08:30",
                        // times is ["08","30"], giving hour 8 and min 30; dropLastWhile only
                        // removes trailing empty pieces.
                        val curtime = CommonUtils.parseDateTime(millseconds)
                        val current = curtime.split(" ")[1]
                        val times = current.split(":".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
                        deviceAddTime.get().hour = times[0].toInt()
                        deviceAddTime.get().min = times[1].toInt()
                        deviceAddTime.notifyChange()
                    }
                })
                .build()
        mDialogHourMinute.show(baseFragment!!.baseActivity!!.supportFragmentManager, "hour_minute")
    }

    fun getCrons() {
        if (deviceCronJob != null) deviceCronJob!!.unsubscribe()
        // Later results replace earlier ones in scrons entirely.
        deviceCronJob = deviceMode.getDeviceCron(gw!!.gw_mac!!, did)
                .subscribe({ cronList ->
                    val lists = mutableListOf<DeviceCron.CronBean>()
                    if (cronList.cron != null) {
                        for (cronBean in cronList.cron!!) {
                            // Entries for other ports on the same device are dropped; the kept
                            // ones get the device's dtype.
                            if (cronBean.pid == pid) {
                                cronBean.dtype = device!!.dtype!!
                                lists.add(cronBean)
                            }
                        }
                    }
                    // Clears in place, keeping the list object the adapter holds.
                    scrons.removeAll(scrons)
                    scrons.addAll(lists)
                    // Signals the ObservableField holding the adapter rather than calling the
                    // adapter's own notify method.
                    cronAdapter.notifyChange()
                },
                        { throwable ->
                            Logger.e(throwable.toString())
                            // On failure the list is left as it was and only a toast is shown.
                            baseFragment?.showToast("请稍后再试")
                        },
                        DeviceCronViewModeGetCronsClosure3
                )

    }

    fun getCronSize(): Int {
        return scrons.size
    }

    /**
     *  发送设置定时
     */
    fun addFinish() {
        // Sends the entry being edited, which createAdd and the pickers prepared.
        deviceMode.setDeviceCron(deviceAddTime.get(), gw!!.gw_mac!!, did)
                .subscribe({
                    // On success the form is hidden, the list and the title's right button are
                    // updated, and getCrons fetches the list again so it includes the new entry.
                    view_time_add_visible.set(View.GONE)
                    view_time_list_visible.set(View.VISIBLE)
                    titleFragment?.setRightVisibility(View.GONE)
                    view_time_add_visible.notifyChange()
                    view_time_list_visible.notifyChange()
                    getCrons()
                },{
                    // On failure the form stays open with its values, so the user can retry.
                    baseFragment?.showToast("添加定时失败，请稍后再试")
                },
                        DeviceCronViewModeAddFinishClosure3)
    }

    /**
     * Unlike getCrons, this keeps entries for every port and does not set dtype; it throws if the
     * local query returns null.
     */
    fun getCronCache() {
        scrons.removeAll(scrons)
        val cron = deviceMode.queryDeviceCron(did)
        if (cron!!.cron != null) {
            scrons.addAll(cron.cron!!)
        }
        cronAdapter.notifyChange()
    }
}
