/*
 * Device is a database-mapped, Parcelable record for one device plus its list of PinfoBean point
 * entries, keyed by did and stored with the device_pinfo rows as a one-to-many relation. Several
 * getters derive display values on every read rather than storing them: the on/off state from
 * dtype and the pstate strings, the icon from that state, fallback names, and trigger labels. The
 * tri_set_state setter updates tri_tstate, isSelect and its own stored value together by comparing
 * the incoming command with DeviceControl commands. The nested type object holds the
 * four-character type codes, their label maps, the icon lookup and category checks. Parcel writes
 * and reads must stay in the same field order in both classes.
 */
package com.garreto.smart.base.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Ignore
import com.litesuits.orm.db.annotation.Mapping
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.litesuits.orm.db.enums.Relation
import com.garreto.smart.mode.DeviceControl
import com.ziwuxian.c2.R

@Table(value = "device")
open class Device : Parcelable {
    /**
     * did is the primary key, assigned by the app rather than generated, and is also the only
     * field equals and hashCode use.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Expose
    var did: String? = null
    @Expose
    var sid: String? = null

    @Expose
    var donline: Int = 0
    @Expose
    var dname: String? = null
    /**
     * The getter returns dname unless dname is exactly "default"; only then is the stored sname
     * used, so a null dname also comes back as null.
     */
    @Ignore
    var sname: String? = null //dname 为 "default" 时才使用此名字
        get() {
            return if (dname != "default") {
                dname
            } else {
                field
            }
        }
    @Expose
    var dtype: String? = null//设备类型
    @Expose
    var dzone: Int = 1000000000
    @Expose
    var dzname: String? = null//分组区域名称
    @Expose
    var pnum: Int = 0
    @Expose
    var gw_mac: String? = null

    /**
     * The stored value is never read; each read recomputes the icon from dtype and the current
     * device_on result.
     */
    @Ignore
    var icon_url: Int = 0
        get() {
            return if (dtype == null) {
                R.mipmap.ic_launcher
            } else {
                // device_on is evaluated here, so the icon follows pinfo; for example a switch
                // with any point at "01" gets the on icon.
                type.getDeviceIcon(dtype!!, device_on != 0)
            }
        }
    /**
     * The getter works the state out from pinfo on every read; the stored value is only returned
     * for manipulator and window sash points reporting "02". Assigning it, as createFromParcel
     * does, only changes that stored value.
     */
    var device_on: Int = 0
                                // 0 关闭 1 开启

