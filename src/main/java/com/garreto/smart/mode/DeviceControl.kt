/*
 * Wraps one Device as a list item that sends on/off commands to its ports and keeps the held
 * Device in step with replies. When built with isListener, the constructor subscribes on the
 * RxManage under a key made from did, the first port's pid and Tag. For each reply action it
 * updates port states, the online flag or names, may persist data or post a device-list refresh,
 * and then forwards the message to the DeviceListener set through setDevice. Outgoing control runs
 * open/close/toggle → portControl(pid, Boolean) → getControlCmd → portControl(pid, String), which
 * sends a Cmd.CmdData over NetCenter's TCP link. The companion object also fills display names and
 * turns lock pstate strings into readable text.
 */
package com.garreto.smart.mode

import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.adapter.entity.MultiItemEntity
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.CommonMessage
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceState
import com.garreto.smart.base.entity.TcpCommonData
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.LiteOrmUtil
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.functions.Action1

/**
 * The constructor arguments are copied into the mutable fields below. The reply handler is
 * registered only when isListener is true and the device has a did and at least one port, so any
 * other instance can send commands but never sees replies.
 */
class DeviceControl(device: Device, rxManage: RxManage, Tag: String, isListener: Boolean) : MultiItemEntity {

    /**
     * Nearly every member dereferences this field with !!, so it must stay non-null after
     * construction.
     */
    var device: Device? = null
    var rxManage: RxManage? = null
    /**
     * Receives every handled reply. While it is null, replies still update the held Device but
     * nobody is told.
     */
    var deviceListener: DeviceListener? = null
    var Tag: String = ""
    var isSelect: Boolean = false
    var isControl: Boolean = true

