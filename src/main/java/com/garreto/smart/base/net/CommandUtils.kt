/*
 * Builds JSON command strings for a TCP protocol with gateways and Wi-Fi devices, and routes
 * pushed replies from that channel to in-app listeners. Most builders create a BaseRequest, set an
 * api name from the api object, fill a typed payload, stamp it with a time value and an
 * EncryptMD5ByKey signature, then pass it to getCommand for serialization. analysisTcpResponse is
 * the inbound side. It switches on the reply's api name, parses the JSON into entities, and
 * republishes results through RxManage keys such as a device id. It also saves alarms and
 * authorization data and posts system notifications. The state object holds the gateway online
 * status, which gw_off_line pushes update.
 */
package com.garreto.smart.base.net

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationCompat

import com.google.gson.JsonParser
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.entity.BaseRequest
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.CommonMessage
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceCron
import com.garreto.smart.base.entity.DeviceSetInfo
import com.garreto.smart.base.entity.IrCode
import com.garreto.smart.base.entity.Node
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.SceneScontent
import com.garreto.smart.base.entity.SecAlarm
import com.garreto.smart.base.entity.ShareUser
import com.garreto.smart.base.entity.SystemMsgAdv
import com.garreto.smart.base.entity.TcpCommonData
import com.garreto.smart.base.entity.WifiDeviceAdd
import com.garreto.smart.base.entity.Zone
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.FromJsonUtils
import com.garreto.smart.base.utils.LiteOrmUtil
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.MainActivity
import com.garreto.smart.ui.service.ConnectService
import com.ziwuxian.c2.R

/**
 * Builder methods keep no fields of their own. The only shared mutable value in this class is
 * state.isGwOnline, written by analysisTcpResponse.
 */
class CommandUtils {

    companion object {
        /** 配网的 Wi-Fi 加密方式，取值同 NetUtils.getCurrentWifiSecurity */
        const val WIFI_TYPE_WPA_OR_NONE = NetUtils.SECURITY_NONE
        const val WIFI_TYPE_WPA2 = NetUtils.SECURITY_WPA

        /** 小智音箱配网热点名 */
        const val XZ_AP_SSID = "smallzhi-ap"

        /**
         * Shared instance used by the companion builders. Kotlin's default lazy is synchronized,
         * so the instance is created once, on first access from any thread.
         */
        val instance: CommandUtils by lazy { CommandUtils() }

        /** 要连接的小智热点名（与手机当前 Wi-Fi 无关） */
        fun getAp(ssid: String? = null): String = XZ_AP_SSID

        /** 经小智热点广播的配网命令：手机 Wi-Fi 名、密码、热点名和本机接收地址 */
        fun checkNetWork(ssid: String, pwd: String, ap: String): String {
            // This is the only payload signed with the Wi-Fi name plus the hotspot name instead of
            // a gateway MAC plus time, and it carries no time field. For ssid home and ap
            // smallzhi-ap, the signed text is homesmallzhi-ap. lanip is read from the
            // application's current network address.
            val requestBody = BaseRequest<Any>()
            requestBody.api = api.NETWORK_CONFIG
            requestBody.data = WifiDeviceAdd()
            (requestBody.data as WifiDeviceAdd).ssid = ssid
            (requestBody.data as WifiDeviceAdd).pwd = pwd
            (requestBody.data as WifiDeviceAdd).lanip = NetUtils.getIPAddress(BaseApplication.getInstance())
            (requestBody.data as WifiDeviceAdd).port = "10001"
            (requestBody.data as WifiDeviceAdd).sign = CommonUtils.EncryptMD5ByKey(ssid + ap)
            // Serialized through the shared instance because getCommand is an instance member.
            return instance.getCommand(requestBody)
        }

        /** 向设备查询配网结果（network_ret_query），回 network_ret */
        fun getNetWorkCheck(dev_mac: String, dtype: String): String {
            // Carries no gateway MAC, time or signature; the device is identified only by dev_mac
            // and dtype. The network_ret answer is posted by analysisTcpResponse under
            // network_ret:<dev_mac>.
            val requestBody = BaseRequest<Any>()
            requestBody.api = api.NETWORK_RET_QUERY
            requestBody.data = TcpCommonData()
            (requestBody.data as TcpCommonData).dev_mac = dev_mac
            (requestBody.data as TcpCommonData).dtype = dtype
            return instance.getCommand(requestBody)
        }
    }

