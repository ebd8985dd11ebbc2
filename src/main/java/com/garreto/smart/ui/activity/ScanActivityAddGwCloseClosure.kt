/*
 * Handles the server reply to adding a scanned gateway. On success it saves the gateway with the
 * server address and port from the reply and drops the current TCP connection. Three seconds
 * later, on the main thread, it sends the client auth command for that gateway, refreshes and
 * closes the screen. On failure it hides progress and shows a dialog whose buttons restart
 * scanning. If another user already administers the gateway, the dialog instead offers to request
 * access through systemMode.getAuth.
 */
package com.garreto.smart.ui.activity

import android.view.View
import com.garreto.smart.app.G
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.GwAddr
import com.garreto.smart.base.net.ErrorCode
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

internal class ScanActivityAddGwCloseClosure(private val activity: ScanActivity, private val gwMac: String, private val gwName: String): Action1<BaseRespone<GwAddr>> {
    override fun call(res: BaseRespone<GwAddr>) {
        if (res.retcode == 0) {
            // Saves with level 0 and with svr_addr and app_port from res.data, so a success reply
            // has to carry data. The save happens before the disconnect and the delayed auth.
            activity.deviceMode?.saveGwNow(gwMac, gwName, 0, res.data.svr_addr, res.data.app_port)
            NetCenter.instance.tcpClient.disconnect()
            // give the connection time to drop before authenticating with the new gateway
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                activity.showToast("添加成功")
                // commandUtils is force-unwrapped, so a null throws inside the timer callback
                // after the gateway has already been saved.
                NetCenter.instance.tcpSend(NetCenter.instance.commandUtils!!.appClientOuth(gwMac, "20160825"))
                G.refreshAll()
                activity.close()
            }
        } else {
            activity.hideProgress()
            when (res.retcode) {
                ErrorCode.GW_CANNOT_BE_ADDED -> {
                    val user_id = res.data.admin_id
                    // A match between the reply's admin_id and the logged-in user's id means this
                    // user already added the gateway. In that case both buttons only restart
                    // scanning.
                    if (user_id == activity.user!!.userid) {
                        activity.showSuperDialog("提示", "您已经添加该控制器", View.OnClickListener { activity.startScan() }, View.OnClickListener { activity.startScan() })
                    } else {
                        // The push app key and secret come from application meta-data and are
                        // passed with the access request.
                        val appKey = CommonUtils.readMetaDataFromApplication("JPUSH_APPKEY")
                        val secret = CommonUtils.readMetaDataFromApplication("JPUSH_SECRET")
                        activity.showSuperDialog("提示", "该控制器已被" + res.data.admin_name + "添加，是否申请该智能控制器的使用权限", View.OnClickListener {
                            // Confirming sends an access request that names the current user and
                            // the gateway's admin. Each force-unwrapped user or admin field throws
                            // if it is null. Inside the callback, res is the auth reply and
                            // shadows the outer add reply.
                            activity.systemMode?.getAuth(activity.user!!.userid!!, activity.user!!.user_name!!, activity.user!!.user_type!!, activity.user!!.user_icon!!, res.data.admin_id!!, res.data.admin_name!!, gwMac, res.data.admin_type, appKey, secret)?.subscribe({ res: BaseRespone<String> ->
                                if (res.retcode == 0) {
                                    activity.showToast("请求成功，请等待管理员授权")
                                    activity.close()
                                } else {
                                    activity.showSuperDialog("提示", res.retmsg, View.OnClickListener {
                                        activity.startScan()
                                    }, View.OnClickListener {
                                        activity.startScan()
                                    })
                                }
                                // Logs every auth reply, whichever branch ran.
                                Logger.i("getAuth:" + res)
                            }, { e -> Logger.e("getAuth:" + e); activity.startScan() })
                        }, View.OnClickListener {
                            activity.startScan()
                        })
                    }
                }
                else -> {
                    activity.hideProgress()
                    activity.showSuperDialog("提示", res.retmsg, View.OnClickListener { activity.startScan() }, View.OnClickListener { activity.startScan() })
                }
            }
        }
        // Logs each add reply as soon as the branch returns, before the three-second timer on the
        // success path fires.
        Logger.i("addGw:" + res)
    }
}