        get() {
            // A null or empty pinfo leaves this at 0, so such a device always reads as off.
            var result = 0

            pinfo?.let {
                if (it.isNotEmpty()) {
                    when (dtype) {
                        // A switch counts as on if any of its points reports "01"; all other
                        // values, including null, leave it off.
                        type.DEVICE_TYPE_SWITCH -> {
                            it.forEach {
                                if (it.pstate == "01") {
                                    result = 1
                                }
                            }
                        }
                        // For this type only the first point matters: "00" means off, while any
                        // other value, null included, means on.
                        type.DEVICE_TYPE_MONORAIL_CURTAIN -> {
                            when (pinfo?.get(0)?.pstate) {
                                "00" -> {
                                    result = 0
                                }
                                else -> {
                                    result = 1
                                }
                            }
                        }
                        // "02" keeps whatever was last stored in device_on, "01" forces on, and
                        // any other value forces off.
                        type.DEVICE_TYPE_MANIPULATOR -> {
                            when (pinfo?.get(0)?.pstate) {
                                "02" -> {
                                    // field here is the backing value of device_on, so the earlier
                                    // result carries through unchanged.
                                    result = field
                                }

                                "01" -> {
                                    result = 1
                                }
                                else -> {
                                    result = 0
                                }
                            }
                        }

                        type.DEVICE_TYPE_WINDOW_SASH -> {
                            when (pinfo?.get(0)?.pstate) {
                                "02" -> {
                                    result = field
                                }
                                "01" -> {
                                    result = 1
                                }
                                else -> {
                                    result = 0
                                }
                            }
                        }

                        // Only the last two characters of the first point's pstate are checked;
                        // for example "ff800000" ends in "00" and reads as off, while "ff8000ff"
                        // reads as on.
                        type.DEVICE_TYPE_RGB_BELT -> {
                            val sub = it[0]
                                    .pstate!!.substring(it[0]
                                            .pstate!!.length - 2, it[0].pstate!!.length)
                            if (sub == "00") {
                                result = 0

                            } else {
                                result = 1
                            }
                        }


                        type.DEVICE_TYPE_RGB -> {
                            val sub = it[0]
                                    .pstate!!.substring(it[0]
                                            .pstate!!.length - 2, it[0].pstate!!.length)
                            if (sub == "00") {
                                result = 0

                            } else {
                                result = 1
                            }
                        }

                        // With exactly one point whose pid is 1, only the exact pstate "10000100"
                        // reads as off. Any other pid, any other pstate or more than one point
                        // reads as on.
                        type.DEVICE_TYPE_INFRARED -> {
                            if (it.size == 1) {
                                if (it[0].pid == 1)
                                    if (it[0].pstate == "10000100") {
                                        result = 0
                                    } else {
                                        result = 1
                                    }
                                else
                                    result = 1

                            } else {
                                result = 1
                            }
                        }

                        // These three types always read as on while pinfo holds at least one
                        // entry, whatever their pstate.
                        type.DEVICE_TYPE_XIAOZHI -> {
                                result = 1
                        }
                        type.DEVICE_TYPE_LOCK -> {
                                result = 1
                        }

                        type.DEVICE_TYPE_LOCK_SIMPLE -> {
                            result = 1
                        }

                                    else -> {
                                        // For any type not handled above, the first point's pstate
                                        // decides: exactly "00" is off, and anything else,
                                        // including null, is on.
                                        if (pinfo?.get(0)?.pstate == "00") {
                                            result = 0
                                        } else {
                                            result = 1
                                        }
                                    }

                    }
                }

            }

            return result
        }

    /**
     * device_last_on and device_last_time are kept in memory only; they are not stored and not
     * written to the parcel.
     */
    @Ignore
    var device_last_on: Int = -1
    @Ignore
    var device_last_time: Long = 0//记录开启或关闭设备的时间

    /**
     * The points are persisted through the ORM relation and come back in createFromParcel as a
     * fresh ArrayList, never null.
     */
    @Mapping(Relation.OneToMany)
    @Expose
    var pinfo: ArrayList<PinfoBean>? = null

    /**
     * Set by the tri_set_state setter whenever the assigned command matches this device's on or
     * off command, and cleared otherwise.
     */
    @Ignore
    var isSelect: Boolean = false
    //下面是触发功能
    @Ignore
    var tri_tstate: String = "" //目标设备开启，关闭指令
    /**
     * The assigned value is really a command: it is copied into tri_tstate, and the stored state
     * is worked out from it and from the previous stored state.
     */
    var tri_set_state: String = "" //触发设备状态 on off on/off