    /**
     * Protocol api names. Most replies pair with a _return suffix, but not all. A command is
     * answered by gw_push_cmd_status, or svr_exe_cmd_return on error, and a scene run by
     * gw_send_msg. analysisTcpResponse matches on these values, so changing a string changes which
     * branch handles a reply.
     */
    object api {
        val APP_PING = "app_ping_svr"
        val APP_PING_RETURN = "svr_ping_app"
        val APP_CLIENT_AUTH = "app_client_auth"
        /**
         * Gateway-side heartbeat name used by getHeartbeat. APP_PING above is the app's own
         * heartbeat, used by appPing.
         */
        val PING = "gw_ping_svr"
        val PING_RETURN = "svr_ping_gw"
        val UPDATE_GW_VERSION = "update_gw_version"
        val UPDATE_GW_VERSION_RETURN = "update_gw_version_return"
        val GW_DEV_LIST = "get_gw_dev_list"
        val GW_DEV_LIST_RETURN = "gw_dev_list"
        val SET_DEV_INFO = "set_dev_info"
        val SET_DEV_INFO_RETURN = "set_dev_info_return"
        val DEL_DEV_CMD = "del_dev_cmd"
        val DEL_DEV_CMD_RETURN = "del_dev_cmd_return"
        val EXE_CMD = "svr_exe_cmd"
        /**
         * Status push after a command. analysisTcpResponse forwards it to listeners keyed by did,
         * or by did:pid.
         */
        val EXE_CMD_RETURN = "gw_push_cmd_status"
        /**
         * Error answer to svr_exe_cmd. analysisTcpResponse acts on it only for retcode 2020.
         */
        val EXE_CMD_ERROR_RETURN = "svr_exe_cmd_return"
        val GET_DEV_LOG = "get_dev_log"
        val GET_DEV_LOG_RETURN = "get_dev_log_return"
        val DEV_LOG_PUSH = "dev_log_push"
        val DEV_LOG_PUSH_RETURN = "dev_log_push_return"
        val SET_GW_ZONE = "set_gw_zone"
        val SET_GW_ZONE_RETURN = "set_gw_zone_return"
        val DEL_GW_ZONE = "del_gw_zone"
        val DEL_GW_ZONE_RETURN = "del_gw_zone_return"
        val OPT_GW_ZONE = "opt_gw_zone"
        val OPT_GW_ZONE_RETURN = "opt_gw_zone_return"
        val ZONE_LIST = "get_gw_zone_list"
        val ZONE_LIST_RETURN = "get_gw_zone_list_return"
        val SET_SCENE = "set_gw_scene"
        val SET_SCENE_RETURN = "set_gw_scene_return"
        val DEL_SCENE_ITEM = "del_scene_item"
        val DEL_SCENE_ITEM_RETURN = "del_scene_item_return"
        val DEL_SCENE_LIST = "del_scene_list"
        val DEL_SCENE_LIST_RETURN = "del_scene_list_return"
        val SCENE_LIST = "get_scene_list"
        val SCENE_LIST_RETURN = "get_scene_list_return"
        val GET_SCENE_DETAIL = "get_scene_detail"
        val GET_SCENE_DETAIL_RETURN = "get_scene_detail_return"
        val DO_SCENE = "svr_do_scene"
        /**
         * A scene run is confirmed by this generic gateway message. analysisTcpResponse treats it
         * as a scene result only when data.type is scene.
         */
        val DO_SCENE_RETURN = "gw_send_msg"
        val SET_OPT_ACCOUNT = "set_opt_account"
        val SET_OPT_ACCOUNT_RETURN = "set_opt_account_return"
        val GET_OPT_ACCOUNT = "get_opt_account"
        val GET_OPT_ACCOUNT_RETURN = "get_opt_account_return"
        val DEL_OPT_ACCOUNT = "del_opt_account"
        val DEL_OPT_ACCOUNT_RETURN = "del_opt_account_return"
        //客户端绑定发送命令
        val CLIENT_CONNECT = "svr_client_connect"
        val CLIENT_CONNECT_RETURN = "svr_client_connect_return"
        //设备进网
        val NODE_IN_CMD = "node_in_cmd"
        val NODE_IN_CMD_RETURN = "node_in_cmd_return"
        //设备进网广播
        val NODE_IN_ADV = "node_in_adv"
        val NODE_IN_ADV_RETURN = "node_in_adv_return"
        val NODE_EXIT = "node_exit"
        //定时任务
        val SET_DEV_CRON = "set_dev_cron"
        val SET_DEV_CROM_RETURN = "set_dev_cron_return"
        val DEL_DEV_CRON = "del_dev_cron"
        val DEL_DEV_CRON_RETURN = "del_dev_cron_return"
        val GET_DEV_CRON = "get_dev_cron"
        val GET_DEV_CRON_RETURN = "get_dev_cron_return"
        /**
         * Pushed with data.state holding one of the state codes. analysisTcpResponse ignores
         * negative values.
         */
        val GW_OFF_LINE = "gw_off_line"

        val NODE_IS_ONLINE = "node_is_online"
        /**
         * analysisTcpResponse re-posts this under NODE_IS_ONLINE, so did listeners see both pushes
         * as one api.
         */
        val NODE_IN_OUT = "node_in_out"

        /*红外*/
        //红外学习配对
        val INFRARED_TYPE_MATCHING = "0f00"
        //操作
        val INFRARED_TYPE_CONTROL = "1000"
        //存储
        val INFRARED_TYPE_STUDY = "1100"
        //删除
        val INFRARED_TYPE_DELETE = "2200"
        //获取红外按键信息
        val GET_IR_INFO = "get_ir_info"
        val GET_IR_INFO_RETURN = "get_ir_info_return"
        //设置红外按键信息
        val SET_IR_INFO = "set_ir_info"
        val SET_IR_INFO_RETURN = "set_ir_info_return"
        /*红外end*/

        val NETWORK_CONFIG = "network_config"
        val NETWORK_CONFIG_RETURN = "network_config_return"
        val NETWORK_RET_QUERY = "network_ret_query"
        val NETWORK_RET = "network_ret"
        //小智网关：重置配网、按加密方式查找网络
        val NETWORK_RESET = "network_reset"
        /**
         * Sent through getCustomTcpStr, whose type argument carries the encryption mode.
         */
        val NETWORK_FIND_FIND_TYPE = "network_find"
        //wifi 控制命令
        val WIFI_CONTROL_CMD = "wifi_contrl_cmd"