    init {
        this.device = device
        this.rxManage = rxManage
        this.Tag = Tag

        // The key is did + ":" + pinfo[0].pid + ":" + Tag; for example, did "A1", pid 2 and Tag
        // "home" give "A1:2:home". clear() rebuilds the same string, so the first port's pid and
        // Tag must not change before it is called.
        if (isListener) {
            if (device.pinfo != null && device.pinfo!!.isNotEmpty() && device.did != null) {
                rxManage.clear(device.did + ":" + device.pinfo!!.get(0).pid + ":" + Tag)
                rxManage.on(device.did + ":" + device.pinfo!!.get(0).pid + ":" + Tag, object : Action1<Any> {
                    override fun call(obj: Any?) {
                        // Every message on this key is cast to CommonMessage. Any other object
                        // raises ClassCastException inside the handler.
                        val mes: CommonMessage<*> = obj as CommonMessage<*>
                        when (mes.action) {
                            // Command result. Infrared devices keep no port state here and only
                            // forward the Cmd. Every other type first writes the reported pstate
                            // into the matching port, stamps device_last_on and device_last_time,
                            // and then forwards.
                            CommandUtils.api.EXE_CMD_RETURN -> {
                                // For non-infrared devices cmd.status is dereferenced with !!, so
                                // a Cmd without a status throws here.
                                val cmd: Cmd = mes.data as Cmd
                                Logger.i("cmd:$cmd")
                                if (this@DeviceControl.device!!.dtype == Device.type.DEVICE_TYPE_INFRARED) {
                                    deviceListener?.let {
                                        it.OnDeviceListener(mes.action, cmd)
                                    }
                                } else {
                                    // For a double curtain, this instance updates only its first
                                    // held port. The reported pid either matches that port, in
                                    // which case its state is copied, or belongs to the paired
                                    // port (1 with 2, 3 with 4).
                                    if (device.dtype == Device.type.DEVICE_TYPE_DOUBLE_CURTAIN) {
                                        if ((this@DeviceControl.device!!.pinfo!!.get(0).pid == cmd.status!!.pid)) {
                                            this@DeviceControl.device!!.pinfo!!.get(0).pstate = cmd.status!!.pstate!!
                                            this@DeviceControl.device!!.device_last_on = this@DeviceControl.device!!.device_on
                                            this@DeviceControl.device!!.device_last_time = CommonUtils.getTimestamp()
                                        }

                                        // If the paired port reports "01", this port is forced to
                                        // "00". For example, when this control holds pid 1 and
                                        // status arrives as pid 2 with "01", pid 1 becomes "00".
                                        // The same rule repeats below for 2 from 1, 3 from 4 and 4
                                        // from 3.
                                        if ((this@DeviceControl.device!!.pinfo!!.get(0).pid == 1) && (cmd.status!!.pid == 2) && (cmd.status!!.pstate.equals("01"))) {
                                            this@DeviceControl.device!!.pinfo!!.get(0).pstate = "00"
                                            this@DeviceControl.device!!.device_last_on = this@DeviceControl.device!!.device_on
                                            this@DeviceControl.device!!.device_last_time = CommonUtils.getTimestamp()
                                        }

                                        if ((this@DeviceControl.device!!.pinfo!!.get(0).pid == 2) && (cmd.status!!.pid == 1) && (cmd.status!!.pstate.equals("01"))) {
                                            this@DeviceControl.device!!.pinfo!!.get(0).pstate = "00"
                                            this@DeviceControl.device!!.device_last_on = this@DeviceControl.device!!.device_on
                                            this@DeviceControl.device!!.device_last_time = CommonUtils.getTimestamp()
                                        }


                                        if ((this@DeviceControl.device!!.pinfo!!.get(0).pid == 3) && (cmd.status!!.pid == 4) && (cmd.status!!.pstate.equals("01"))) {
                                            this@DeviceControl.device!!.pinfo!!.get(0).pstate = "00"
                                            this@DeviceControl.device!!.device_last_on = this@DeviceControl.device!!.device_on
                                            this@DeviceControl.device!!.device_last_time = CommonUtils.getTimestamp()
                                        }

                                        if ((this@DeviceControl.device!!.pinfo!!.get(0).pid == 4) && (cmd.status!!.pid == 3) && (cmd.status!!.pstate.equals("01"))) {
                                            this@DeviceControl.device!!.pinfo!!.get(0).pstate = "00"
                                            this@DeviceControl.device!!.device_last_on = this@DeviceControl.device!!.device_on
                                            this@DeviceControl.device!!.device_last_time = CommonUtils.getTimestamp()
                                        }
                                    } else {
                                        // When pnum equals the pinfo size, all ports are held and
                                        // pid N sits at index N-1 (pid 3 gives index 2). Otherwise
                                        // index 0 is used. A reported pid below 1 or above the
                                        // list size throws IndexOutOfBoundsException on the first
                                        // path.
                                        val p: Device.PinfoBean
                                        if (this@DeviceControl.device!!.pnum == this@DeviceControl.device!!.pinfo!!.size) {
                                            p = this@DeviceControl.device?.pinfo!!.get(cmd.status!!.pid - 1)
                                        } else {
                                            p = this@DeviceControl.device?.pinfo!!.get(0)
                                        }
                                        // A reply for a port this instance does not hold ends the
                                        // handler early. State is left untouched and the listener
                                        // is not called.
                                        if (p.pid != cmd.status?.pid) {
                                            return
                                        }
                                        p.pstate = cmd.status?.pstate
                                        this@DeviceControl.device!!.device_last_on = this@DeviceControl.device!!.device_on
                                        this@DeviceControl.device!!.device_last_time = CommonUtils.getTimestamp()
                                    }
                                    // RGB lights that are currently on store the reported pstate
                                    // as last_pstate and save a DeviceState with dtype, did, sid
                                    // and the port list. A later open through getControlCmd
                                    // resends that stored value.
                                    if ((device.dtype == Device.type.DEVICE_TYPE_RGB || device.dtype == Device.type.DEVICE_TYPE_RGB_BELT) && device.device_on == 1) {
                                        val deviceState = DeviceState()
                                        deviceState.dtype = device.dtype
                                        deviceState.did = device.did
                                        deviceState.pinfo = this@DeviceControl.device!!.pinfo
                                        deviceState.sid = device.sid
                                        this@DeviceControl.device!!.pinfo!!.get(0).last_pstate = cmd.status?.pstate!!
                                        LiteOrmUtil.getInstance(BaseApplication.getInstance())
                                                .save(deviceState, false)
                                    }
                                    deviceListener?.let {
                                        it.OnDeviceListener(mes.action, cmd)
                                    }
                                }

                            }
                            // Device deleted. The list refresh is posted only by the control keyed
                            // on port 1 of a non-security device, so among controls keyed on
                            // different ports of one device only one posts it.
                            CommandUtils.api.DEL_DEV_CMD_RETURN -> {
                                val data: TcpCommonData = mes.data as TcpCommonData
                                // The listener still receives the TcpCommonData whether or not the
                                // refresh was posted.
                                if (this@DeviceControl.device!!.pinfo!!.get(0).pid == 1 && !Device.type.isSecurity(this@DeviceControl.device?.dtype)) {
                                    rxManage.postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "device_list")
                                }
                                deviceListener?.let {
                                    it.OnDeviceListener(mes.action, data)
                                }

                            }
                            // Online notice. Only a TcpCommonData payload updates donline, but any
                            // non-null payload is still forwarded; a null payload is ignored
                            // completely.
                            CommandUtils.api.NODE_IS_ONLINE -> {
                                mes.data?.let {
                                    if (it is TcpCommonData) {
                                        // status is dereferenced with !!, so a TcpCommonData
                                        // without a status throws before the listener is called.
                                        this@DeviceControl.device!!.donline = it.status!!
                                    }

                                    deviceListener?.let { listener ->
                                        listener.OnDeviceListener(mes.action, it)
                                    }
                                }
                            }
                            // Device info changed. The device name is copied when the device has a
                            // single port or is infrared. Port names are then copied by matching
                            // pid.
                            CommandUtils.api.SET_DEV_INFO_RETURN -> {
                                val data: Device = mes.data as Device
                                if (this@DeviceControl.device!!.pnum == 1 || this@DeviceControl.device!!.dtype.equals(Device.type.DEVICE_TYPE_INFRARED)) {
                                    this@DeviceControl.device!!.dname = data.dname
                                }
                                data.pinfo?.forEach {p ->
                                    this@DeviceControl.device!!.pinfo?.forEach {
                                        if (p.pid == it.pid) {
                                            it.pname = p.pname
                                            // Example: pnum 3, with this control holding only pid
                                            // 2. Renaming pid 2 to "Lamp" sets both pname and
                                            // dname to "Lamp". A port name of "default" is not
                                            // copied into dname.
                                            if (!it.pname.equals("default") && this@DeviceControl.device!!.pnum != 1 && this@DeviceControl.device!!.pinfo!!.size == 1) {
                                                this@DeviceControl.device!!.dname = it.pname
                                            }
                                        }
                                    }

                                }

                                // Mirrors the rename into the stored copy loaded by did. For
                                // infrared, dname is copied. Otherwise the first held port's pname
                                // goes to stored index pid-1, and dname is copied too when the
                                // stored device has one port. The stored device is saved only when
                                // it was found.
                                this@DeviceControl.device?.apply {
                                    this.did?.let {
                                        val deviceMode = DeviceMode(BaseApplication.getInstance())
                                        val d: Device? = deviceMode.queryDeviceById(it)
                                        if (d?.dtype == Device.type.DEVICE_TYPE_INFRARED) {
                                            d!!.dname = this.dname
                                        } else {
                                            // The index must fall inside the stored port list. For
                                            // example, a held pid 3 against a stored list of size
                                            // 2 gives index 2, which fails the check; nothing is
                                            // copied, but the loaded device is still saved below.
                                            if (d != null && this.pinfo != null && this.pinfo != null &&  this.pinfo!!.isNotEmpty() && (this.pinfo!!.get(0).pid - 1) >= 0 && (this.pinfo!!.get(0).pid - 1) < d.pinfo!!.size) {
                                                d.pinfo!!.get(this.pinfo!!.get(0).pid - 1).pname = this.pinfo!!.get(0).pname
                                                if (d.pnum == 1) d.dname = this.dname
                                            }
                                        }

                                        d?.let {
                                            deviceMode.saveDevice(it)
                                        }

                                    }

                                }



                                // Compares the reply's dzone with the held device's, which this
                                // handler never overwrites. So every reply carrying a different
                                // zone posts a refresh for non-security devices.
                                if (data.dzone != this@DeviceControl.device?.dzone && !Device.type.isSecurity(this@DeviceControl.device?.dtype)) {
                                    rxManage.postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "device_list")
                                }

                                deviceListener?.let {
                                    it.OnDeviceListener(mes.action, data)
                                }

                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * obj is a Cmd for command results, TcpCommonData for deletes, the raw payload for online
     * notices and a Device for info changes.
     */
    interface DeviceListener {
        fun OnDeviceListener(action: String, obj: Any)
    }

    /**
     * The constant 1 is the view type this entity reports to the multi-item adapter.
     */
    override fun getItemType(): Int {
        return 1
    }

    /**
     * Two controls are equal when did, port count and first port match; the first port uses
     * PinfoBean's own equals through ==. Any object that is not a DeviceControl falls back to
     * identity. Two null dids compare equal because Kotlin's String?.equals treats null == null as
     * true.
     */
    override fun equals(other: Any?): Boolean {

        val mDevice = other as? DeviceControl ?: return super.equals(other)

        return (device?.did.equals(mDevice.device?.did)) && ( device?.pinfo?.size == mDevice.device?.pinfo?.size) && (device?.pinfo?.get(0) ==  mDevice.device?.pinfo?.get(0))

    }

    override fun toString(): String {
        return "DeviceControl(device=$device, rxManage=$rxManage, deviceListener=$deviceListener, Tag='$Tag', isSelect=$isSelect)"
    }


    /**
     * The hash is the held Device's hash, or 0 when it is null.
     */
    override fun hashCode(): Int {
        return device?.hashCode() ?: 0
    }

    var sendTimeStamp: Long = 0

    var subscription_send: Subscription? = null

    /**
     * Sends an open command to every held port, staggered 50 ms apart: index 0 at 0 ms, index 2 at
     * 100 ms. Each timer callback runs on RxJava's default computation scheduler and reads the
     * port list when it fires, not when it was scheduled.
     */
    fun open() {
        for (i in 0 until device!!.pinfo!!.size) {
            Observable.timer((i * 50).toLong(), TimeUnit.MILLISECONDS)
                    .subscribe(object : Action1<Long> {
                        override fun call(it: Long?) {
                            portControl(device!!.pinfo!!.get(i).pid, true)
                        }
                    })
        }
    }

    /**
     * Same staggering as open(), but each port receives its close value from getControlCmd.
     */
    fun close() {
        for (i in 0 until device!!.pinfo!!.size) {
            Observable.timer((i * 50).toLong(), TimeUnit.MILLISECONDS)
                    .subscribe(object : Action1<Long> {
                        override fun call(it: Long?) {
                            portControl(device!!.pinfo!!.get(i).pid, false)
                        }
                    })
        }
    }

    /**
     * Only device_on == 0 counts as off and opens every port. Any other value closes them.
     */
    fun toggle() {
        if (device != null && device?.device_on == 0) {
            open()
        } else {
            close()
        }
    }

    /**
     * Builds the state string from the device type, sends it to one port, and returns it so the
     * caller knows what was sent.
     */
    fun portControl(pid: Int, isOpen: Boolean): String {
        val cmd: String = getControlCmd(isOpen, device!!)
        portControl(pid, cmd)
        return cmd
    }

    /**
     * A pid of zero or less returns "" and sends nothing. Otherwise the choice follows the whole
     * device's device_on, not the port's own pstate.
     */
    fun portControlToggle(pid: Int): String {
        var cmd: String = ""
        if (pid <= 0) return ""
        if (device != null && device?.device_on == 0) {
            cmd = portControl(pid, true)
        } else {
            cmd = portControl(pid, false)
        }
        return cmd
    }


    /**
     * Addresses the command by the device's did, dtype and sid plus the given pid. Nothing is sent
     * when gw_mac is null or the NetCenter's command helper yields no string.
     */
    fun portControl(pid: Int, cmd: String) {
        val cmdData: Cmd.CmdData = Cmd().CmdData()
        cmdData.did = device?.did
        cmdData.dtype = device?.dtype
        cmdData.sid = device?.sid
        cmdData.pid = pid
        cmdData.pstate = cmd
        val netCenter: NetCenter = NetCenter.getInstance()
        val cmdsStr: String? = device?.gw_mac?.let {
            netCenter.commandUtils?.exeCmd(it, cmdData)
        }
        cmdsStr?.let {
            netCenter.tcpSend(it)
        }

    }

    /**
     * Rebuilds the exact key used in init to drop the reply handler. It throws when device or
     * pinfo is null, or when pinfo is empty.
     */
    fun clear() {
        rxManage!!.clear(device!!.did + ":" + device!!.pinfo!!.get(0).pid + ":" + Tag)
    }

    /**
     * Sets the listener that receives forwarded replies, replacing any earlier one.
     */
    fun setDevice(deviceListener: DeviceListener) {
        this.deviceListener = deviceListener
    }

    companion object {
        /**
         * RGB and RGB belt reuse last_pstate: open sends it whole, while close keeps all but its
         * last two characters and appends "00" (for example, "AABBCC64" becomes "AABBCC00").
         * Percent and monorail curtains use "64"/"00". Every other type, listed or not, uses
         * "01"/"00".
         */
        fun getControlCmd(isOpen: Boolean, device: Device): String {
            var cmd: String = ""
            if (device.dtype == Device.type.DEVICE_TYPE_RGB) {
                if (isOpen) {
                    cmd = device.pinfo!!.get(0).last_pstate
                } else {
                    cmd = device.pinfo!!.get(0).last_pstate.substring(0, device.pinfo!!.get(0).last_pstate.length - 2) + "00"
                }
            } else if (device.dtype == Device.type.DEVICE_TYPE_RGB_BELT) {
                if (isOpen) {
                    cmd = device.pinfo!!.get(0).last_pstate
                } else {
                    cmd = device.pinfo!!.get(0).last_pstate.substring(0, device.pinfo!!.get(0).last_pstate.length - 2) + "00"
                }
            } else if (device.dtype == Device.type.DEVICE_TYPE_SWITCH) {
                if (isOpen) {
                    cmd = "01"
                } else {
                    cmd = "00"
                }
            } else if (device.dtype == Device.type.DEVICE_TYPE_SOCKET) {
                if (isOpen) {
                    cmd = "01"
                } else {
                    cmd = "00"
                }
            } else if (device.dtype == Device.type.DEVICE_TYPE_PERCENT_CURTAIN) {
                if (isOpen) {
                    cmd = "64"
                } else {
                    cmd = "00"
                }
            } else if (device.dtype == Device.type.DEVICE_TYPE_MONORAIL_CURTAIN) {
                if (isOpen) {
                    cmd = "64"
                } else {
                    cmd = "00"
                }
            } else if (device.dtype == Device.type.DEVICE_TYPE_MANIPULATOR) {
                if (isOpen) {
                    cmd = "01"
                } else {
                    cmd = "00"
                }
            } else if (device.dtype == Device.type.DEVICE_TYPE_WINDOW_SASH) {
                if (isOpen) {
                    cmd = "01"
                } else {
                    cmd = "00"
                }
            } else {
                if (isOpen) {
                    cmd = "01"
                } else {
                    cmd = "00"
                }
            }
            return cmd
        }

        /**
         * Fills display names only where stored names are "default". Switches get sname by port
         * count 1 to 4, and any other count leaves sname unchanged. Security types and all
         * remaining types take sname from their lookup maps keyed by dtype.
         */
        fun deviceChangeName(device: Device):Device {
            if (device.dname.equals("default")) {
                if (device.dtype == Device.type.DEVICE_TYPE_SWITCH) {
                    if (device.pnum == 1) {
                        device.sname =("一路开关")
                    } else if (device.pnum == 2) {
                        device.sname = ("二路开关")
                    } else if (device.pnum == 3) {
                        device.sname =("三路开关")
                    } else if (device.pnum == 4) {
                        device.sname =("四路开关")
                    }
                } else if (Device.type.isSecurity(device.dtype)){
                    device.sname = Device.type.type_security_maps[device.dtype]
                } else {
                    device.sname = Device.type.type_maps[device.dtype]
                }
            }

            // Each port still named "default" gets spname. Single-port devices reuse sname, and
            // infrared ports 1 to 5 get a bracketed prefix. Other multi-port devices append the
            // pid unless sname already ends with it: sname "Light2" stays "Light2" for pid 2,
            // while pid 3 gives "Light23". Only the last character is compared, so pids of 10 or
            // more always get the pid appended.
            device.pinfo?.forEach  {
                if (it.pname.equals("default")) {
                    if (device.pnum == 1) {
                        it.spname = device.sname
                    } else {
                        if (device.dtype == Device.type.DEVICE_TYPE_INFRARED) {
                            if (it.pid == 1) {
                                it.spname = ("(空调)${device.sname}")
                            } else if (it.pid == 2) {
                                it.spname = ("(电视)${device.sname}")
                            } else if (it.pid == 3) {
                                it.spname = ("(机顶盒)${device.sname}")
                            } else if (it.pid == 4) {
                                it.spname = ("(投影仪)${device.sname}")
                            } else if (it.pid == 5) {
                                it.spname = ("(万能)${device.sname}")
                            }
                        } else if (device.sname?.last().toString().equals("" + it.pid)) {
                            it.spname = device.sname
                        } else {
                            it.spname = device.sname + it.pid
                        }
                    }
                }
            }
            // A multi-port device whose list holds a single port takes that port's spname as
            // sname; for example, pnum 2 with a pinfo size of 1.
            if (device.pinfo != null && device.pinfo!!.isNotEmpty() && device.pnum != 1 && (device.pinfo == null || device.pnum != device.pinfo?.size) && (device.pinfo?.size == 1)) {
                device.sname = device.pinfo!!.get(0).spname
            }

            Logger.i("DeviceControl:deviceChangeName:" + device)

            return device
        }

        /**
         * Decodes a lock pstate of at least 16 characters. The first two characters select the
         * operation and the last two the result. Shorter input returns "", and an unknown
         * operation keeps the default text.
         */
        fun getLockState(pstate: String): String {
            if (pstate.length < 16) return ""
            var mes: String = "未知"
            val state = pstate.subSequence(pstate.length-2, pstate.length)
            val cmd = pstate.subSequence(0, 2);
            // For each known operation the label is set first and the matched result text is
            // appended; an unmatched result leaves only the label.
            if (cmd == "00") {
                //同步时间
                mes = "同步时间:"
                if (state == "00") {
                    mes += "执行成功"
                } else if (state == "01") {
                    mes += "执行失败"
                } else if (state == "05") {
                    mes += "时钟无效"
                } else if (state == "06") {
                    mes += "操作失败"
                }

            } else if (cmd == "02") {
                //设置普通密码
                mes = "设置普通密码:"
                if (state == "00") {
                    mes += "执行成功"
                } else if (state == "01") {
                    mes += "执行失败"
                } else if (state == "02") {
                    mes += "用户已满"
                } else if (state == "03") {
                    mes += "密码重复"
                } else if (state == "04") {
                    mes += "密码非法"
                }

            } else if (cmd == "03") {
                //设置动态密码
                mes = "设置动态密码:"
                if (state == "00") {
                    mes += "执行成功"
                } else if (state == "01") {
                    mes += "执行失败"
                } else if (state == "02") {
                    mes += "用户已满"
                } else if (state == "03") {
                    mes += "密码重复"
                } else if (state == "04") {
                    mes += "密码非法"
                }

            } else if (cmd == "04") {
                //设置告警密码
                mes = "设置告警密码:"
                if (state == "00") {
                    mes += "执行成功"
                } else if (state == "01") {
                    mes += "执行失败"
                } else if (state == "02") {
                    mes += "用户已满"
                } else if (state == "03") {
                    mes += "密码重复"
                } else if (state == "04") {
                    mes += "密码非法"
                }

            } else if (cmd == "05") {
                //密码开锁
                mes = "密码开锁:"
                if (state == "00") {
                    mes += "执行成功"
                } else if (state == "01") {
                    mes += "执行失败"
                } else if (state == "04") {
                    mes += "密码非法"
                } else if (state == "06") {
                    mes += "操作失败"
                }

            } else if (cmd == "06") {
                //清空一次性密码
                mes = "清空一次性密码:"
                if (state == "00") {
                    mes += "执行成功"
                } else if (state == "01") {
                    mes += "执行失败"
                }

            } else if (cmd == "07") {
                //是否告警通报
                mes = "是否告警通报:"
                if (state == "00") {
                    mes += "执行成功"
                } else if (state == "01") {
                    mes += "执行失败"
                }

            } else if (cmd == "08") {
                //锁具反锁
                mes = ""
                if (state == "31") {
                    mes += "锁具反锁"
                } else if (state == "32") {
                    mes += "反锁解除"
                }

            } else if (cmd == "09") {
                mes = ""
                if (state == "20") {
                    mes += "系统锁定"
                } else if (state == "21") {
                    mes += "锁具防拆警报"
                } else if (state == "22") {
                    mes += "斜舌异常"
                } else if (state == "24") {
                    mes += "锁具防拆警报解除"
                } else if (state == "30") {
                    mes += "锁具低电压信息"
                } else if (state == "33") {
                    // For result "33", the characters at index 6 to 7 choose the alarm unlock
                    // kind; codes 42 and 51 produce the same text.
                    val cmd = pstate.subSequence(6, 8)
                    if (cmd == "50") {
                        mes += "告警指纹开锁"
                    } else if (cmd == "42") {
                        mes += "告警密码开锁"
                    } else if (cmd == "51") {
                        mes += "告警密码开锁"
                    }
                }

            } else if (cmd == "10") {
                //锁信息查询
                mes = "锁信息查询:"
                if (state == "20") {
                    mes += "不通报"
                } else if (state == "21") {
                    mes += " 通报"
                }

            } else if (cmd == "11") {
                //开锁通报
                mes = "开锁通报"
            } else if (cmd == "12") {
                //解除所有除告警密码:
                mes = "解除所有除告警密码:"
                if (state == "00") {
                    mes += "执行成功"
                } else if (state == "01") {
                    mes += "执行失败"
                }

            }

            return mes
        }
    }

}