        set(value) {
            tri_tstate = value
            // The command is compared with what DeviceControl.getControlCmd builds for this
            // device, so the match depends on the device's current fields at the moment of
            // assignment.
            if (tri_tstate == DeviceControl.getControlCmd(false, this)
            ) {//   关闭
                isSelect = true
                // An off command merges with a stored "on" to give "on/off", otherwise it gives
                // "off". Starting from "", off then on gives "off" and then "on/off".
                field = if (field == "on") {
                    "on/off"
                } else {
                    "off"
                }
            } else if (tri_tstate == DeviceControl.getControlCmd(true, this)
            ) {
                isSelect = true
                // An on command mirrors the off case: a stored "off" becomes "on/off", and
                // anything else becomes "on".
                field = if (field == "off") {
                    "on/off"
                } else {
                    "on"
                }
            } else {
                isSelect = false
                // A command that matches neither the on nor the off command clears the state and
                // deselects the device.
                field = ""
            }
        }
    /**
     * The stored value is unused; the label is rebuilt from dtype, tri_set_state and tri_tstate
     * each time it is read.
     */
    @Ignore
    var tri_name: String = ""
        get() {
            // Security types show one label only when the state is "on"; "off" and "on/off" give
            // an empty string.
            return if (type.isSecurity(dtype)) {
                when (tri_set_state) {
                    "on" -> {
                        "触发"
                    }
                    else -> ""
                }
            } else if (dtype == type.DEVICE_TYPE_LOCK) {
                // The lock checks tri_tstate itself. The exact literal gets one label, any other
                // 16-character command starting with "11" gets the second label, and everything
                // else gets none.
                if (tri_tstate == "11ffff0000000000") {
                    "任意触发"
                } else if (tri_tstate.length == 16 && tri_tstate.subSequence(0, 2) == "11") {
                    "指定触发"
                } else {
                    ""
                }

            } else {
                // All other types map the three possible states to short labels, and "" maps to
                // "".
                when (tri_set_state) {
                    "on/off" -> {
                        "开/关"

                    }
                    "on" -> {
                        "开"
                    }
                    "off" -> {
                        "关"
                    }
                    else -> {
                        ""
                    }
                }
            }

        }
    @Ignore
    var lv: Int = 4


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back one for one. tri_*,
     * isSelect, lv and the device_last_* fields are not written and return to their defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(did)
        dest.writeString(sid)
        dest.writeInt(donline)
        dest.writeString(dname)
        // Through the getter, so when dname is not "default" the slot receives dname instead of
        // the stored sname.
        dest.writeString(sname)
        dest.writeString(dtype)
        dest.writeInt(dzone)
        dest.writeString(dzname)
        dest.writeInt(pnum)
        dest.writeString(gw_mac)
        // The computed state is written, so the receiver's device_on field holds the state as it
        // was when sent.
        dest.writeInt(device_on)
        // A null pinfo is written as a null list; the reader's readList then leaves its new list
        // empty.
        dest.writeList(pinfo?.toList())
    }

    /**
     * Identity is did alone, so two devices whose did is null compare equal, and a subclass
     * instance can equal a Device.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Device)
            false
        else
            other.did == this.did
    }

    /**
     * Hashes the same did that equals compares, so equal devices always share a hash.
     */
    override fun hashCode(): Int {
        return did?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Device(did=$did, sid=$sid, donline=$donline, dname=$dname,sname=$sname, dtype=$dtype, dzone=$dzone, dzname=$dzname, pnum=$pnum, gw_mac=$gw_mac, device_last_on=$device_last_on, device_last_time=$device_last_time, pinfo=$pinfo, isSelect=$isSelect, tri_tstate='$tri_tstate', tri_set_state='$tri_set_state', lv=$lv)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = object : Parcelable.Creator<Device> {
            // Uses the default constructor and the property setters in the same order as
            // writeToParcel.
            override fun createFromParcel(source: Parcel): Device {


                val device = Device()
                device.did = source.readString()
                device.sid = source.readString()
                device.donline = source.readInt()
                device.dname = source.readString()
                device.sname = source.readString()
                device.dtype = source.readString()
                device.dzone = source.readInt()
                device.dzname = source.readString()
                device.pnum = source.readInt()
                device.gw_mac = source.readString()
                // This goes into the backing field; later reads still recompute from pinfo except
                // for the "02" cases.
                device.device_on = source.readInt()

                // Points are read with PinfoBean's class loader so readList can find PinfoBean's
                // CREATOR.
                val l = ArrayList<PinfoBean>()
                source.readList(l, PinfoBean::class.java.classLoader)
                device.pinfo = l
                return device
            }

            override fun newArray(size: Int): Array<Device?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One row in "device_pinfo" per point of a device; did links it back to its owner and id is
     * its own app-assigned key.
     */
    @Table(value = "device_pinfo")
    class PinfoBean : Parcelable {
        @PrimaryKey(AssignType.BY_MYSELF)
        var id: String = ""
        @Expose
        var pid: Int = 0
        @Expose
        var pname: String? = null
        /**
         * Same rule as Device.sname: pname wins unless it equals "default".
         */
        @Ignore
        var spname: String? = null //pname 为 "default" 时才使用此名字
            get() {

                return if (pname != "default") {
                    pname
                } else {
                    field
                }
            }
        @Expose
        var pcron: Int = 0
        @Expose
        var pstate: String? = null

        @Expose
        var ponline: Int = 0
        @Expose
        var ppower: Int = 0
        @Expose
        var did: String? = null
        @Ignore
        var sleep: Int = 0 //延时，单位秒

        @Ignore
        var isSelect: Boolean = false
        var last_pstate: String = "3acafeff"
        /**
         * Rebuilt from sleep on each read. For example 90 gives 1 minute 30 seconds, 45 gives
         * seconds only, 120 gives minutes only, and 0 gives "".
         */
        @Ignore
        var sleep_name: String = ""
            get() {

                val m = sleep / 60
                val s = sleep % 60
                return if (m == 0 && s == 0) {
                    ""
                } else if (m == 0 && s != 0) {
                    "延时${s}秒"
                } else if (s == 0) {
                    "延时${m}分"
                } else {
                    "延时${m}分${s}秒"

                }

            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PinfoBean> = object : Parcelable.Creator<PinfoBean> {
                // Reads back in the exact order writeToParcel writes: id, pid, pname, spname,
                // pcron, pstate, ponline, ppower, did, sleep, last_pstate.
                override fun createFromParcel(source: Parcel): PinfoBean {
                    val p = PinfoBean()
                    p.id = source.readString()
                    p.pid = source.readInt()
                    p.pname = source.readString()
                    p.spname = source.readString()
                    p.pcron = source.readInt()
                    p.pstate = source.readString()
                    p.ponline = source.readInt()
                    p.ppower = source.readInt()
                    p.did = source.readString()
                    p.sleep = source.readInt()
                    p.last_pstate = source.readString()
                    return p
                }

                override fun newArray(size: Int): Array<PinfoBean?> {
                    return arrayOfNulls(size)
                }

            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * isSelect is not written, so a received point is always unselected.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeInt(pid)
            dest.writeString(pname)
            dest.writeString(spname)
            dest.writeInt(pcron)
            dest.writeString(pstate)
            dest.writeInt(ponline)
            dest.writeInt(ppower)
            dest.writeString(did)
            dest.writeInt(sleep)
            dest.writeString(last_pstate)
        }

        override fun toString(): String {
            return "PinfoBean(id='$id', pid=$pid, pname=$pname,spname=$spname, pcron=$pcron, pstate=$pstate, ponline=$ponline, ppower=$ppower, did=$did, sleep=$sleep, isSelect=$isSelect, last_pstate='$last_pstate')"
        }


    }

    /**
     * Holds the gw_mac column name so queries can refer to it.
     */
    object column {
        val DEVICE_GW_MAC: String = "gw_mac"
    }

    /**
     * 类型字段（4字
     */
    object type {
        /**
         * Type codes are four-character strings compared with ==, so they must match dtype
         * exactly, letter case included.
         */
        val DEVICE_TYPE_GW = "0001" // 网关
        val DEVICE_TYPE_RGB = "0058" // 变色灯
        val DEVICE_TYPE_RGB_BELT = "0059" // 变色带
        val DEVICE_TYPE_SWITCH = "0100" // 开关
        val DEVICE_TYPE_LOCK = "000a" // 指纹锁
        val DEVICE_TYPE_LOCK_SIMPLE = "000b" // 指纹锁
        val DEVICE_TYPE_SECURITY = "0055" // 安防
        val DEVICE_TYPE_SOCKET = "0056" // 插座
        val DEVICE_TYPE_USB = "0066" // 插座USB
        val DEVICE_TYPE_SWITCH_SOCKET = "0071" // 插座
        val DEVICE_TYPE_SCENE = "0101" // 触摸面板或情景开关
        val DEVICE_TYPE_MONORAIL_CURTAIN = "0202" // 智能窗帘
        val DEVICE_TYPE_DOUBLE_CURTAIN = "0212" // 双轨窗帘
        val DEVICE_TYPE_MANIPULATOR = "0222" // 机械手
        val DEVICE_TYPE_MIRROR = "0070" // 智能镜
        val DEVICE_TYPE_WINDOW_SASH = "0232"  // 推窗器
        val DEVICE_TYPE_PERCENT_CURTAIN = "0506"  //百分比电机控制
        val DEVICE_TYPE_XIAOZHI = "0073"  // 小智
        val DEVICE_TYPE_FAN = "0061"  // 雾化风扇
        val DEVICE_TYPE_STOVE = "0062"  // 智能茶炉
        val DEVICE_TYPE_AIR_BOX = "0065"  // 空气盒子
        val DEVICE_TYPE_ELECTRIC_HEATING = "0063"  // 对流电暖
        val DEVICE_TYPE_HUMIDIFIER = "0064"  // 加湿器
        val DEVICE_TYPE_LAMP = "0057"  // 智能灯
        val DEVICE_TYPE_INFRARED = "0054"  // 红外
        val DEVICE_TYPE_VISUAL_DOORBELL = "9960"  //可视门铃
        val DEVICE_TYPE_CCTV = "9970"  //视频监控
        val DEVICE_TYPE_MUSIC = "9950"  //音乐插件
        val DEVICE_TYPE_SOLENOID_SWITCH = "0102"  //电磁阀开关
        val DEVICE_TYPE_HUMAN_INFRARED = "9941"  //人体红外
        val DEVICE_TYPE_INFRARED_CURTAIN = "9942"  //红外幕帘光控
        val DEVICE_TYPE_INUNDATE = "9940"  //浸水探测器
        val DEVICE_TYPE_APPEAL = "9943"  //紧急求助
        val DEVICE_TYPE_RESPONSE = "9944"  //门磁感应
        val DEVICE_TYPE_GAS_ALARM = "9945"  //燃气告警
        val DEVICE_TYPE_FIRE_ALARM = "9946"  //消防告警
        val DEVICE_TYPE_CARBON_ALARM = "9949"  //一氧化碳探测
        val DEVICE_TYPE_SMOKE_ALARM = "9947"  //烟雾告警
        val DEVICE_TYPE_HUMAN_DOUBLE_INFRARED = "9948"  //人体双波段红外
        val DEVICE_TYPE_BUZZER = "9951"  //蜂鸣器
        val DEVICE_TYPE_Temperature = "9952"  //温湿度

        /**
         * Maps non-security type codes to display names. Codes missing from both maps give null on
         * lookup.
         */
        var type_maps = mapOf(
                DEVICE_TYPE_GW to "智能控制器",
                DEVICE_TYPE_RGB to "变色LED灯",
                DEVICE_TYPE_RGB_BELT to "变色LED灯带",
                DEVICE_TYPE_SWITCH to "触摸开关",
                DEVICE_TYPE_LOCK to "指纹锁",
                DEVICE_TYPE_LOCK_SIMPLE to "指纹锁",
                DEVICE_TYPE_SECURITY to "安防设备",
                DEVICE_TYPE_SOCKET to "插座",
                DEVICE_TYPE_USB to "插排",
                DEVICE_TYPE_SWITCH_SOCKET to "插上插座",
                DEVICE_TYPE_FAN to "雾化风扇",
                DEVICE_TYPE_STOVE to "智能茶炉" ,
                DEVICE_TYPE_AIR_BOX to "空气盒子",
                DEVICE_TYPE_ELECTRIC_HEATING to "对流电暖",
                DEVICE_TYPE_HUMIDIFIER to "加湿器",
                DEVICE_TYPE_SCENE to "情景开关",
                DEVICE_TYPE_LAMP to "智能灯",
                DEVICE_TYPE_PERCENT_CURTAIN to "开合窗帘",
                DEVICE_TYPE_MONORAIL_CURTAIN to "卷帘",
                DEVICE_TYPE_DOUBLE_CURTAIN to "双轨窗帘",
                DEVICE_TYPE_MANIPULATOR to "机械手",
                DEVICE_TYPE_WINDOW_SASH to "推窗器",
                DEVICE_TYPE_INFRARED to "红外遥控器",
                DEVICE_TYPE_VISUAL_DOORBELL to "可视门铃",
                DEVICE_TYPE_CCTV to "视频监控",
                DEVICE_TYPE_MUSIC to "背景音乐",
                DEVICE_TYPE_MIRROR to "智能镜",
                DEVICE_TYPE_SOLENOID_SWITCH to "电磁阀开关",
                DEVICE_TYPE_XIAOZHI to "小智音箱"
        )
        /**
         * Holds display names for the security types. The lock code appears here as well as in
         * type_maps, and the temperature code is here but not accepted by isSecurity.
         */
        var type_security_maps = mapOf(
                DEVICE_TYPE_HUMAN_INFRARED to "人体红外",
                DEVICE_TYPE_INUNDATE to "浸水探测器",
                DEVICE_TYPE_HUMAN_DOUBLE_INFRARED to "人体红外" ,
                DEVICE_TYPE_INFRARED_CURTAIN to "红外幕帘",
                DEVICE_TYPE_APPEAL to "紧急求助",
                DEVICE_TYPE_RESPONSE to "门磁感应",
                DEVICE_TYPE_GAS_ALARM to "燃气告警",
                DEVICE_TYPE_FIRE_ALARM to "消防告警",
                DEVICE_TYPE_CARBON_ALARM to "一氧化碳探测",
                DEVICE_TYPE_SMOKE_ALARM to "烟雾告警",
                DEVICE_TYPE_BUZZER to "蜂鸣器",
                DEVICE_TYPE_Temperature to "温湿度",
                DEVICE_TYPE_LOCK to "指纹锁"
        )



        /**
         * Picks the off or on drawable for a type code. Several codes share images: both locks,
         * infrared and music, and the two human infrared types.
         */
        fun getDeviceIcon(dtype: String, isOpen:Boolean): Int{
            val url: Int

            if (dtype == DEVICE_TYPE_RGB) {

                 url = if (!isOpen) R.drawable.device_icon_0058_off else R.drawable.device_icon_0058_on
            } else if (dtype == DEVICE_TYPE_RGB_BELT) {
                 url = if (!isOpen) R.drawable.device_icon_0059_off else R.drawable.device_icon_0059_on
            } else if (dtype == DEVICE_TYPE_SWITCH) {
                 url = if (!isOpen) R.drawable.device_icon_0100_off else R.drawable.device_icon_0100_on
            } else if (dtype == DEVICE_TYPE_GW) {
                 url = if (!isOpen) R.drawable.device_icon_0001_off else R.drawable.device_icon_0001_on
            } else if (dtype == DEVICE_TYPE_SOCKET) {
                 url = if (!isOpen) R.drawable.device_icon_0056_off else R.drawable.device_icon_0056_on
            } else if (dtype == DEVICE_TYPE_LOCK) {
                url = if (!isOpen) R.drawable.device_icon_000a_off else R.drawable.device_icon_000a_on
            } else if (dtype == DEVICE_TYPE_LOCK_SIMPLE) {
                url = if (!isOpen) R.drawable.device_icon_000a_off else R.drawable.device_icon_000a_on
            } else if (dtype == DEVICE_TYPE_USB) {
                 url = if (!isOpen) R.drawable.device_icon_0066_off else R.drawable.device_icon_0066_on
            } else if (dtype == DEVICE_TYPE_SWITCH_SOCKET) {
                 url = if (!isOpen) R.drawable.device_icon_0071_off else R.drawable.device_icon_0071_on
            } else if (dtype == DEVICE_TYPE_LAMP) {
                 url = if (!isOpen) R.drawable.device_icon_0057_off else R.drawable.device_icon_0057_on
            } else if (dtype == DEVICE_TYPE_PERCENT_CURTAIN) {
                url = if (!isOpen) R.drawable.device_icon_0506_off else R.drawable.device_icon_0506_on
            } else if (dtype == DEVICE_TYPE_MONORAIL_CURTAIN) {
                 url = if (!isOpen) R.drawable.device_icon_0202_off else R.drawable.device_icon_0202_on
            } else if (dtype == DEVICE_TYPE_DOUBLE_CURTAIN) {
                 url = if (!isOpen) R.drawable.device_icon_0212_off else R.drawable.device_icon_0212_on
            } else if (dtype == DEVICE_TYPE_MANIPULATOR) {
                 url = if (!isOpen) R.drawable.device_icon_0222_off else R.drawable.device_icon_0222_on
            } else if (dtype == DEVICE_TYPE_WINDOW_SASH) {
                 url = if (!isOpen)R.drawable.device_icon_0232_off else R.drawable.device_icon_0232_on
            } else if (dtype == DEVICE_TYPE_INFRARED) {
                 url = if (!isOpen) R.drawable.device_icon_9999_off else R.drawable.device_icon_9999_on
            } else if (dtype == DEVICE_TYPE_VISUAL_DOORBELL) {
                 url = if (!isOpen) R.drawable.device_icon_9960_off else R.drawable.device_icon_9960_on
            } else if (dtype == DEVICE_TYPE_CCTV) {
                 url = if (!isOpen) R.drawable.device_icon_9970_off else R.drawable.device_icon_9970_on
            } else if (dtype == DEVICE_TYPE_MUSIC) {
                 url = if (!isOpen) R.drawable.device_icon_9999_off else R.drawable.device_icon_9999_on
            } else if (dtype == DEVICE_TYPE_SCENE) {
                 url = if (!isOpen) R.drawable.device_icon_0101_off else R.drawable.device_icon_0101_on
            } else if (dtype == DEVICE_TYPE_MIRROR) {
                 url = if (!isOpen) R.drawable.device_icon_0070_off else R.drawable.device_icon_0070_on
            } else if (dtype == DEVICE_TYPE_INUNDATE) {  // 9940
                 url = if (!isOpen) R.drawable.device_icon_9940_off else R.drawable.device_icon_9940_on
            } else if (dtype == DEVICE_TYPE_HUMAN_INFRARED) {  // 9941
                 url = if (!isOpen) R.drawable.device_icon_9941_off else R.drawable.device_icon_9941_on
            } else if (dtype == DEVICE_TYPE_HUMAN_DOUBLE_INFRARED) {
                 url = if (!isOpen) R.drawable.device_icon_9941_off else R.drawable.device_icon_9941_on
            } else if (dtype == DEVICE_TYPE_INFRARED_CURTAIN) {  // 9942
                 url = if (!isOpen) R.drawable.device_icon_9942_off else R.drawable.device_icon_9942_on
            } else if (dtype == DEVICE_TYPE_APPEAL) {  // 9943
                 url = if (!isOpen) R.drawable.device_icon_9943_off else R.drawable.device_icon_9943_on
            } else if (dtype == DEVICE_TYPE_RESPONSE) {  // 9944
                 url = if (!isOpen) R.drawable.device_icon_9944_off else R.drawable.device_icon_9944_on
            } else if (dtype == DEVICE_TYPE_GAS_ALARM) {  // 9945
                 url = if (!isOpen) R.drawable.device_icon_9945_off else R.drawable.device_icon_9945_on
            } else if (dtype == DEVICE_TYPE_FIRE_ALARM) {  // 9946
                 url = if (!isOpen) R.drawable.device_icon_9946_off else R.drawable.device_icon_9946_on
            } else if (dtype == DEVICE_TYPE_CARBON_ALARM) {  // 9949
                 url = if (!isOpen) R.drawable.device_icon_9949_off else R.drawable.device_icon_9949_on
            } else if (dtype == DEVICE_TYPE_SMOKE_ALARM) {  // 9947
                 url = if (!isOpen) R.drawable.device_icon_9947_off else R.drawable.device_icon_9947_on
            } else if (dtype == DEVICE_TYPE_XIAOZHI) {
                // This type always gets the same on image, whatever isOpen says.
                url =  R.drawable.device_icon_9973_on
            } else {
                 // Any code not matched above, including one from type_security_maps with no
                 // branch of its own, falls back to the switch images.
                 url = if (!isOpen) R.drawable.device_icon_0100_off else R.drawable.device_icon_0100_on
            }
            return url
        }

         /**
          * Returns true only for the listed security codes, and false for null.
          */
         fun isSecurity(dtype: String?): Boolean {
            return dtype == DEVICE_TYPE_INUNDATE||dtype == DEVICE_TYPE_HUMAN_INFRARED || dtype == DEVICE_TYPE_INFRARED_CURTAIN || dtype == DEVICE_TYPE_APPEAL ||
                    dtype == DEVICE_TYPE_RESPONSE || dtype == DEVICE_TYPE_GAS_ALARM || dtype == DEVICE_TYPE_FIRE_ALARM
                    || dtype == DEVICE_TYPE_CARBON_ALARM || dtype == DEVICE_TYPE_HUMAN_DOUBLE_INFRARED || dtype == DEVICE_TYPE_SMOKE_ALARM || dtype == DEVICE_TYPE_BUZZER
        }

        /**
         * Only the XIAOZHI code counts here.
         */
        fun isWifiDevice(dtype: String?): Boolean {
            return dtype == DEVICE_TYPE_XIAOZHI
        }
    }

}
