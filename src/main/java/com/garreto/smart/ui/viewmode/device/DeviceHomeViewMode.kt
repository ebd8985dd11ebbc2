/*
 * Builds the grouped device list for one screen mode and returns that mode's result to the page.
 * refresh re-reads the gateway and loads either zones plus devices or devices alone. The loaded
 * devices are filtered by isShowDevice, split into DeviceControls by createControls, grouped by
 * zone or by type, and wrapped in the DeviceShow subclass chosen by mode before being handed to
 * the publishing closures. rxManage is shared by the refresh listener, the per-device push
 * listeners and the scene-state events, so old device listeners are cleared before each rebuild
 * and all of them are dropped in onDestroy. In trigger mode, call setTris before the load.
 */
package com.garreto.smart.ui.viewmode.device

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.SceneScontent
import com.garreto.smart.base.entity.Zone
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.wheel.WheelView
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode
import com.garreto.wifi.base.entity.DeviceShow
import com.lorrevio.c2.databinding.LayoutDeviceItemItemBinding
import com.ziwuxian.c2.R
import org.jetbrains.anko.onCheckedChange
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * 设备列表（设备页及设备选择页）的 viewmodel
 *
 * 按区域或按类型分组显示当前网关的设备，每组一个 [DeviceShow]（组内为设备端口的网格）。
 * [mode] 决定列表的用途：
 * - [Mode.DEVICE_VIEW_MODE_CONTROL] 控制设备，状态随推送更新，长按弹出设备菜单
 * - [Mode.DEVICE_VIEW_MODE_SELECT_DEVICE] 选择设备，[getSelectDevice] 返回所选设备
 * - [Mode.DEVICE_VIEW_MODE_SELECT_DEVICE_PORT] 选择设备端口（快捷控制），[getSelectDevicePort] 返回所选端口
 * - [Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT] 情景选择端口及其状态，[selectSceneDevicePort] 返回情景内容
 * - [Mode.DEVICE_VIEW_MODE_TRI] 情景触发条件，[sceneTris] 返回触发条件
 */
class DeviceHomeViewMode<T : ViewDataBinding>(baseFragment: BaseFragment<T>, mode: Int) : BaseViewModel<T>(baseFragment) {

    /**
     * Modes are plain Ints compared against the mode property. DEVICE_SELECT_PORT_STATE is an
     * event tag prefix, not a mode.
     */
    object Mode {
        /** 设备控制 */
        val DEVICE_VIEW_MODE_CONTROL = 0
        /** 选择设备 */
        val DEVICE_VIEW_MODE_SELECT_DEVICE = 1
        /** 选择设备端口 */
        val DEVICE_VIEW_MODE_SELECT_DEVICE_PORT = 2
        /** 情景选择设备端口及状态 */
        val DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT = 3
        /** 情景触发设备 */
        val DEVICE_VIEW_MODE_TRI = 4
        /** 设备状态页返回所设状态的事件："DEVICE_SELECT_PORT_STATE:did" */
        val DEVICE_SELECT_PORT_STATE = "DEVICE_SELECT_PORT_STATE"
    }

    /** 默认区域 id */
    private val defaultZoneId = 1000000000

    /**
     * Read on every bind and every rebuild, so a change takes effect from the next refresh. The
     * lazy header initializer sees the constructor argument, not this property.
     */
    var mode: Int = mode

    /**
     * Force-unwrapped in createDeviceShow, so groups can only be built while the fragment has a
     * context.
     */
    var context: Context? = baseFragment.context

    /**
     * Declared lazy, but the gw initializer below calls it, so it is created during construction.
     */
    val deviceMode: DeviceMode by lazy(DeviceHomeViewModeDeviceModeClosure2(baseFragment))

    val systemMode: SystemMode by lazy(DeviceHomeViewModeSystemModeClosure2(baseFragment))

    /** 摄像头头部（只在控制模式下加载） */
    val deviceHomeHeaderViewMode: DeviceHomeHeaderViewMode<*> by lazy(DeviceHomeViewModeDeviceHomeHeaderViewModeClosure2(baseFragment, mode))

    /**
     * Shared by addRefreshListener, every DeviceControl push listener and skipSceneDevice's state
     * events. clear() in onDestroy drops them all.
     */
    val rxManage = RxManage()

    /**
     * A snapshot of the current gateway that refresh re-reads. A null gateway or gw_mac yields an
     * empty list.
     */
    var gw: GwInfo? = deviceMode.getGwNow()

    /**
     * Kept so a new zone load cancels the previous one before it can overwrite a newer list. It is
     * also cancelled in onDestroy.
     */
    var requestZone: Subscription? = null

