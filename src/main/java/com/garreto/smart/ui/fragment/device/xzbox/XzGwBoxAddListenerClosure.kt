/*
 * Handles text messages pushed to the add screen through OnReceive. Only JSON input is parsed, and
 * its api field selects the branch. A network config reply stores the device MAC and type, then
 * asks the server for the gateway address; on success it stores the address and port and sets
 * sendState to 1. A network result with retcode 0 is passed to checkNetWorkListener on the main
 * thread.
 */
package com.garreto.smart.ui.fragment.device.xzbox

import com.google.gson.JsonParser
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.DeviceAddr
import com.garreto.smart.base.entity.TcpCommonData
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.net.OnReceive
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.FromJsonUtils
import com.garreto.smart.base.utils.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class XzGwBoxAddListenerClosure(private val add: XzGwBoxAdd) : OnReceive{
    override fun onReceive(s:String) {
        Logger.i("XzGwBoxAdd:" + s)
        // Input that is not JSON is logged and otherwise ignored.
        if (CommonUtils.isJsonFormat(s!!.trim()))
        {
            val jo = JsonParser().parse(s!!.trim()).asJsonObject
            // Every JSON message handled here is expected to carry an api string and a data
            // object.
            val api = jo["api"].asString
            val data = jo["data"].asJsonObject

            if (api == CommandUtils.api.NETWORK_CONFIG_RETURN)
            {
                val dev_mac = data["dev_mac"].asString
                val dev_type = data["dtype"].asString
                Logger.i("dev_mac:$dev_mac :dev_type:$dev_type")
                // An empty MAC skips the server lookup and leaves dev_mac and dev_type unchanged.
                if (dev_mac != null && dev_mac != "") {
                    add.dev_mac = dev_mac
                    add.dev_type = dev_type
                    //获取Android 服务器

                    add.deviceMode?.initAndroidGw(dev_mac)?.subscribe(Action1<BaseRespone<DeviceAddr>> {
                        Logger.i("XzGwBoxAdd--initAndroidGw:" + it)
                        // Retcode 0 means success, and the server address and gateway port are
                        // recorded; any other code shows retmsg through showErr.
                        if (it.retcode == 0) {
                            add.sendState = 1
                            add.addr = it.data.svr_addr
                            add.port = it.data.gw_port
                        } else {
                            val retmsg = it.retmsg!!
                            add.showErr(retmsg)
                        }
                    }, Action1<Throwable> {
                        // A failed request shows a generic error instead of a server message.
                        add.showErr("请求错误，请稍后再试")
                    })

                }
            }
            else if (api == CommandUtils.api.NETWORK_RET)
            {

                val request = FromJsonUtils(TcpCommonData::class.java, s).fromJson()
                // Results that fail to parse, or that carry a nonzero retcode, are dropped
                // silently.
                if (request != null && request.retcode == 0)
                {
                    // Observable.just with observeOn moves the checkNetWorkListener call onto the
                    // Android main thread.
                    Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(
                        Action1<String> {
                            add.checkNetWorkListener(request.data!!)
                        })
                }

            }
        }
    }
}
