/*
 * Gives the app one place to manage gateways, devices, zones, schedules, alarms and cameras, using
 * three channels: HTTP API calls, TCP commands through netCenter, and a local ORM cache plus
 * key-value settings. The HTTP methods put string fields into a HashMap, wrap it with
 * HttpUtils.addCommomBody under an action name, run the call on the io scheduler and deliver
 * results on the Android main thread. The TCP methods pass netCenter.tcpSend the return command to
 * wait for, a command string built by commandUtils, a wait value and often a response class, then
 * flatMap the reply through a closure object. The current gateway lives in settings under the
 * app_gw_* keys; saveGwNow writes it, clearGwNow resets it, and getGwNow, getZones and saveAlarms
 * read it. Cache writers such as saveDevice, saveZones and saveCamCache first delete every row for
 * the owning gateway or user and then save, so each call replaces that slice of the cache.
 */
package com.garreto.smart.mode

import android.content.Context
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.litesuits.orm.db.assit.QueryBuilder
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseModel
import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceAddr
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.DeviceCron
import com.garreto.smart.base.entity.DeviceLockUser
import com.garreto.smart.base.entity.DeviceLog
import com.garreto.smart.base.entity.DeviceQuick
import com.garreto.smart.base.entity.GwAddr
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.GwSwitchAuth
import com.garreto.smart.base.entity.IrCode
import com.garreto.smart.base.entity.IrCodeRequest
import com.garreto.smart.base.entity.SecurityInformation
import com.garreto.smart.base.entity.Zone
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.net.HttpUtils
import com.garreto.smart.base.net.TCPSocketProvider
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage

import java.util.HashMap
import java.util.HashSet

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The constructor context goes to BaseModel; the methods reach netCenter, setting, orm and context
 * through it.
 */
class DeviceMode(context: Context) : BaseModel(context) {

    /**
     * A Kotlin object nested in the class, so these flags and the time value are one shared set
     * for every DeviceMode instance, not per-instance state.
     */
    object value {
        var isSaveDevice: Boolean = false
        var isSaveScene: Boolean = false
        var isSaveZone: Boolean = false
        var time: Int = 2
    }

    /**
     * 添加网关
     */
    fun addGw(userid: String, user_type: String, gw_mac: String, gw_name: String, lev: Int): Observable<BaseRespone<GwAddr>>? {
        // Each HTTP body is a flat String-to-String map, so numeric arguments are turned into text
        // before they are put in.
        var bodys: HashMap<String, String> = HashMap<String, String>()

        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        bodys.put("gw_mac", gw_mac)
        bodys.put("gw_name", gw_name)
        // lev is sent as text; for example, lev = 3 becomes "3".
        bodys.put("lev", "" + lev)

        // Every call in this chain is a safe call, so a null apiService makes this method return
        // null instead of throwing. Callers must check the result before they subscribe.
        return netCenter
                .apiService
                ?.addGw(HttpUtils.addCommomBody("addGw", bodys, context))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }


    /**
     *获取网关列表
     */
    fun gwList(userid: String, user_type: String): Observable<BaseListRespone<GwInfo>>? {

        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)