    var requestDevice: Subscription? = null

    /** 0 按区域  1 按类型 */
    private var showType = 0

    /** 已选的触发条件，重建列表时据此恢复设备的触发状态 */
    var tri: MutableList<Scene.Tri> = ArrayList()

    val deviceShows = ObservableField<MutableList<DeviceShow>>(ArrayList())

    var deviceListAdapter: ObservableField<BaseQuickAdapter<DeviceShow, BaseViewHolder>> = ObservableField()

    /**
     * Each group row hosts a nested RecyclerView that takes its layout manager and adapter from
     * the DeviceShow. The outer adapter is built on the list object that deviceShows holds at the
     * time of this call.
     */
    fun initDeviceListAdapter() {
        deviceListAdapter.set(object : BaseQuickAdapter<DeviceShow, BaseViewHolder>(R.layout.layout_device_item, deviceShows.get()) {
            override fun convert(helper: BaseViewHolder, item: DeviceShow) {
                helper.viewDataBinding?.let {
                    it.setVariable(14, item)
                    it.executePendingBindings()
                }
                val recycle = helper.getView<RecyclerView>(R.id.rv_item)
                recycle.layoutManager = item.getGridLayoutManager()
                (recycle.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                recycle.adapter = item.adapter
                recycle.setHasFixedSize(true)

                // Open-all and close-all are shown only in control mode and are gone in every
                // other mode.
                val visibility = if (mode == Mode.DEVICE_VIEW_MODE_CONTROL) View.VISIBLE else View.GONE
                val openAll = helper.getView<RelativeLayout>(R.id.rl_open_all)
                openAll.visibility = visibility
                openAll.onClick(DeviceHomeViewModeInitDeviceListAdapterConvertClosure1x1(item))
                val closeAll = helper.getView<RelativeLayout>(R.id.rl_close_all)
                closeAll.visibility = visibility
                closeAll.onClick(DeviceHomeViewModeInitDeviceListAdapterConvertClosure1x2(item))
            }
        })
    }

    /**
     * 设备列表更新事件：内容 "NvCamera" 刷新摄像头，其他刷新设备列表
     */
    fun addRefreshListener() {
        // The key embeds mode, so control mode listens on
        // action_update_list_device:0:DeviceHomeViewMode and each mode gets its own events.
        val key = "action_update_list_device:$mode:DeviceHomeViewMode"
        rxManage.clear(key)
        rxManage.on(key, Action1 { obj ->
            if (obj == "NvCamera") {
                if (mode == Mode.DEVICE_VIEW_MODE_CONTROL) {
                    deviceHomeHeaderViewMode.initData()
                }
            } else {
                refresh()
            }
        })
    }

    /**
     * 重新读取当前网关并按当前的显示方式加载设备
     */
    fun refresh(isShowProgress: Boolean = false) {
        // The gateway is re-read each time, so after a gateway switch the list shows that
        // gateway's devices.
        gw = deviceMode.getGwNow()
        if (isShowProgress) {
            baseFragment?.showProgress()
        }
        if (showType == 0) {
            setDeviceByZone()
        } else {
            setDeviceByType()
        }
    }

    fun setShowType(type: Int) {
        showType = type
        // Rebuilds at once with progress shown. Any type other than 0 groups by type.
        refresh(true)
    }

    /**
     * Stored by reference and read by setTriState while controls are built, so it must be set
     * before the load in trigger mode. toggleTri later replaces it with a fresh copy.
     */
    fun setTris(tris: MutableList<Scene.Tri>) {
        tri = tris
    }

    /**
     * 按区域：先取区域（失败读缓存），再取设备
     */
    fun setDeviceByZone() {
        // Without a gateway MAC the list is built empty straight away, which also hides the
        // progress that refresh showed.
        if (gw?.gw_mac == null) {
            setDeviceByZone(ArrayList(), ArrayList())
            return
        }
        requestZone?.unsubscribe()
        requestZone = deviceMode.getZones(mode == Mode.DEVICE_VIEW_MODE_CONTROL)
                .subscribe(DeviceHomeViewModeSetDeviceByZoneClosure3<T>(this), DeviceHomeViewModeSetDeviceByZoneClosure4<T>(this))
    }

    /**
     * Devices whose dzone matches no zone are collected under defaultZoneId. Example: with zones 5
     * and 7 and devices in zones 5, 9 and 5, zone 5 gets the first and third devices, zone 7 gets
     * no group, and the zone-9 device lands in a default group appended last.
     */
    fun setDeviceByZone(devices: List<Device>, zones: List<Zone>) {
        baseFragment?.hideProgress()
        // Old controls stop listening before the new ones register on the same rxManage.
        clearDeviceListener()
        // Zones with a null zid are dropped here and skipped in the loop below.
        val zoneIds = zones.mapNotNull { it.zid }
        val zoneDevices = LinkedHashMap<Int, MutableList<DeviceControl>>()
        for (device in devices) {
            if (!isShowDevice(device)) continue
            val zid = if (zoneIds.contains(device.dzone)) device.dzone else defaultZoneId
            zoneDevices.getOrPut(zid) { ArrayList() }.addAll(createControls(device))
        }
        val shows = ArrayList<DeviceShow>()
        for (zone in zones) {
            val zid = zone.zid ?: continue
            // remove uses each bucket once. A zone listed twice, or a zone whose zid equals
            // defaultZoneId, therefore leaves nothing for the later group, and zones without
            // devices produce no group.
            val controls = zoneDevices.remove(zid) ?: continue
            shows.add(createDeviceShow(controls, 0, zid, if (zone.zname == "default") "默认区域" else zone.zname))
        }
        // 区域列表里没有默认区域时，其设备放在最后
        zoneDevices[defaultZoneId]?.let {
            shows.add(createDeviceShow(it, 0, defaultZoneId, "默认区域"))
        }
        // Observable.just emits synchronously on the calling thread, so the list is handed on
        // before this method returns.
        Observable.just<List<DeviceShow>>(shows)
                .subscribe(DeviceHomeViewModeSetDeviceByZoneClosure6(this), DeviceHomeViewModeSetDeviceByZoneClosure7)
    }

    /**
     * 按类型：取设备（失败读缓存）
     */
    fun setDeviceByType() {
        // gw is read once into gwMac, so the cache fallback queries the same gateway even if
        // refresh replaces gw in the meantime.
        val gwMac = gw?.gw_mac
        if (gwMac == null) {
            setDeviceByType(ArrayList())
            return
        }
        requestDevice?.unsubscribe()
        requestDevice = deviceMode.getDevicesList(gwMac, mode == Mode.DEVICE_VIEW_MODE_CONTROL)
                .subscribe({ devices ->
                    setDeviceByType(devices)
                }, {
                    // On error the list is built from queryDevice's local devices for that
                    // gateway.
                    setDeviceByType(deviceMode.queryDevice(gwMac))
                    Logger.e("getDevicesList:$it")
                }, DeviceHomeViewModeSetDeviceByTypeClosure3x3)
    }

    fun setDeviceByType(devices: List<Device>) {
        baseFragment?.hideProgress()
        clearDeviceListener()
        val typeDevices = LinkedHashMap<String, MutableList<DeviceControl>>()
        for (device in devices) {
            if (!isShowDevice(device)) continue
            // Groups by dtype in order of first appearance. A null dtype groups under the
            // empty-string key.
            typeDevices.getOrPut(device.dtype ?: "") { ArrayList() }.addAll(createControls(device))
        }
        val shows = ArrayList<DeviceShow>()
        for ((dtype, controls) in typeDevices) {
            // The name comes from type_maps, then type_security_maps, then the other-devices
            // label. Every type group uses zone 0.
            val name = Device.type.type_maps[dtype] ?: Device.type.type_security_maps[dtype] ?: "其他设备"
            shows.add(createDeviceShow(controls, 1, 0, name))
        }
        Observable.just<List<DeviceShow>>(shows)
                .subscribe(DeviceHomeViewModeSetDeviceByTypeClosure5<T>(this), DeviceHomeViewModeSetDeviceByTypeClosure6)
    }

    /**
     * 各模式列出的设备：控制与选择不含安防探测器，情景触发不含不能上报状态的设备
     */
    private fun isShowDevice(device: Device): Boolean {
        val dtype = device.dtype
        val hasPort = device.pinfo?.isNotEmpty() == true
        // Control mode keeps non-security devices that have ports, plus the gateway even without
        // ports. Trigger mode keeps devices with ports except the gateway, infrared and XIAOZHI,
        // so security devices are included. Scene port selection also drops security devices, the
        // gateway, both lock types and XIAOZHI. Select device and select port drop security
        // devices and the gateway.
        return when (mode) {
            Mode.DEVICE_VIEW_MODE_CONTROL -> !Device.type.isSecurity(dtype) && (hasPort || dtype == Device.type.DEVICE_TYPE_GW)
            Mode.DEVICE_VIEW_MODE_TRI -> hasPort && dtype != Device.type.DEVICE_TYPE_GW && dtype != Device.type.DEVICE_TYPE_INFRARED
                    && dtype != Device.type.DEVICE_TYPE_XIAOZHI
            Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT -> hasPort && !Device.type.isSecurity(dtype) && dtype != Device.type.DEVICE_TYPE_GW
                    && dtype != Device.type.DEVICE_TYPE_LOCK && dtype != Device.type.DEVICE_TYPE_LOCK_SIMPLE
                    && dtype != Device.type.DEVICE_TYPE_XIAOZHI
            else -> hasPort && !Device.type.isSecurity(dtype) && dtype != Device.type.DEVICE_TYPE_GW
        }
    }

    /**
     * 一个端口一项（选择设备时一个设备一项）
     */
    private fun createControls(device: Device): List<DeviceControl> {
        val list = ArrayList<DeviceControl>()
        val pinfo = device.pinfo
        // Example: a 3-port device gives three controls, each wrapping a copy with one port,
        // except in select-device mode, where it gives one control with all three ports. A device
        // with 0 or 1 port, or a null pinfo, always gives one control on the original device.
        if (mode == Mode.DEVICE_VIEW_MODE_SELECT_DEVICE || pinfo == null || pinfo.size <= 1) {
            list.add(createControl(device))
        } else {
            for (p in pinfo) {
                list.add(createControl(copyDevice(device, p)))
            }
        }
        return list
    }

    private fun createControl(device: Device): DeviceControl {
        DeviceControl.deviceChangeName(device)
        // Push listening happens only in control mode and only for devices with a did and ports,
        // so the gateway without ports gets no listener. clearDeviceListener tests the same did
        // and port condition.
        val isListener = mode == Mode.DEVICE_VIEW_MODE_CONTROL && device.did != null && device.pinfo?.isNotEmpty() == true
        val control = DeviceControl(device, rxManage, "DeviceHomeViewMode:$mode", isListener)
        if (mode == Mode.DEVICE_VIEW_MODE_TRI) {
            // In trigger mode, each control's port state and tri_set_state are reset and then
            // restored from tri as the control is built.
            setTriState(control)
        }
        return control
    }

    /**
     * Copies only the listed fields, so isSelect and the tri fields start at the Device defaults.
     * The PinfoBean p itself is shared, so writing a copy's port state also changes the original
     * device's port.
     */
    private fun copyDevice(device: Device, p: Device.PinfoBean): Device {
        val d = Device()
        d.did = device.did
        d.sid = device.sid
        d.donline = device.donline
        d.dname = device.dname
        d.dtype = device.dtype
        d.dzone = device.dzone
        d.dzname = device.dzname
        d.pnum = device.pnum
        d.gw_mac = device.gw_mac
        d.lv = device.lv
        d.pinfo = arrayListOf(p)
        return d
    }

    private fun createDeviceShow(controls: MutableList<DeviceControl>, type: Int, zoneId: Int, name: String): DeviceShow {
        val context = this.context!!
        // Only control and trigger modes get their own classes. Select device, select port and
        // scene port selection all use DeviceShowSelectPort.
        return when (mode) {
            Mode.DEVICE_VIEW_MODE_CONTROL -> DeviceShowControl(this, controls, type, zoneId, name, context)
            Mode.DEVICE_VIEW_MODE_TRI -> DeviceShowTri(this, controls, type, zoneId, name, context)
            else -> DeviceShowSelectPort(this, controls, type, zoneId, name, context)
        }
    }

    /** 停止旧列表的设备推送监听 */
    private fun clearDeviceListener() {
        // Runs on the list being replaced, before any of the new controls are created.
        deviceShows.get().forEach { show ->
            show.device.forEach { control ->
                if (control.device?.did != null && control.device?.pinfo?.isNotEmpty() == true) {
                    control.clear()
                }
            }
        }
    }

    private fun allControls(): List<DeviceControl> {
        val list = ArrayList<DeviceControl>()
        deviceShows.get().forEach { list.addAll(it.device) }
        return list
    }

    /** 选择设备：已选的设备 */
    fun getSelectDevice(): MutableList<Device> {
        val list = ArrayList<Device>()
        allControls().forEach { control ->
            control.device?.let { if (it.isSelect) list.add(it) }
        }
        return list
    }

    /** 选择端口：已选的端口，每个端口一个只含该端口的设备 */
    fun getSelectDevicePort(): MutableList<Device> {
        // createControls has already split multi-port devices, so each entry here carries exactly
        // one port.
        return getSelectDevice()
    }

    /** 情景选择端口：已选端口及其状态、延时 */
    val selectSceneDevicePort: MutableList<SceneScontent>
        get() {
            // Uses the first port of each selected device and skips devices without ports. The
            // port's pstate and sleep are copied as they stand.
            val list = ArrayList<SceneScontent>()
            for (device in getSelectDevice()) {
                val p = device.pinfo?.firstOrNull() ?: continue
                val scontent = SceneScontent()
                scontent.did = device.did
                scontent.pid = p.pid
                scontent.pstate = p.pstate
                scontent.sleep = p.sleep
                scontent.setPname(p.pname)
                scontent.dname = device.dname
                scontent.dtype = device.dtype
                scontent.pnum = "" + device.pnum
                list.add(scontent)
            }
            return list
        }

    /**
     * 情景触发：由各设备的触发状态生成；开/关 两种都触发的 tstate 为 "ff"
     */
    val sceneTris: List<Scene.Tri>
        get() {
            // Before any group exists, such as while the first load is still pending, a copy of
            // the stored tri is returned so existing triggers are not lost.
            if (deviceShows.get().isEmpty()) {
                return ArrayList(tri)
            }
            val list = ArrayList<Scene.Tri>()
            for (control in allControls()) {
                val device = control.device ?: continue
                val p = device.pinfo?.firstOrNull() ?: continue
                // Locks pass tri_tstate through only when it is 16 characters long and starts with
                // 11; otherwise they give no trigger. Other devices map on/off to ff, on or off to
                // tri_tstate, and anything else to no trigger.
                val tstate = if (device.dtype == Device.type.DEVICE_TYPE_LOCK || device.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
                    if (device.tri_tstate.length == 16 && device.tri_tstate.startsWith("11")) device.tri_tstate else ""
                } else {
                    when (device.tri_set_state) {
                        "on/off" -> "ff"
                        "on", "off" -> device.tri_tstate
                        else -> ""
                    }
                }
                if (tstate != "") {
                    val t = Scene.Tri()
                    t.tdid = device.did
                    t.tpid = p.pid
                    t.tstate = tstate
                    // tname falls back to the device's sname when the port has no spname.
                    t.tname = p.spname ?: device.sname
                    list.add(t)
                }
            }
            return list
        }

    /** 按已选的触发条件设置设备的触发状态 */
    private fun setTriState(control: DeviceControl) {
        // Every control first gets the off command and an empty tri_set_state, so a device absent
        // from tri shows as untriggered. A match needs both did and pid to agree.
        val device = control.device ?: return
        val p = device.pinfo?.firstOrNull() ?: return
        p.pstate = DeviceControl.getControlCmd(false, device)
        device.tri_set_state = ""
        val t = tri.firstOrNull { it.tdid == device.did && it.tpid == p.pid } ?: return
        val tstate = t.tstate ?: return
        // Locks show pstate 01 and keep the stored tstate in tri_set_state. Other devices show the
        // on command.
        if (device.dtype == Device.type.DEVICE_TYPE_LOCK || device.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
            p.pstate = "01"
            device.tri_set_state = tstate
        } else if (tstate == "ff") {
            p.pstate = DeviceControl.getControlCmd(true, device)
            device.tri_set_state = DeviceControl.getControlCmd(false, device)
            device.tri_set_state = DeviceControl.getControlCmd(true, device)
        } else {
            p.pstate = DeviceControl.getControlCmd(true, device)
            device.tri_set_state = tstate
        }
    }

    /**
     * Cancels both load requests and every subscription on rxManage.
     */
    fun onDestroy() {
        requestZone?.unsubscribe()
        requestDevice?.unsubscribe()
        rxManage.clear()
    }

    /**
     * 控制模式的一组设备：点击开关（红外、门锁、小智进入控制页），长按弹出菜单
     */
    class DeviceShowControl(val viewMode: DeviceHomeViewMode<*>, device: MutableList<DeviceControl>, type: Int, zone_id: Int, type_name: String, context: Context)
        : DeviceShow(device, type, zone_id, type_name, context) {

        /**
         * Click, long press and the push listener are rebound on every bind because rows are
         * recycled. A donline of 0 shows the offline label.
         */
        override fun convert(helper: BaseViewHolder, item: DeviceControl) {
            val bind = helper.getViewDataBinding() as LayoutDeviceItemItemBinding
            bind.device = item
            bind.executePendingBindings()
            bind.tvDeviceSleep.text = if (item.device?.donline == 0) "离线" else ""
            bind.llDeviceItemClick.onClick(DeviceHomeViewModeDeviceShowControlConvertClosure(this, item, helper))
            bind.llDeviceItemClick.onLongClick(DeviceHomeViewModeDeviceShowControlConvertClosure2(this, item))
            item.deviceListener = DeviceHomeViewModeDeviceShowControlConvertClosure3(this, item, helper, bind)
        }

        /**
         * 切换第一个端口并立即显示新状态；time 秒内设备没有回报新状态则恢复显示
         */
        fun reset(helper: BaseViewHolder, item: DeviceControl, time: Long) {
            val device = item.device!!
            // A tap is accepted when nothing has been toggled yet (-1), when device_on still
            // equals the value stored at the last accepted tap, or when more than 1000 * time has
            // passed since then by getTimestamp (3000 for time 3). All other taps are ignored.
            if (device.device_last_on == -1 || device.device_last_on == device.device_on
                    || CommonUtils.getTimestamp() - device.device_last_time > 1000 * time) {
                device.device_last_time = CommonUtils.getTimestamp()
                device.device_last_on = device.device_on
                // Only the first port is toggled and redrawn, through portControlToggle with that
                // port's pid.
                device.pinfo!![0].pstate = item.portControlToggle(device.pinfo!![0].pid)
                adapter?.notifyItemChanged(helper.adapterPosition)
                // Cancels the previous timer, so only the latest accepted tap schedules the
                // restore.
                item.subscription_send?.unsubscribe()
                item.subscription_send = Observable.timer(time, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeviceHomeViewModeDeviceShowControlResetClosure(this, item, helper))
            }
        }
    }

    /**
     * 选择模式的一组设备：选择设备/端口时点击切换选中；情景选择端口时设置状态和延时，再点取消
     */
    class DeviceShowSelectPort(val homeViewMode: DeviceHomeViewMode<*>, device: MutableList<DeviceControl>, type: Int, zone_id: Int, type_name: String, context: Context)
        : DeviceShow(device, type, zone_id, type_name, context) {

        /**
         * The click handler is chosen on every bind from mode and isSelect. In scene port mode a
         * selected row shows its sleep_name and uses the second closure, while an unselected row
         * uses the first. Select-device mode always uses the second closure and select-port mode
         * the first, with selected rows showing the selected label.
         */
        override fun convert(helper: BaseViewHolder, item: DeviceControl) {
            val bind = helper.getViewDataBinding() as LayoutDeviceItemItemBinding
            bind.device = item
            bind.executePendingBindings()
            val device = item.device!!
            if (homeViewMode.mode == Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT) {
                bind.tvDeviceSleep.text = if (device.isSelect) device.pinfo!![0].sleep_name else ""
                if (device.isSelect) {
                    bind.llDeviceItemClick.onClick(DeviceHomeViewModeDeviceShowSelectPortConvertClosure2(this, item, helper))
                } else {
                    bind.llDeviceItemClick.onClick(DeviceHomeViewModeDeviceShowSelectPortConvertClosure(this, item, helper))
                }
            } else {
                bind.tvDeviceSleep.text = if (device.isSelect) "已选择" else ""
                if (homeViewMode.mode == Mode.DEVICE_VIEW_MODE_SELECT_DEVICE) {
                    bind.llDeviceItemClick.onClick(DeviceHomeViewModeDeviceShowSelectPortConvertClosure2(this, item, helper))
                } else {
                    bind.llDeviceItemClick.onClick(DeviceHomeViewModeDeviceShowSelectPortConvertClosure(this, item, helper))
                }
            }
        }

        /** 开/关及延时 */
        fun editSceneDevice(helper: BaseViewHolder, item: DeviceControl) {
            val device = item.device!!
            val mDialog = CommonDialog(context, R.layout.layout_dialog_scene_device)
            val input = mDialog.content
            val cbOpen = input.findViewById(R.id.cb_open) as CheckBox
            val cbClose = input.findViewById(R.id.cb_close) as CheckBox
            val wvMinute = input.findViewById(R.id.wv_min) as WheelView
            val wvSec = input.findViewById(R.id.wv_sec) as WheelView
            val llOpen = input.findViewById<View>(R.id.ll_open)
            val llClose = input.findViewById<View>(R.id.ll_close)
            val llSelectState = input.findViewById<View>(R.id.ll_select_state)

            // Infrared devices hide the on/off choice, leaving only the delay.
            if (device.dtype == Device.type.DEVICE_TYPE_INFRARED) {
                llSelectState.visibility = View.GONE
            }

            llOpen.onClick(DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure(cbOpen))
            llClose.onClick(DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure2(cbClose))

            // The delay wheels offer minutes 00 to 05 and seconds 00 to 59.
            val minutes = listOf("00", "01", "02", "03", "04", "05")
            val secs = ArrayList<String>()
            for (i in 0 until 60) {
                secs.add(if (i < 10) "0$i" else "" + i)
            }

            // sleep is split into minutes and seconds: 130 starts the wheels at 02 and 10, while
            // 400 clamps the minutes to 05 and sets 40 seconds.
            val time = device.pinfo!![0].sleep
            // A device_on of 1 preselects open; any other value preselects close.
            if (device.device_on == 1) {
                cbOpen.isChecked = true
                cbClose.isChecked = false
            } else {
                cbOpen.isChecked = false
                cbClose.isChecked = true
            }
            // 滚轮选择时更新，确定时读取
            val minute = AtomicReference<Int?>(minOf(time / 60, minutes.size - 1))
            val sec = AtomicReference<Int?>(time % 60)

            cbOpen.onCheckedChange(DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure3(cbClose))
            cbClose.onCheckedChange(DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure4(cbOpen))

            wvMinute.lists(minutes).fontSize(35).showCount(1).listener(DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure5(minute)).select(minute.get()!!).build()
            wvSec.lists(secs).fontSize(35).showCount(1).listener(DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure6(sec)).select(sec.get()!!).build()

            mDialog.setView(input)
            mDialog.setCenterImage(R.drawable.iv_scene_device)
            mDialog.setCanceledOnTouchOutside(true)
            mDialog.setTitleText("编辑设备状态")
            mDialog.setOnSureButton(DeviceHomeViewModeDeviceShowSelectPortEditSceneDeviceClosure7(this, cbClose, item, cbOpen, sec, minute, helper))
            mDialog.show()
        }

        /** 状态复杂的设备（调光、窗帘、空调等）到设备状态页设置，所设状态由 DEVICE_SELECT_PORT_STATE 事件返回 */
        fun skipSceneDevice(helper: BaseViewHolder, item: DeviceControl) {
            val device = item.device!!
            val activity = homeViewMode.baseFragment?.baseActivity ?: return
            // The current pstate is saved to last_pstate before leaving for the state page. A null
            // pstate leaves last_pstate unchanged.
            device.pinfo!![0].pstate?.let { device.pinfo!![0].last_pstate = it }
            DeviceActivity.skip.deviceState(activity, 1001, device, DeviceControlViewMode.Mode.DEVICE_SCENE_STATE)
            // The tag is per device, so did 12 gives DEVICE_SELECT_PORT_STATE:12.
            val tag = Mode.DEVICE_SELECT_PORT_STATE.toString() + ":" + device.did
            homeViewMode.rxManage.clear(tag)
            @Suppress("UNCHECKED_CAST")
            homeViewMode.rxManage.on(tag, DeviceHomeViewModeDeviceShowSelectPortSkipSceneDeviceClosure<Any>(this, item, helper) as Action1<Any>)
        }
    }

    /**
     * 情景触发的一组设备：普通设备选 开/关/开和关，安防与情景开关点选触发，门锁选任意或指定开锁
     */
    class DeviceShowTri(val homeViewMode: DeviceHomeViewMode<*>, device: MutableList<DeviceControl>, type: Int, zone_id: Int, type_name: String, context: Context)
        : DeviceShow(device, type, zone_id, type_name, context) {

        val baseFragment: BaseFragment<*>?
            get() = homeViewMode.baseFragment

        /**
         * The last wait dialog built by initDialog, kept so hideDialog can dismiss it. It stays
         * null until the first showDialog.
         */
        var commonDialog: CommonDialog? = null

        override fun convert(helper: BaseViewHolder, item: DeviceControl) {
            val bind = helper.getViewDataBinding() as LayoutDeviceItemItemBinding
            bind.device = item
            bind.executePendingBindings()
            // The row label is the device's tri_name.
            bind.tvDeviceSleep.text = item.device!!.tri_name
            bind.llDeviceItemClick.onClick(DeviceHomeViewModeDeviceShowTriConvertClosure(this, item, helper))
        }

        fun editSceneTri(helper: BaseViewHolder, item: DeviceControl) {
            val device = item.device!!
            val mDialog = CommonDialog(context, R.layout.layout_dialog_scene_tri)
            val input = mDialog.content
            val cb_open = input.findViewById(R.id.cb_open) as CheckBox
            val cb_close = input.findViewById(R.id.cb_close) as CheckBox
            val cb_close_open = input.findViewById(R.id.cb_close_open) as CheckBox
            // The three boxes start from tri_set_state, and each box's change listener is handed
            // the other two boxes.
            cb_open.isChecked = device.tri_set_state == "on"
            cb_close.isChecked = device.tri_set_state == "off"
            cb_close_open.isChecked = device.tri_set_state == "on/off"

            input.findViewById<View>(R.id.ll_open).onClick(DeviceHomeViewModeDeviceShowTriEditSceneTriClosure(cb_open))
            input.findViewById<View>(R.id.ll_close).onClick(DeviceHomeViewModeDeviceShowTriEditSceneTriClosure2(cb_close))
            input.findViewById<View>(R.id.ll_close_open).onClick(DeviceHomeViewModeDeviceShowTriEditSceneTriClosure3(cb_close_open))
            cb_open.onCheckedChange(DeviceHomeViewModeDeviceShowTriEditSceneTriClosure4(cb_close, cb_close_open))
            cb_close.onCheckedChange(DeviceHomeViewModeDeviceShowTriEditSceneTriClosure5(cb_open, cb_close_open))
            cb_close_open.onCheckedChange(DeviceHomeViewModeDeviceShowTriEditSceneTriClosure6(cb_open, cb_close))

            mDialog.setView(input)
            mDialog.setCenterImage(R.drawable.iv_scene_device)
            mDialog.setCanceledOnTouchOutside(true)
            mDialog.setTitleText("设置触发状态")
            mDialog.setOnSureButton(DeviceHomeViewModeDeviceShowTriEditSceneTriClosure7(this, item, cb_close, cb_close_open, cb_open, helper))
            mDialog.show()
        }

        /** 安防探测器：点选触发，再点取消 */
        fun editSecuritySceneTri(helper: BaseViewHolder, item: DeviceControl) {
            toggleTri(helper, item)
        }

        /** 情景开关：按下触发，再点取消 */
        fun editDeviceSceneTri(helper: BaseViewHolder, item: DeviceControl) {
            toggleTri(helper, item)
        }

        private fun toggleTri(helper: BaseViewHolder, item: DeviceControl) {
            val device = item.device!!
            // A device in the on trigger state goes back to the off command with no trigger. Any
            // other state gets the on command as both port state and tri_set_state.
            if (device.tri_set_state == "on") {
                device.pinfo!![0].pstate = DeviceControl.getControlCmd(false, device)
                device.tri_set_state = ""
            } else {
                device.pinfo!![0].pstate = DeviceControl.getControlCmd(true, device)
                device.tri_set_state = ""
                device.tri_set_state = DeviceControl.getControlCmd(true, device)
            }
            // Rebuilds tri from the current rows, so a later refresh restores this choice through
            // setTriState.
            homeViewMode.tri = ArrayList(homeViewMode.sceneTris)
            adapter?.notifyItemChanged(helper.adapterPosition)
        }

        /** 门锁：任意开锁、指定开锁（等待门锁上报开锁信息）、不触发 */
        fun editLockSceneTri(helper: BaseViewHolder, item: DeviceControl) {
            // Choices in order are any unlock, specific unlock and no trigger. The closure
            // receives item and helper and handles the pick.
            val datas = ArrayList<ItemDialogEntity>()
            datas.add(ItemDialogEntity("任意开锁触发", 0))
            datas.add(ItemDialogEntity("指定开锁触发", 0))
            datas.add(ItemDialogEntity("不触发", 0))
            showItemSuperDialog(datas, "", true, DeviceHomeViewModeDeviceShowTriEditLockSceneTriClosure(this, item, helper),
                    DeviceHomeViewModeDeviceShowTriEditLockSceneTriClosure2)
        }

        /** 等待门锁开锁的提示框，onClick 在取消时调用 */
        fun initDialog(onClick: View.OnClickListener?) {
            // Builds a new dialog on every call and replaces commonDialog. The sure button is
            // relabelled as cancel and shares the same closure class with the close icon, and
            // touching outside does not dismiss the dialog.
            val dialog = CommonDialog(context, R.layout.layout_dialog_text)
            val content = dialog.content
            val textView = content.findViewById(R.id.tv_text) as TextView
            textView.text = "请在门锁上开锁，以开锁的指纹或密码作为触发条件"
            dialog.setView(content)
            dialog.setTitleText("指定开锁触发")
            dialog.setCanceledOnTouchOutside(false)
            dialog.btnSure.text = "取消"
            dialog.setOnSureButton(DeviceHomeViewModeDeviceShowTriInitDialogClosure(this, onClick))
            dialog.setOnCancelImageView(DeviceHomeViewModeDeviceShowTriInitDialogClosure(this, onClick))
            commonDialog = dialog
        }

        fun showDialog(onClick: View.OnClickListener?) {
            // A fresh dialog is built each time, so the onClick passed here is the one that takes
            // effect.
            initDialog(onClick)
            commonDialog?.show()
        }

        fun hideDialog() {
            // Does nothing if no dialog has ever been shown.
            commonDialog?.dismiss()
        }
    }
}