        //获取授权
        val AUTH_APPLY = "auth_apply"
        //获取报警
        val SEC_ALARM = "sec_alarm"
        /**
         * Pushed system message. It is forwarded to main_activity only when its content is
         * non-null.
         */
        val MSG_ADV = "msg_adv"

    }

    /**
     * App-wide gateway status codes. isGwOnline keeps the last code written, but its getter works
     * out the visible status again on every read.
     */
    object state {
        val STATE_GW_OFFLINE = 0
        val STATE_GW_ONLINE = 1
        val STATE_NO_NET = 2
        val STATE_SERVICE_ERROR = 3

        //无网络或服务未连接时返回对应状态，否则返回网关状态
        var isGwOnline = STATE_GW_ONLINE
            get() = if (!NetUtils.isNetworkConnected(BaseApplication.getInstance())) STATE_NO_NET
                    else if (!ConnectService.state.isConnect) STATE_SERVICE_ERROR
                    else field
            set(value) {
                // Stores the raw code, yet the getter still returns STATE_NO_NET or
                // STATE_SERVICE_ERROR while the phone has no network or the service is
                // disconnected. Example: a written 0 is kept, but reads return 2 until a network
                // is connected again.
                field = value
                // Going online always posts net_state to main_activity.
                if (value == STATE_GW_ONLINE) {
                    RxManage().post("main_activity", "net_state")
                }
                // Any other code posts only while MainActivity.isShowBaseText is false. Since 1
                // never reaches this branch, each write posts at most once.
                if (value != STATE_GW_ONLINE && !MainActivity.isShowBaseText) {
                    RxManage().post("main_activity", "net_state")
                }
            }
    }

    /**
     * Single serialization point for every builder. Gson writes the request as JSON, each \r\n
     * pair is removed, and one \n is appended. For example, {"api":"get_scene_list",...} is
     * returned followed by a line feed. The whole line, signatures included, is written to the log
     * before being returned.
     */
    fun getCommand(baseRequest: BaseRequest<*>): String {
        val needSendStr = CommonUtils.getGson().toJson(baseRequest)
                .replace("\r\n", "") + "\n"
        Logger.i(needSendStr)
        return needSendStr
    }

    fun getHeartbeat(context: Context, gw_mac: String): String {
        // Signature pattern shared by most gateway builders. time is CommonUtils.getTimestamp()
        // divided by 1000, as text, and pwd is EncryptMD5ByKey over gw_mac followed by time.
        // Example: gw_mac ab12 and time 500 give the signed text ab12500.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.PING
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }


    //app心跳包
    fun appPing(context: Context, gw_mac: String): String {
        // Same gw_mac plus time signature as the gateway heartbeat. app_mac identifies this phone
        // but is not part of the signed text.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.APP_PING
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).app_mac = CommonUtils.getMac(context)
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }


    fun update_gw_version(gw_mac: String,version:String): String {
        // version is sent unsigned; only gw_mac and time enter pwd.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.UPDATE_GW_VERSION
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).version = version
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }

    fun getDevList(gw_mac: String): String {
        // Requests the gateway's device list with only the common signature fields.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.GW_DEV_LIST
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }


    fun setDevInfo(device: Device): String {
        // Copies the settable fields of device into a DeviceSetInfo, so only those are sent. pwd
        // is keyed on device.gw_mac. A successful set_dev_info_return is posted by
        // analysisTcpResponse under the device's did.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.SET_DEV_INFO
        requestBody.data = DeviceSetInfo()
        (requestBody.data as DeviceSetInfo).did = device.did
        (requestBody.data as DeviceSetInfo).dname = device.dname
        (requestBody.data as DeviceSetInfo).dtype = device.dtype
        (requestBody.data as DeviceSetInfo).dzname = device.dzname
        (requestBody.data as DeviceSetInfo).dzone = device.dzone
        (requestBody.data as DeviceSetInfo).sid = device.sid
        (requestBody.data as DeviceSetInfo).pinfo = device.pinfo
        (requestBody.data as DeviceSetInfo).pnum = device.pnum
        (requestBody.data as DeviceSetInfo).gw_mac = device.gw_mac
        (requestBody.data as DeviceSetInfo).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as DeviceSetInfo).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as DeviceSetInfo).gw_mac + (requestBody.data as DeviceSetInfo).time)
        return getCommand(requestBody)
    }

    fun delDev(gw_mac: String, did: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.DEL_DEV_CMD
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).did = did
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }


    /**
     * 获取红外码值
     * @param device Device
     * *
     * @param pid Int
     */

    fun getIrInfo(device: Device, pid: Int): String {
        // did, sid and gw_mac are forced non-null here, so a device missing any of them throws
        // NullPointerException before anything is built.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.GET_IR_INFO
        requestBody.data = IrCode()
        (requestBody.data as IrCode).did = device.did!!
        (requestBody.data as IrCode).sid = device.sid!!
        (requestBody.data as IrCode).pid = pid
        (requestBody.data as IrCode).gw_mac = device.gw_mac!!
        (requestBody.data as IrCode).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as IrCode).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as IrCode).gw_mac + (requestBody.data as IrCode).time)
        return getCommand(requestBody)
    }

    /**
     * 设置红外码值
     * @param device Device
     * *
     * @param codes List<IrCode.Info>
     * *
     * @param pid Int
     */

    fun setIrInfo(device: Device, codes: List<IrCode.Info>,pid: Int): String {
        // Same non-null requirements as getIrInfo. dtype is sent as the fixed value below rather
        // than the device's own dtype, and the codes list is attached as given.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.SET_IR_INFO
        requestBody.data = IrCode()
        (requestBody.data as IrCode).did = device.did!!
        (requestBody.data as IrCode).dtype = "0054"
        (requestBody.data as IrCode).pid = pid
        (requestBody.data as IrCode).sid = device.sid!!
        (requestBody.data as IrCode).info = codes
        (requestBody.data as IrCode).gw_mac = device.gw_mac!!
        (requestBody.data as IrCode).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as IrCode).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as IrCode).gw_mac + (requestBody.data as IrCode).time)
        return getCommand(requestBody)
    }

    fun getDevLog(gw_mac: String, did: String,page:Int): String {
        // page is passed through with no range check. The signature covers neither did nor page.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.GET_DEV_LOG
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).did = did
        (requestBody.data as TcpCommonData).page = page
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }

    fun exeCmd(gw_mac: String, device: Device, pid: Int, state: String): String {
        // Unlike the common pattern, this signature covers the whole command: did, sid, pid,
        // pstate, gw_mac, then time, joined as text. Example: did d1, sid 2, pid 1, pstate 01,
        // gw_mac ab12 and time 500 give d12101ab12500.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.EXE_CMD
        requestBody.data = Cmd()
        (requestBody.data as Cmd).gw_mac = gw_mac
        // CmdData is an inner class, so a throwaway Cmd is created only to construct it.
        val cmdData = Cmd().CmdData()
        cmdData.did = device.did
        cmdData.dtype = device.dtype
        cmdData.sid = device.sid
        cmdData.pid = pid
        // Inside this method, state names the String parameter, not the state object.
        cmdData.pstate = state
        (requestBody.data as Cmd).cmd = cmdData
        (requestBody.data as Cmd).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Cmd).pwd = CommonUtils.EncryptMD5ByKey(cmdData.did + cmdData.sid + cmdData.pid + cmdData.pstate + gw_mac + (requestBody.data as Cmd).time)
        return getCommand(requestBody)
    }

    /**
     * For callers that already built a CmdData. It signs in the same order as the overload above,
     * so equal values give the same pwd.
     */
    fun exeCmd(gw_mac: String, cmdData: Cmd.CmdData): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.EXE_CMD
        requestBody.data = Cmd()
        (requestBody.data as Cmd).gw_mac = gw_mac
        (requestBody.data as Cmd).cmd = cmdData
        (requestBody.data as Cmd).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Cmd).pwd = CommonUtils.EncryptMD5ByKey(cmdData.did + cmdData.sid + cmdData.pid + cmdData.pstate + gw_mac + (requestBody.data as Cmd).time)
        return getCommand(requestBody)
    }



    /**
     * Plain gateway request with the common gw_mac plus time signature.
     */
    fun get_zone_list(gw_mac: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.ZONE_LIST
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }


    /**
     * The order of the signed text differs between zone calls. Here it is zid, gw_mac, time;
     * delGwZone and optGwZone use zid, time, gw_mac. Example: zid 3, gw_mac ab12 and time 500 sign
     * 3ab12500 here.
     */
    fun setGwZone(gw_mac: String, zid: Int, zname: String, zicon: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.SET_GW_ZONE
        requestBody.data = Zone()
        (requestBody.data as Zone).gw_mac = gw_mac
        (requestBody.data as Zone).zid = zid
        (requestBody.data as Zone).zname = zname
        (requestBody.data as Zone).zicon = zicon
        (requestBody.data as Zone).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Zone).pwd = CommonUtils.EncryptMD5ByKey(zid.toString() + gw_mac + (requestBody.data as Zone).time)
        return getCommand(requestBody)
    }

    /**
     * Signs zid, time, gw_mac in that order: zid 3, time 500 and gw_mac ab12 give 3500ab12. Its
     * reply makes analysisTcpResponse post a refresh for the security device list.
     */
    fun delGwZone(gw_mac: String, zid: Int): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.DEL_GW_ZONE
        requestBody.data = Zone()
        (requestBody.data as Zone).gw_mac = gw_mac
        (requestBody.data as Zone).zid = zid
        (requestBody.data as Zone).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Zone).pwd = CommonUtils.EncryptMD5ByKey(zid.toString() + (requestBody.data as Zone).time + gw_mac)
        return getCommand(requestBody)
    }


    /**
     * Same signing order as delGwZone; zstate is sent but not signed.
     */
    fun optGwZone(gw_mac: String, zid: Int,zstate:Int): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.OPT_GW_ZONE
        requestBody.data = Zone()
        (requestBody.data as Zone).gw_mac = gw_mac
        (requestBody.data as Zone).zid = zid
        (requestBody.data as Zone).zstate = zstate
        (requestBody.data as Zone).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Zone).pwd = CommonUtils.EncryptMD5ByKey(zid.toString() + (requestBody.data as Zone).time + gw_mac)
        return getCommand(requestBody)
    }

    /**
     * pwd covers only gw_mac and time, so the trigger, cron and content lists are sent unsigned.
     * scrons may be null. The set_gw_scene_return reply triggers a scene list refresh in
     * analysisTcpResponse.
     */
    fun setGwScene(gw_mac: String, sid: Int, sname: String, sicon: String, tri: ArrayList<Scene.Tri>, is_push_msg:Int,  scrons: ArrayList<Scene.Scron>? = null, scontents: ArrayList<SceneScontent>): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.SET_SCENE
        requestBody.data = Scene()
        (requestBody.data as Scene).gw_mac = gw_mac
        (requestBody.data as Scene).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Scene).pwd = CommonUtils.EncryptMD5ByKey(gw_mac + (requestBody.data as Scene).time)
        (requestBody.data as Scene).sid = sid
        (requestBody.data as Scene).sname = sname
        (requestBody.data as Scene).sicon = sicon
        (requestBody.data as Scene).is_push_msg = 1
        (requestBody.data as Scene).tri = tri
        (requestBody.data as Scene).scron = scrons
        (requestBody.data as Scene).scontent = scontents
        return getCommand(requestBody)
    }

    /**
     * Fills the caller's Scene in place. Its gw_mac, push flag, time and pwd are overwritten and
     * that same object is serialized, so the caller sees these changes afterwards.
     */
    fun setGwScene(gw_mac: String, scene: Scene): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.SET_SCENE
        requestBody.data = scene
        (requestBody.data as Scene).gw_mac = gw_mac
        (requestBody.data as Scene).is_push_msg = 1
        (requestBody.data as Scene).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Scene).pwd = CommonUtils.EncryptMD5ByKey(gw_mac + (requestBody.data as Scene).time)
        return getCommand(requestBody)
    }

    /**
     * Signs gw_mac, sid, time as text: gw_mac ab12, sid 7 and time 500 give ab127500.
     * getSceneDetail signs without sid; exeScene signs with it, like this method.
     */
    fun del_scene_item(gw_mac: String, sid: Int): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.DEL_SCENE_ITEM
        requestBody.data = Scene()
        (requestBody.data as Scene).gw_mac = gw_mac
        (requestBody.data as Scene).sid = sid
        (requestBody.data as Scene).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Scene).pwd = CommonUtils.EncryptMD5ByKey(gw_mac + sid + (requestBody.data as Scene).time)
        return getCommand(requestBody)
    }

    /**
     * Clears the gateway's whole scene list with the common signature; no sid is sent.
     */
    fun del_scene(gw_mac: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.DEL_SCENE_LIST
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey(gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }

    fun getSceneList(gw_mac: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.SCENE_LIST
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey(gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }

    fun getSceneDetail(gw_mac: String, sid: Int): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.GET_SCENE_DETAIL
        requestBody.data = Scene()
        (requestBody.data as Scene).gw_mac = gw_mac
        (requestBody.data as Scene).sid = sid
        (requestBody.data as Scene).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Scene).pwd = CommonUtils.EncryptMD5ByKey(gw_mac + (requestBody.data as Scene).time)
        return getCommand(requestBody)
    }


    /**
     * Same signature as del_scene_item. The outcome returns as gw_send_msg and is posted under
     * scene:<msg_id>, not under sid.
     */
    fun exeScene(gw_mac: String, sid: Int): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.DO_SCENE
        requestBody.data = Scene()
        (requestBody.data as Scene).gw_mac = gw_mac
        (requestBody.data as Scene).sid = sid
        (requestBody.data as Scene).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Scene).pwd = CommonUtils.EncryptMD5ByKey(gw_mac + sid + (requestBody.data as Scene).time)
        return getCommand(requestBody)
    }

    /**
     * Builds two hashes. upwd hashes the password followed by time, so the password text itself is
     * not placed in the payload. pwd is keyed on userid rather than gw_mac, unlike the other
     * builders.
     */
    fun validateApp(context: Context, userid: String, password: String, utype: String, gw_mac: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.CLIENT_CONNECT
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).utype = utype
        (requestBody.data as TcpCommonData).userid = userid
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).upwd = CommonUtils.EncryptMD5ByKey(password + (requestBody.data as TcpCommonData).time)
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).userid + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }


    /**
     * The user record and the device list are both attached as given and travel unsigned.
     */
    fun setOptAccount(gw_mac: String, userInfo: ShareUser.UserInfo, devLists: List<String>): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.SET_OPT_ACCOUNT
        requestBody.data = ShareUser()
        (requestBody.data as ShareUser).gw_mac = gw_mac
        (requestBody.data as ShareUser).user_info = userInfo
        (requestBody.data as ShareUser).dev_list = devLists
        (requestBody.data as ShareUser).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as ShareUser).pwd = CommonUtils.EncryptMD5ByKey(gw_mac + (requestBody.data as ShareUser).time + (requestBody.data as ShareUser).time)
        return getCommand(requestBody)
    }

    /**
     * Carries the same upwd form as validateApp, password plus time, but here pwd is keyed on
     * gw_mac.
     */
    fun del_opt(gw_mac: String, userid: String, password: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.DEL_OPT_ACCOUNT
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).userid = userid
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).upwd = CommonUtils.EncryptMD5ByKey(password + (requestBody.data as TcpCommonData).time)
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }


    fun get_opt_account(gw_mac: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.GET_OPT_ACCOUNT
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }

    /**
     * Reads the phone MAC through the application context. BaseApplication.getInstance() must be
     * non-null, or the !! throws.
     */
    fun appClientOuth(gw_mac: String, version: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.APP_CLIENT_AUTH
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).app_mac = CommonUtils.getMac(BaseApplication.getInstance()!!.applicationContext)
        (requestBody.data as TcpCommonData).version = version
        (requestBody.data as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }

    /**
     * action is sent unsigned; the signature is the common gw_mac plus time.
     */
    fun nodeInCmd(gw_mac:String,action:String):String{
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.NODE_IN_CMD
        requestBody.data = Node()
        (requestBody.data as Node).gw_mac = gw_mac
        (requestBody.data as Node).action = action
        (requestBody.data as Node).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data as Node).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as Node).gw_mac + (requestBody.data as Node).time)
        return getCommand(requestBody)
    }


    /**
     * Mutates the caller's DeviceCron by writing time and pwd into it. Its own gw_mac must already
     * be set, because the signature reads it.
     */
    fun  setDevCron(cron: DeviceCron):String
    {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.SET_DEV_CRON
        requestBody.data  = cron
        (requestBody.data  as DeviceCron).time =  (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data  as DeviceCron).pwd  = CommonUtils.EncryptMD5ByKey((requestBody.data as DeviceCron).gw_mac + (requestBody.data as DeviceCron).time)
        return getCommand(requestBody)
    }

    /**
     * cid, did and pid are sent but not signed.
     */
    fun  delDevCron(gw_mac: String, cid: Int, did: String ,pid:Int):String  {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.DEL_DEV_CRON
        requestBody.data  = TcpCommonData()
        (requestBody.data  as TcpCommonData).gw_mac = gw_mac
        (requestBody.data  as TcpCommonData).cid = cid
        (requestBody.data  as TcpCommonData).did  = did
        (requestBody.data  as TcpCommonData).pid = pid
        (requestBody.data  as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data  as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }



    /**
     * Requests the timers of one device; did is sent unsigned.
     */
    fun  getDevCron(gw_mac: String, did: String): String {
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.GET_DEV_CRON
        requestBody.data = TcpCommonData()
        (requestBody.data  as TcpCommonData).gw_mac = gw_mac
        (requestBody.data  as TcpCommonData).did  = did
        (requestBody.data  as TcpCommonData).time = (CommonUtils.getTimestamp() / 1000).toString()
        (requestBody.data  as TcpCommonData).pwd = CommonUtils.EncryptMD5ByKey((requestBody.data as TcpCommonData).gw_mac + (requestBody.data as TcpCommonData).time)
        return getCommand(requestBody)
    }



    /**
     * Unlike most builders, no time or pwd is set, and every field comes from the caller.
     */
    fun getSetWifiNet(gw_mac:String,ssid:String,pwd:String,lanip:String,port:String,encrypt_type:Int):String{
        val requestBody = BaseRequest<Any>()
        requestBody.api= api.NETWORK_CONFIG
        requestBody.data = WifiDeviceAdd()
        (requestBody.data as WifiDeviceAdd).gw_mac = gw_mac
        (requestBody.data as WifiDeviceAdd).ssid = ssid
        (requestBody.data as WifiDeviceAdd).pwd = pwd
        (requestBody.data as WifiDeviceAdd).lanip = lanip
        (requestBody.data as WifiDeviceAdd).port = port
        (requestBody.data as WifiDeviceAdd).encrypt_type = encrypt_type
        return getCommand(requestBody)
    }

    /**
     * Gateway-addressed form of getNetWorkCheck: same api and fields plus gw_mac, and still
     * unsigned.
     */
    fun getQueryNetworkRet(gw_mac:String,dev_mac:String,dtype:String):String{
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.NETWORK_RET_QUERY
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).gw_mac = gw_mac
        (requestBody.data as TcpCommonData).dev_mac = dev_mac
        (requestBody.data as TcpCommonData).dtype = dtype
        return getCommand(requestBody)
    }

    /**
     * Builds a network_config_return message from the app side with only dev_mac and dtype.
     */
    fun getNetConfigReturn(dev_mac:String,dtype:String):String{
        val requestBody = BaseRequest<Any>()
        requestBody.api = api.NETWORK_CONFIG_RETURN
        requestBody.data = TcpCommonData()
        (requestBody.data as TcpCommonData).dev_mac = dev_mac
        (requestBody.data as TcpCommonData).dtype = dtype
        return getCommand(requestBody)
    }

    /**
     * 小智网关的通用命令：{api, data:{dev_mac, type, content, gw_mac, time, pwd}}
     * @param type 命令参数（如查找网络时的加密方式），-1 表示不指定
     * @param gw_mac 为空时用 dev_mac 签名
     */
    fun getCustomTcpStr(api: String, type: Int, dev_mac: String, content: String, gw_mac: String?): String {
        // A LinkedHashMap is used instead of an entity because it keeps keys in insertion order.
        // Gson therefore writes them as dev_mac, type, content, gw_mac, time, pwd.
        val requestBody = BaseRequest<Any>()
        requestBody.api = api
        val data = LinkedHashMap<String, Any?>()
        // One time value feeds both the field and the signature, so the two always match.
        val time = (CommonUtils.getTimestamp() / 1000).toString()
        data["dev_mac"] = dev_mac
        data["type"] = type
        data["content"] = content
        data["gw_mac"] = gw_mac
        data["time"] = time
        // The fallback happens only when gw_mac is null. For example, dev_mac cc34 at time 500
        // then signs cc34500.
        data["pwd"] = CommonUtils.EncryptMD5ByKey((gw_mac ?: dev_mac) + time)
        requestBody.data = data
        return getCommand(requestBody)
    }

    fun getWifiControlCmd(pid: Int,state:String,dtype:String,did:String,gw_mac:String):String{
        // Sends the bare CmdData as data, without the Cmd wrapper, time or signature that exeCmd
        // adds. gw_mac travels inside CmdData.
        val requestBody = BaseRequest<Any>()
        requestBody.api= api.WIFI_CONTROL_CMD
        requestBody.data= Cmd().CmdData()
        (requestBody.data as Cmd.CmdData).pstate = state
        (requestBody.data as Cmd.CmdData).pid = pid
        (requestBody.data as Cmd.CmdData).dtype = dtype
        (requestBody.data as Cmd.CmdData).did = did
        (requestBody.data as Cmd.CmdData).gw_mac = gw_mac
        return getCommand(requestBody)
    }

    /**
     * 解析Tcp返回的数据
     * @param json String
     * *
     * @param action String
     */
    fun analysisTcpResponse(json: String, action: String,context: Context) {
        // action is the reply's api name and json is the full reply line. Each branch parses only
        // what it needs and publishes through RxManage; any action without a branch is ignored.
        val rxManage =  RxManage()
        when (action) {
            api.EXE_CMD_RETURN -> {
                val request = FromJsonUtils(Cmd::class.java, json).fromJson() as BaseRespone<Cmd>
                val mes = CommonMessage(request.retcode, request.api, "", request.data)
                // Status pushes for security devices pass only with pstate 01 or 00. Any other
                // pstate returns here; sec_alarm pushes handle those states separately.
                if (Device.type.isSecurity(request.data?.status?.dtype)) {
                    if (request.data?.status?.pstate != "01" && request.data?.status?.pstate != "00") {
                        return
                    }
                }
                // Double curtains are keyed by did alone, and every other device by did:pid. For
                // example, did d1 with pid 2 posts under d1:2. For a non-curtain status without a
                // pid, the !! throws.
                if (request.data?.status?.dtype == Device.type.DEVICE_TYPE_DOUBLE_CURTAIN) {
                    rxManage.postVague(request.data?.status?.did, mes)
                } else {
                    rxManage.postVague("${request.data?.status?.did}:${request.data?.status?.pid!!}", mes)
                }
            }
            api.NODE_IN_ADV -> {
                val request = FromJsonUtils(Device::class.java, json).fromJson() as BaseRespone<Device>
                // Publishes the joining device, then asks device lists to refresh.
                rxManage.postVague("action_node_in_adv", request.data)
                // The template gives the key action_update_list_device: with a trailing colon, the
                // same key that node_exit posts to.
                rxManage.postVague("${"action_update_list_device"}:", "device_list")
            }

            api.NODE_IS_ONLINE -> {
                val request = FromJsonUtils(TcpCommonData::class.java, json).fromJson() as BaseRespone<TcpCommonData>
                // Forwarded only when data, did and status are all present, keyed by did.
                if (request.data != null && request.data?.did != null && request.data?.status!= null) {
                    val mes = CommonMessage(request.retcode, request.api, "", request.data)
                    rxManage.postVague(request.data.did, mes)
                }
            }

            api.NODE_EXIT -> rxManage.postVague("${"action_update_list_device"}:", "device_list")

            api.DEL_DEV_CMD_RETURN -> {
                val request = FromJsonUtils(TcpCommonData::class.java, json).fromJson() as BaseRespone<TcpCommonData>
                val mes = CommonMessage(request.retcode, request.api, "", request.data)
                // Posted under did whatever the retcode, so listeners must read retcode from the
                // CommonMessage.
                rxManage.postVague(request.data.did, mes)
            }


            //自动入网发送在线状态
            api.NODE_IN_OUT -> {
                val request = FromJsonUtils(TcpCommonData::class.java, json).fromJson() as BaseRespone<TcpCommonData>
                if (request.data != null) {
                    // Relabelled as NODE_IS_ONLINE, so did listeners handle both push types
                    // through one api check.
                    val mes = CommonMessage(request.retcode, api.NODE_IS_ONLINE, "", request.data)
                    rxManage.postVague(request.data.did, mes)
                }
            }

            api.GW_OFF_LINE->{
                // Read as a raw Gson tree because only data.state is needed.
                val parser = JsonParser()
                val element = parser.parse(json)
                val jsons = element.asJsonObject
                val dataElement = jsons.get("data")
                val data = dataElement.asJsonObject
                val stateElement = data.get("state")
                val gwState = stateElement.asInt
                // Non-negative codes are written to state.isGwOnline, whose setter posts
                // net_state. For example, 1 always posts; 0 posts only while
                // MainActivity.isShowBaseText is false.
                if(gwState >= 0){
                    state.isGwOnline = gwState
                }
            }

            api.SET_DEV_INFO_RETURN -> {
                val request = FromJsonUtils(Device::class.java, json).fromJson() as BaseRespone<Device>
                // Only successful sets are forwarded, keyed by did.
                if (request.retcode == 0) {
                    val mes = CommonMessage(request.retcode, request.api, "", request.data)
                    rxManage.postVague(request.data.did, mes)
                }
            }

            api.EXE_CMD_ERROR_RETURN -> {
                val request = FromJsonUtils(Cmd::class.java, json).fromJson() as BaseRespone<Cmd>
                // Only retcode 2020 is handled. The user sees a toast, and the command's did
                // listeners receive a synthetic NODE_IS_ONLINE message with status 0, shaped like
                // a node_is_online push.
                if (request.retcode == 2020) {
                    CommonUtils.toast("设备不在线")
                    val tcp = TcpCommonData()
                    tcp.status = 0
                    val mes = CommonMessage(request.retcode, api.NODE_IS_ONLINE, "", tcp)
                    rxManage.postVague(request.data.cmd!!.did, mes)
                }
            }

            api.AUTH_APPLY -> {
                val request = FromJsonUtils(AuthApply::class.java, json).fromJson() as BaseRespone<AuthApply>
                if (request.data != null) {
                    val systemMode = SystemMode(context)
                    // Non-null authorization data is persisted through SystemMode; nothing is
                    // posted.
                    systemMode.saveAuthApply(request.data!!)
                }
            }

            api.SEC_ALARM -> {
                val request = FromJsonUtils(SecAlarm::class.java, json).fromJson() as BaseRespone<SecAlarm>
                if (request.data != null) {
                    // Here, only pstate values other than 00 and 01 count as alarms, the reverse
                    // of the EXE_CMD_RETURN filter.
                    if (request.data?.status?.pstate != "00" && request.data?.status?.pstate != "01") {
                        // The device is looked up by did in the local LiteOrm store, so an alarm
                        // from a device that is not stored locally goes no further.
                        val device = LiteOrmUtil.getInstance(context).query(request.data?.status?.did, Device::class.java) as Device?
                        Logger.i("SEC_ALARM:$device")
                        // Accepted when the stored device is a security type or one of the two
                        // lock types.
                        if ((device != null && Device.type.isSecurity(device.dtype)) || device?.dtype == Device.type.DEVICE_TYPE_LOCK|| device?.dtype == Device.type.DEVICE_TYPE_LOCK_SIMPLE) {
                            val deviceMode = DeviceMode(context)
                            // happend_time has three zeros appended as text, so 500 becomes
                            // 500000, the same value times 1000.
                            deviceMode.saveAlarms(request.data?.status!!, request.data.gw_mac, "${request.data?.happend_time}000")
                            // The sound plays for every accepted alarm before the gateway check.
                            // Alarms from other gateways still sound but raise no notification.
                            CommonUtils.playMusic(context)
                            val gw = deviceMode.gwNow
                            // A system notification is raised only when the alarm comes from the
                            // gateway currently selected in DeviceMode.
                            if (gw?.gw_mac == request.data?.gw_mac) {
                                val appName = CommonUtils.getAppName(context)
                                val builder = NotificationCompat.Builder(context).setAutoCancel(true)
                                        .setContentTitle(appName)
                                        .setContentText(request.data?.notice)
                                        .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                                // API 21 and above get the colored small icon; earlier versions
                                // use the other drawable.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    builder.setColor(context.resources.getColor(R.color.colorPrimary))
                                            .setSmallIcon(R.drawable.iv_notification_aph)
                                } else {
                                    builder.setSmallIcon(R.drawable.iv_notification)
                                }
                                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                // The id is the timestamp divided by 1000. A second notification
                                // with the same id replaces the first, while later ones stack.
                                nm.notify((CommonUtils.getTimestamp() / 1000).toInt(), builder.build())
                            }
                        }
                    }
                }
            }

            api.MSG_ADV->{
                val request = FromJsonUtils(SystemMsgAdv::class.java, json).fromJson() as BaseRespone<SystemMsgAdv>
                // Forwarded to main_activity as the SystemMsgAdv object only when both data and
                // content are non-null.
                if(request.data != null && request.data!!.content != null ){
                    rxManage.post("main_activity",request.data!!)
                }
            }

            //场景
            api.DO_SCENE_RETURN->{
                // Only retcode 0 with data.type scene is handled, and other gw_send_msg types are
                // ignored. The result is posted under scene:<msg_id>, for example scene:12, with
                // an empty payload.
                val parser = JsonParser()
                val element = parser.parse(json)
                val jsons = element.asJsonObject
                val retcodeElement = jsons.get("retcode")
                if(retcodeElement.asInt == 0){
                    val dataElement = jsons.get("data")
                    val data = dataElement.asJsonObject
                    val typeElement = data.get("type")
                    if(typeElement.asString == "scene"){
                        val msgIdElement = data.get("msg_id")
                        val msg_id = msgIdElement.asInt
                        RxManage().post("scene:$msg_id", "")
                    }
                }
            }

            // Scene save replies pass no data on; they only trigger a scene list refresh.
            api.SET_SCENE_RETURN -> RxManage().postVague("${"action_update_list_scene"}:", "")
            api.NETWORK_RET->{
                val request = FromJsonUtils(TcpCommonData::class.java, json).fromJson() as BaseRespone<TcpCommonData>
                // Posted under network_ret:<dev_mac>, so only listeners for that MAC receive it.
                // Replies with a non-zero retcode or without dev_mac are dropped.
                if (request.retcode == 0 && request.data.dev_mac != null) {
                        RxManage().post("${api.NETWORK_RET}:${request.data.dev_mac}", request.data)
                }
            }
            api.DEL_GW_ZONE_RETURN ->{
                // Zone add and zone delete replies both post this same refresh key for the
                // security device list.
                RxManage().post("action_update_list_device:SecurityDeviceViewMode", "")
            }
            api.SET_GW_ZONE_RETURN->{
                RxManage().post("action_update_list_device:SecurityDeviceViewMode", "")
            }
        }

    }
}