        // As in addGw, the request runs on the io scheduler and the subscriber is called on the
        // main thread.
        return netCenter
                .apiService
                ?.gwList(HttpUtils.addCommomBody("gwList", bodys, context))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())

    }


    /**
     * 修改网关
     */
    fun modGw(userid: String, user_type: String, gw_mac: String, gw_name: String): Observable<BaseRespone<GwAddr>>? {

        val bodys: HashMap<String, String> = HashMap<String, String>()

        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        bodys.put("gw_mac", gw_mac)
        bodys.put("gw_name", gw_name)

        return netCenter
                .apiService
                ?.modGw(HttpUtils.addCommomBody("modGw", bodys, context))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())


    }


    /**
     * 删除网关
     */
    fun delGw(userid: String, user_type: String, gw_mac: String): Observable<BaseRespone<String>>? {
        val bodys: HashMap<String, String> = HashMap<String, String>()

        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        bodys.put("gw_mac", gw_mac)


        return netCenter
                .apiService
                ?.delGw(HttpUtils.addCommomBody("delGw", bodys, context))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())


    }

    /**
     * 初始化网关
     */
    fun initAndroidGw(dev_mac: String): Observable<BaseRespone<DeviceAddr>>? {

        val bodys: HashMap<String, String> = HashMap<String, String>()

        bodys.put("dev_mac", dev_mac)
        // The sign field comes from CommonUtils.EncryptMD5ByKey applied to the same dev_mac, so it
        // always matches the MAC sent beside it.
        bodys.put("sign", CommonUtils.EncryptMD5ByKey(dev_mac))



        // Unlike the later lock and camera methods, the gateway methods keep the nullable chain
        // and return null when apiService is absent.
        return netCenter
                .apiService
                ?.initAndroidGw(HttpUtils.addCommomBody("initAndroidGw", bodys, context))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())


    }


    /**
     *网关授权
     */

    fun gwAdmin(dev_mac: String): Observable<BaseListRespone<GwSwitchAuth>>? {
        val bodys: HashMap<String, String> = HashMap<String, String>()


        bodys.put("dev_mac", dev_mac)

        // gwAdmin sends only dev_mac and no user fields, and it returns a list response of
        // GwSwitchAuth entries.
        return netCenter
                .apiService
                ?.gwAdmin(HttpUtils.addCommomBody("gwAdmin", bodys, context))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除授权用户
     */
    fun delGwAdmin(userid: String, user_type: String, dev_mac: String, admin_id: String, admin_type: String): Observable<BaseRespone<String>>? {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        bodys.put("dev_mac", dev_mac)
        bodys.put("admin_id", admin_id)
        bodys.put("admin_type", admin_type)
        return netCenter
                .apiService
                ?.delGwAdmin(HttpUtils.addCommomBody("delGwAdmin", bodys, context))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())

    }


    //网关的信息-------------------------------------------------------------------------------------------------

    @get:JvmName("gwNow")
    val gwNow: GwInfo? get() = getGwNow()

    /**
     * 获取网关信息
     */
    fun getGwNow(): GwInfo? {

        // Reads the gateway that saveGwNow stored. clearGwNow writes an empty MAC, which is
        // treated the same as no gateway at all.
        val gw_mac: String = setting.loadString("app_gw_mac")

        // With no stored MAC the method returns null, so getZones and saveAlarms take their
        // no-gateway paths.
        if (gw_mac != null && gw_mac != "") {


            val gw_name: String = setting.loadString("app_gw_name")
            val gw_lv: Int = setting.loadInt("app_gw_type")
            val gw_addr: String = setting.loadString("app_gw_addr")
            val gw_port: Int = setting.loadInt("app_gw_port")

            val gw: GwInfo = GwInfo()


            // The address and port are only set when they hold a usable value, so otherwise GwInfo
            // keeps its own defaults. A saved port of 0 is ignored here even though saveGwNow
            // accepts 0.
            if (gw_addr != null && gw_addr != "")
                gw.svr_addr = gw_addr
            if (gw_port > 0)
                gw.app_port = gw_port

            // An empty stored name is replaced by the fixed display name on the else branch.
            if (gw_name != null && gw_name != "")
                gw.gw_name = gw_name
            else
                gw.gw_name = "智能控制器"

            gw.gw_mac = gw_mac

            // -1 is the value clearGwNow writes for app_gw_type. In that case the level falls back
            // to 4.
            if (gw_lv != -1)
                gw.lev = gw_lv
            else
                gw.lev = 4


            return gw
        }

        return null

    }

    /**
     * 保存当前操作的网关信息
     */
    fun saveGwNow(gw_mac: String, gw_name: String, lv: Int, svr_addr: String, app_port: Int) {


        // Empty strings and negative numbers are skipped, so earlier values stay in place. For
        // example, saveGwNow(mac, "", -1, "", -1) updates only the MAC and keeps the old name,
        // address, port and level.
        if (gw_mac != "")
            setting.saveString("app_gw_mac", gw_mac)
        if (gw_name != "")
            setting.saveString("app_gw_name", gw_name)
        if (svr_addr != "")
            setting.saveString("app_gw_addr", svr_addr)
        // This test is >= 0 while getGwNow only uses ports above 0. So saving port 0 replaces an
        // earlier port, but getGwNow then leaves GwInfo's default.
        if (app_port >= 0)
            setting.saveInt("app_gw_port", app_port)

        // setGwTag runs after the MAC is saved, so the push tag is built from the new MAC, not the
        // previous one.
        setGwTag()

        // The level is written after the tag call. A negative lv keeps the earlier level, which
        // may be the -1 from clearGwNow that getGwNow turns into 4.
        if (lv >= 0)
            setting.saveInt("app_gw_type", lv)

    }

    // 设置网关singtag
    fun setGwTag() {

        // Does nothing when no gateway MAC is stored, so calling it before saveGwNow sets no tag.
        val gw_mac: String = setting.loadString("app_gw_mac")
        if (gw_mac != null && gw_mac != "") {
            var tags: HashSet<String> = HashSet<String>()
            // The tag is the MD5 of the gateway MAC from CommonUtils.EncryptMD5, and it is the
            // only entry in the set passed to JPush.
            var tag = CommonUtils.EncryptMD5(gw_mac)
            tags.add(tag)
            Logger.i("saveGwNow:" + tag)
            // DeviceModeSetGwTagClosure is passed as JPush's tag-alias callback.
            JPushInterface.setTags(BaseApplication.getInstance(), tags, DeviceModeSetGwTagClosure)
        }
    }


    /**
     * 清除当前操作的网关信息
     */
    fun clearGwNow() {
        // Clears JPush tags with sequence number 1 before the stored gateway is reset.
        JPushInterface.cleanTags(BaseApplication.getInstance(), 1)

        // Only the MAC, name and level are reset. app_gw_addr and app_gw_port keep their values,
        // so a later saveGwNow with an empty address and a negative port brings the old ones back.
        setting.saveString("app_gw_mac", "")
        setting.saveString("app_gw_name", "")
        setting.saveInt("app_gw_type", -1)
    }

    //门锁通用JSON数据
    fun getFId(gw_mac: String, did: String): Observable<BaseRespone<DeviceLockUser>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("gw_mac", gw_mac)
        bodys.put("did", did)

        // From here on, apiService!! throws a NullPointerException when apiService is null,
        // instead of returning null as the gateway methods do.
        return netCenter
                .apiService!!
                .getFId(HttpUtils.addCommomBody("getFId", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!

    }

    //门锁添加用户
    fun addLockUser(gw_mac: String, did: String, dtype: String, pid: Int, uid: String, utype: String, uname: String, exp_time: String): Observable<BaseRespone<String>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("gw_mac", gw_mac)
        bodys.put("did", did)
        bodys.put("dtype", dtype)
        // pid is turned into text, so pid 5 is sent as "5".
        bodys.put("pid", "" + pid)
        bodys.put("uid", uid)
        bodys.put("utype", utype)
        bodys.put("uname", uname)
        bodys.put("exp_time", exp_time)

        return netCenter
                .apiService!!
                .addLockUser(HttpUtils.addCommomBody("addLockUser", bodys, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())!!
    }

    //获取用户列表
    fun getLockUser(gw_mac: String, did: String): Observable<BaseListRespone<DeviceLockUser>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("gw_mac", gw_mac)
        bodys.put("did", did)

        return netCenter
                .apiService!!
                .getLockUser(HttpUtils.addCommomBody("getLockUser", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!

    }

    /**
     * 请求设备列表
     */
    fun getDevicesList(gw_mac: String, isSave: Boolean): Observable<MutableList<Device>> {

        // The device list comes from the HTTP wfDevList call. DeviceModeGetDevicesListClosure
        // receives this model, gw_mac and isSave. Because wfDevList already ends with
        // observeOn(mainThread), that flatMap runs on the main thread.
        return wfDevList(gw_mac)
                .subscribeOn(Schedulers.io())
                .flatMap(DeviceModeGetDevicesListClosure(this, gw_mac, isSave))
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 删除设备
     */
    fun delDevice(gw_mac: String, did: String): Observable<Boolean> {
        // tcpSend waits for a reply carrying DEL_DEV_CMD_RETURN, with wait value 2000, and parses
        // it as Device. DeviceModeDelDeviceClosure turns that reply into the Boolean result.
        return netCenter
                .tcpSend(
                        CommandUtils.api.DEL_DEV_CMD_RETURN,
                        netCenter.commandUtils!!.delDev(gw_mac, did),
                        2000,
                        Device::class.java
                )
                .flatMap(DeviceModeDelDeviceClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 修改设备
     */
    fun setDevice(device: Device): Observable<Boolean> {
        // Same pattern as delDevice, but subscribeOn comes before the flatMap; either order puts
        // the subscription on the io scheduler.
        return netCenter

                .tcpSend(CommandUtils.api.SET_DEV_INFO_RETURN,
                        netCenter.commandUtils!!.setDevInfo(device),
                        2000,
                        Device::class.java)
                .subscribeOn(Schedulers.io())
                .flatMap(DeviceModeSetDeviceClosure)
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 设备红外信息
     */
    fun setIrInfo(device: Device, codes: List<IrCode.Info>, pid: Int): Observable<Boolean> {
        // The IR code upload passes 10000 as the wait value, five times the 2000 used by the other
        // TCP calls, and expects an IrCodeRequest reply.
        return netCenter
                .tcpSend(
                        CommandUtils.api.SET_IR_INFO_RETURN,
                        netCenter.commandUtils!!.setIrInfo(device, codes, pid),
                        10000,
                        IrCodeRequest::class.java
                )
                .flatMap(DeviceModeSetIrInfoClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 设备红外信息
     */
    fun getIrInfo(device: Device, pid: Int): Observable<IrCode> {
        // The awaited return command has pid appended, so replies are matched per port. For
        // example, pid 2 waits for GET_IR_INFO_RETURN followed by "2", and a reply for another
        // port does not complete it.
        return netCenter
                .tcpSend(
                        CommandUtils.api.GET_IR_INFO_RETURN + pid,
                        netCenter.commandUtils!!.getIrInfo(device, pid),
                        2000,
                        IrCode::class.java
                )
                .flatMap(DeviceModeGetIrInfoClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 请求设备日志
     */

    fun getDevLog(gw_mac: String, did: String, pid: String, page: String, dtype: String): Observable<BaseListRespone<DeviceLog>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("gw_mac", gw_mac)
        bodys.put("did", did)
        // pid is already a String here, so the empty-string prefix does not change it.
        bodys.put("pid", "" + pid)
        bodys.put("page", page)
        bodys.put("dtype", dtype)

        return netCenter
                .apiService!!
                .getDevLog(HttpUtils.addCommomBody("getDevLog", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    /**
     * 用户授权
     */
    fun switchAuth(userid: String, user_type: String, dev_mac: String, admin_id: String, admin_type: String, sign: String): Observable<BaseRespone<String>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        bodys.put("dev_mac", "" + dev_mac)
        bodys.put("admin_id", admin_id)
        bodys.put("admin_type", admin_type)
        bodys.put("sign", sign)
        return netCenter
                .apiService!!
                .switchAuth(HttpUtils.addCommomBody("switchAuth", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    //缓存数据-----------------------------------------------------------------------------------------------------------------------

    /**
     * 查询设备数量
     */
    fun queryDevice(gw_mac: String): MutableList<Device> {
        // Reads only the local cache of devices whose gateway MAC column equals gw_mac. The !!
        // throws if the ORM helper returns null.
        return orm.queryWhere(Device::class.java, Device.column.DEVICE_GW_MAC, gw_mac, false)!!
    }


    /*
    * 查询设备
    */
    fun queryDeviceById(did: String): Device? {
        // Uses LiteOrm's cascade mode, so relations mapped on Device are read along with it.
        // Returns null when no device has this did.
        return orm.liteOrm.cascade().queryById(did, Device::class.java)

    }


    /**
     * 缓存设备列表
     */
    fun saveDevice(devices: List<Device>, gw_mac: String) {

        // All cached devices of this gateway are deleted first, so the list fully replaces them.
        // An empty list simply clears the gateway's cache.
        orm.deleteWhere(Device::class.java, Device.column.DEVICE_GW_MAC, gw_mac, false)
        devices.forEach { this.saveDevice(it) }

    }

    /**
     * 缓存设备列表
     */
    fun saveDevice(device: Device) {


        // Before saving, each port entry gets the parent did and an id of the form did:pid. For
        // example, did "abc" with pid 1 gives "abc:1", so port ids stay distinct across devices.
        var pinfo = device.pinfo

        if (pinfo != null) {
            pinfo.forEach {
                it.did = device.did
                it.id = device.did + ":" + it.pid
            }
        }

        orm.save(device, false)

    }

    /**
     * 删除设备缓存
     */
    fun deleteDevice(device: Device) {
        orm.delete(device, false)
    }

    /**
     * 添加接口监听
     */
    fun addListener(action: String): Observable<*> {
        // Returns the stream that requestQueue keeps for this action name. The !! throws when
        // requestQueue is null.
        return netCenter.requestQueue!!.addListener(action)
    }

    /**
     * 清除接口监听
     */
    fun clearListener(action: String) {
        // Removes the listener that addListener registered for the same action string.
        return netCenter.requestQueue!!.clearListener(action)
    }

    /**
     * 发送CMD请求
     */
    fun sendCmd(cmd: String) {
        // Sends the raw command over TCP with no reply awaited; send below does the same call.
        netCenter.tcpSend(cmd)
    }

    /**
     * 经 TCP 长连接发送命令
     */
    fun send(cmd: String) {
        netCenter.tcpSend(cmd)
    }

    /**
     * TCP 长连接
     */
    val tcpClient: TCPSocketProvider get() = netCenter.tcpClient

    //区域----------------------------------------------------------------------------------------------------------------------

    /**
     * 设置区域命名1
     */
    fun setZone(gw_mac: String, zname: String, zid: Int): Observable<Boolean> {


        // Passes the fixed text "default" as the fourth setGwZone argument. The reply is matched
        // on SET_GW_ZONE_RETURN, and no response class is given.
        return netCenter
                .tcpSend(
                        CommandUtils.api.SET_GW_ZONE_RETURN,//返回的CMD

                        netCenter.commandUtils!!.setGwZone(gw_mac, zid, zname, "default"),
                        2000
                )
                .subscribeOn(Schedulers.io())
                .flatMap(DeviceModeSetZoneClosure)
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 设置区域命名1
     */
    fun setZone(gw_mac: String, zname: String): Observable<Boolean> {
        // The zone id is the timestamp divided by 1000 and cut to Int. For example, 1234567890123
        // gives 1234567890, so two zones created within the same quotient share an id.
        val zid: Int = (CommonUtils.getTimestamp() / 1000).toInt()
        return setZone(gw_mac, zname, zid)

    }


    /**
     * 删除区域
     */
    fun delZone(gw_mac: String, zid: Int): Observable<Boolean> {
        // No schedulers are set here, so the work and the Boolean result stay on whatever thread
        // tcpSend uses.
        return netCenter

                .tcpSend(CommandUtils.api.DEL_GW_ZONE_RETURN,//返回的CMD
                        netCenter.commandUtils!!.delGwZone(gw_mac, zid),
                        2000
                )
                .flatMap(DeviceModeDelZoneClosure)

    }

    /**
     * 区域操作
     */
    fun optZone(gw_mac: String, zid: Int, zstate: Int) {

        // Fire-and-forget: the zone state command is sent without waiting for a reply.
        netCenter.tcpSend(netCenter.commandUtils!!.optGwZone(gw_mac, zid, zstate))


    }

    /**
     * 请求设区域列表
     */
    fun getZones(isSave: Boolean): Observable<MutableList<Zone>> {


        // The zone list always uses the stored current gateway, so saveGwNow must have been called
        // first.
        val gw = getGwNow()

        if (gw != null && gw.gw_mac != "") {
            return netCenter
                    .tcpSend(
                            CommandUtils.api.ZONE_LIST_RETURN,

                            netCenter.commandUtils!!.get_zone_list(gw.gw_mac!!),
                            2000
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(DeviceModeGetZonesClosure(this, gw, isSave))
                    .observeOn(AndroidSchedulers.mainThread())

        } else {
            // Without a current gateway, the stream is built from DeviceModeGetZonesClosure2
            // instead of any TCP request.
            return Observable.create(DeviceModeGetZonesClosure2)
        }


    }


    /**
     * 缓存区域列表
     */
    fun saveZones(zones: MutableList<Zone>, gw_mac: String) {

        // Replaces every cached zone of this gateway, as saveDevice does for devices.
        orm.deleteWhere(Zone::class.java, Zone.column.DEVICE_GW_MAC, gw_mac)
        zones.forEach {

            // 1000000000 is the id of the built-in zone that queryZones adds, so it is never
            // written to the database. Without this check, each save and query round trip would
            // add one more copy of it.
            if (it.zid != 1000000000)
                orm.save(it)
        }


    }

    /*
     * 查询区域
     */
    fun queryZones(gw_mac: String): MutableList<Zone> {
        // The built-in zone is added after the cached ones on every call, so the list is never
        // empty and its last entry is that zone.
        var it = orm.queryWhere<Zone>(Zone::class.java, Zone.column.DEVICE_GW_MAC, gw_mac)

        var z = Zone()
        z.zname = "默认区域"
        z.zid = 1000000000

        it.add(z)
        return it

    }


    //计划-------------------------------------------------------------------------------------------------------------------

    /**
     * 设置设备计划
     */
    fun setDeviceCron(cronBean: DeviceCron.CronBean, gw_mac: String, did: String): Observable<DeviceCron> {
        // Wraps the single CronBean in a DeviceCron whose cron list has exactly one element,
        // tagged with the gateway and device.
        var cron = DeviceCron()
        cron.gw_mac = gw_mac
        cron.did = did

        var cron_list = mutableListOf(cronBean)
        cron.cron = cron_list

        return netCenter

                .tcpSend(
                        CommandUtils.api.SET_DEV_CROM_RETURN,

                        netCenter.commandUtils!!.setDevCron(cron),

                        2000, DeviceCron::class.java)
                .flatMap(DeviceModeSetDeviceCronClosure)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 获得设备计划
     */
    fun getDeviceCron(gw_mac: String, did: String): Observable<DeviceCron> {
        // DeviceModeGetDeviceCronClosure gets this model, so it can reach the cache methods such
        // as saveDeviceCron.
        return netCenter

                .tcpSend(
                        CommandUtils.api.GET_DEV_CRON_RETURN,

                        netCenter.commandUtils!!.getDevCron(gw_mac, did),
                        2000, DeviceCron::class.java)
                .flatMap(DeviceModeGetDeviceCronClosure(this))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 删除设备计划
     */
    fun delDeviceCron(gw_mac: String, cid: Int, did: String, pid: Int): Observable<Boolean> {
        return netCenter
                .tcpSend(
                        CommandUtils.api.DEL_DEV_CRON_RETURN,
                        netCenter.commandUtils!!.delDevCron(gw_mac, cid, did, pid),
                        2000

                )
                .flatMap(DeviceModeDelDeviceCronClosure)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }


    /**
     * 保存设备计划
     */
    fun saveDeviceCron(cron: DeviceCron) {

        // The false flag is passed through to the ORM helper, as in the device and quick-device
        // saves.
        orm.save(cron, false)
    }

    /**
     * 查询设备计划
     */
    fun queryDeviceCron(did: String): DeviceCron {
        // When nothing is cached for did, a new empty DeviceCron is returned instead of null.
        return orm.query(did, DeviceCron::class.java, false) as DeviceCron? ?: return DeviceCron()
    }


    //快捷区域-----------------------------------------------------------------------------------------------------------------

    fun saveQuickDeviceList(device: MutableList<DeviceQuick>, gw_mac: String) {


        // Replaces the gateway's quick devices. Unlike saveQuickDevice, the list is saved without
        // giving port entries their did and did:pid ids.
        orm.deleteWhere(DeviceQuick::class.java, DeviceQuick.column.DEVICE_QUICK_GW_MAC, gw_mac, false)

        orm.save(device, false)
    }

    fun saveQuickDevice(device: DeviceQuick) {
        Log.i("saveQuickDevice", device.toString())
        // Same port keying as saveDevice: each pinfo entry gets did and an id of the form did:pid.
        var pinfo = device.pinfo

        if (pinfo != null) {
            pinfo.forEach {
                it.did = device.did
                it.id = device.did + ":" + it.pid
            }
        }

        orm.save(device, false)


    }

    /**
     * 删除快捷设备
     */
    fun deleteQuickDevice(id: String) {
        // Deletes by the quick-device id column, not by gateway.
        orm.deleteWhere(DeviceQuick::class.java, DeviceQuick.column.DEVICE_QUICK_ID, id, false)
    }

    fun queryQuickDevice(gw_mac: String): MutableList<DeviceQuick> {

        return orm.queryWhere(DeviceQuick::class.java, Device.column.DEVICE_GW_MAC, gw_mac, false)

    }


    //安防报警------------------------------------------------------------------------------------------------------------------


    /**
     * 判断是否保存设备报警信息
     */

    fun isSaveAlarm(time: Long, did: String): Boolean {
        // The result stays true unless a matching alarm is found, so an empty query allows saving.
        var ret: Boolean = true
        // Both bounds are exclusive, so the window is (time - 500, time). For example, with time
        // 10000, rows stamped 9501 to 9999 count, while rows at 9500 or 10000 do not.
        var builder = QueryBuilder(SecurityInformation::class.java)
                .whereGreaterThan("timestamp", time - 500)
                .whereAppendAnd()
                .whereLessThan("timestamp", time)

        var list = orm.queryWhere<SecurityInformation>(builder)

        // The query covers all gateways. Only the did check here decides the result, and one match
        // is enough to return false.
        list.forEach {
            if (it.did == did)
                ret = false
        }

        Logger.i("isSaveAlarm:" + ret)

        return ret
    }

    fun saveAlarms(cmd: Cmd.CmdData, gw_mac: String, happend_time: String?) {
        // A null happend_time means nothing is saved. A non-numeric value makes parseLong throw a
        // NumberFormatException.
        if (happend_time != null) {
            val time = java.lang.Long.parseLong(happend_time)

            Logger.i("saveAlarms:" + time)
            cmd.did?.let {
                // The alarm is saved only when the device is in the local cache, since its name
                // and zone name come from the cached Device.
                val device: Device? = this.queryDeviceById(it)
                if (device != null) {
                    val securityInfo = SecurityInformation()
                    // dtype, dname and dzname use !!, so a null value in the command or the cached
                    // device throws before anything is saved.
                    securityInfo.dtype = cmd.dtype!!
                    securityInfo.dname = device.dname!!
                    securityInfo.timestamp = time
                    securityInfo.did = it
                    cmd.pstate?.let { securityInfo.pstate = it }
                    securityInfo.gw_mac = gw_mac
                    securityInfo.date = CommonUtils.parseDate(time)
                    securityInfo.dzname = device.dzname!!
                    // Keeps only the second space-separated part of parseDateTime's text as the
                    // time field; the date field comes from parseDate.
                    securityInfo.time = CommonUtils.parseDateTime(time).split(" ").get(1)
                    Logger.i("saveAlarms:" + securityInfo)
                    orm.save(securityInfo)

                    val gw = getGwNow()



                    // When getGwNow returns null, this block is skipped, so neither the refresh
                    // events nor the flag below are written.
                    gw?.gw_mac?.let {

                        if (it == gw_mac) {//如果是要显示的网关，发送消息通知刷新列表

                            var rxManager: RxManage = RxManage()
                            rxManager.post("action_update_list_alarm:", "")

                            // The alarm flag lives in a separate Setting file named
                            // ZiWuXianSmart2, under security_alarm_show followed by the gateway
                            // MAC, so each gateway has its own flag.
                            var setting = Setting(context, "ZiWuXianSmart2")

                            setting.saveBoolean("security_alarm_show" + gw_mac, true)
                            rxManager.post("action_security_home_update", "security_alarm_show")
                        } else {
                            // For another gateway only the flag is set, and no refresh event is
                            // posted.
                            var setting = Setting(context, "ZiWuXianSmart2")

                            setting.saveBoolean("security_alarm_show" + gw_mac, true)

                        }
                    }


                }

            }


        }
    }


    /*
   * 查询报警
   */
    fun queryAlarms(gw_mac: String): MutableList<SecurityInformation> {
        // Reads the cached alarms for one gateway from the GW_MAC column.
        return orm.queryWhere(SecurityInformation::class.java, SecurityInformation.column.GW_MAC, gw_mac)


    }

    /**
     * 删除报警
     */
    fun deleteAlarm(alarm: SecurityInformation) {

        orm.delete(alarm)

    }

    //摄像头--------------------------------------------------------------------------------------------------------------------

    /**
     * 添加摄像头
     */
    fun addCam(userid: String, user_type: String, dev_mac: String, dev_name: String, dev_type: String, dev_id: String, dev_user: String, dev_pwd: String, dev_ip: String, dev_port: String, lev: String): Observable<BaseRespone<String>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        bodys.put("dev_mac", "" + dev_mac)
        bodys.put("dev_name", dev_name)
        bodys.put("dev_type", dev_type)
        bodys.put("dev_id", dev_id)
        bodys.put("dev_user", dev_user)
        bodys.put("dev_pwd", dev_pwd)
        bodys.put("dev_ip", dev_ip)
        bodys.put("dev_port", dev_port)
        bodys.put("lev", lev)

        // Every field, including lev, is passed as text, and the camera credentials go in the same
        // body.
        return netCenter
                .apiService!!
                .addCam(HttpUtils.addCommomBody("addCam", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!


    }

    /**
     * 删除摄像头
     */
    fun delCam(userid: String, user_type: String, dev_mac: String, dev_type: String): Observable<BaseRespone<String>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        bodys.put("dev_mac", "" + dev_mac)
        bodys.put("dev_type", dev_type)

        return netCenter
                .apiService!!
                .delCam(HttpUtils.addCommomBody("delCam", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!


    }

    /**
     * 修改摄像头
     */
    fun modCam(userid: String, user_type: String, dev_mac: String, dev_name: String, dev_type: String, dev_user: String, dev_pwd: String, dev_ip: String, dev_port: String): Observable<BaseRespone<String>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        bodys.put("dev_mac", "" + dev_mac)
        bodys.put("dev_name", "" + dev_name)
        bodys.put("dev_type", dev_type)
        bodys.put("dev_user", dev_user)
        bodys.put("dev_pwd", dev_pwd)
        bodys.put("dev_ip", dev_ip)
        bodys.put("dev_port", dev_port)


        return netCenter
                .apiService!!
                .modCam(HttpUtils.addCommomBody("modCam", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    /**
     * 请求摄像头列表
     */
    fun camList(userid: String, user_type: String): Observable<BaseListRespone<DeviceCamera>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)

        return netCenter
                .apiService!!
                .camList(HttpUtils.addCommomBody("camList", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.map(DeviceModeCamListClosure)!!
                .doOnNext {
                    // The cache is replaced only when retcode is 0 and data is present, so a
                    // failed response leaves the previous cache as it is.
                    if (it.retcode == 0 && it.data != null) {
                        saveCamCache(it.data!!, userid)
                    }


                }


    }


    /**
     * 摄像头授权
     */
    fun camAuth(userid: String, user_type: String, dev_mac: String, dev_type: String, dev_name: String, admin_id: String, admin_type: String, lev: String, sign: String, exp_time: String): Observable<BaseRespone<String>> {

        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        bodys.put("dev_name", dev_name)
        bodys.put("dev_mac", dev_mac)
        bodys.put("dev_type", dev_type)
        bodys.put("admin_id", admin_id)
        bodys.put("admin_type", admin_type)
        bodys.put("lev", lev)
        bodys.put("exp_time", exp_time)
        bodys.put("sign", sign)

        return netCenter.apiService!!
                .camAuth(HttpUtils.addCommomBody("camAuth", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!

    }

    /**
     * 摄像头授权用户列表
     */
    fun camAdminList(dev_mac: String, dev_type: String): Observable<BaseListRespone<DeviceCamera>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("dev_mac", dev_mac)
        bodys.put("dev_type", dev_type)

        return netCenter.apiService!!
                .camAdminList(HttpUtils.addCommomBody("camAdminList", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    /**
     * 删除授权
     */
    fun delCamAdmin(userid: String, user_type: String, dev_mac: String, dev_type: String, del_userid: String, del_utype: String): Observable<BaseRespone<String>> {


        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)

        bodys.put("dev_mac", dev_mac)
        bodys.put("dev_type", dev_type)
        bodys.put("del_userid", del_userid)
        bodys.put("del_utype", del_utype)

        return netCenter.apiService!!
                .delCamAdmin(HttpUtils.addCommomBody("delCamAdmin", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    fun saveCamCache(list: MutableList<DeviceCamera>, userid: String) {
        // Deletes the user's cached cameras before saving, so the list replaces them. Rows are
        // keyed by userid, not by gateway.
        orm.deleteWhere(DeviceCamera::class.java, DeviceCamera.column.CAMERA_USER_ID, userid)
        orm.save(list)
    }

    fun querryCamCache(userid: String): MutableList<DeviceCamera> {
        // Reads the cameras that saveCamCache stored for this userid.
        return orm.queryWhere(DeviceCamera::class.java, DeviceCamera.column.CAMERA_USER_ID, userid


        )
    }

    //无辐射设备-------------------------------------------------------------------------------------------------------------------

    /**
     * 添加无线辐射设备
     */
    fun addWFDev(userid: String, user_type: String, device: Device): Observable<BaseRespone<GwAddr>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("userid", userid)
        bodys.put("user_type", user_type)
        // gw_mac, did, dname and dtype use !!, so a Device missing any of them throws before the
        // request is built. The device's did is sent as dev_mac.
        bodys.put("gw_mac", device.gw_mac!!)
        bodys.put("pnum", "" + device.pnum)
        bodys.put("dev_mac", device.did!!)
        bodys.put("dname", device.dname!!)
        bodys.put("dtype", device.dtype!!)
        bodys.put("zid", "" + device.dzone)
        bodys.put("zname", "" + device.dzname)
        // The port list is sent as one JSON string made by the shared Gson instance.
        bodys.put("pinfo", CommonUtils.getGson().toJson(device.pinfo))

        return netCenter
                .apiService!!
                .addWFDev(HttpUtils.addCommomBody("addWFDev", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    /**
     * 删除无线辐射设备
     */
    fun delWFDev(gw_mac: String, dev_mac: String, dtype: String): Observable<BaseRespone<String>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("gw_mac", gw_mac)
        bodys.put("dev_mac", dev_mac)
        bodys.put("dtype", dtype)
        return netCenter
                .apiService!!
                .delWFDev(HttpUtils.addCommomBody("delWFDev", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    /**
     * 无线辐射设备列表
     */
    fun wfDevList(gw_mac: String): Observable<BaseListRespone<Device>> {
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("gw_mac", gw_mac)
        // getDevicesList uses this call as the source of its device list.
        return netCenter
                .apiService!!
                .wfDevList(HttpUtils.addCommomBody("wfDevList", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    /**
     * 修改无线辐射设备
     */
    fun modWFDev(device: Device): Observable<BaseRespone<String>> {
        // Sends the same device fields as addWFDev but without userid and user_type.
        val bodys: HashMap<String, String> = HashMap<String, String>()
        bodys.put("gw_mac", device.gw_mac!!)
        bodys.put("pnum", "" + device.pnum)
        bodys.put("dev_mac", device.did!!)
        bodys.put("dname", device.dname!!)
        bodys.put("dtype", device.dtype!!)
        bodys.put("zid", "" + device.dzone)
        bodys.put("zname", "" + device.dzname)
        bodys.put("pinfo", CommonUtils.getGson().toJson(device.pinfo))
        return netCenter
                .apiService!!
                .modWFDev(HttpUtils.addCommomBody("modWFDev", bodys, context))
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    /**
     * A nested object, so HTTP_FAIL is one value shared by every DeviceMode instance.
     */
    object ErrorCode {


        val HTTP_FAIL = 1

    }

}
