/*
 * Handles the result of sharing a camera in answer to an AuthApply, moving both callbacks onto the
 * Android main thread before any UI work. A failure shows a prompt dialog whose text depends on
 * the error code. A success marks the item accepted, saves it and refreshes the list. It then asks
 * systemMode to allow camera authorization for the applicant.
 */
package com.garreto.smart.ui.fragment.system

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class SystemGwAuthorizationFragmentAuthApplyShowShareCamClosure(
    private val outer: SystemGwAuthorizationFragment.AuthApplyShow,
    private val item: AuthApply
) : OnXmListener<Int?> {

    override fun onErr(xmErrInfo: XmErrInfo) {
        // 更新ui要在主线程执行
        Observable.just("更新ui要在主线程执行")
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<String> {
                override fun call(s: String) {
                    val mes : String
                    // Codes 417 and 102 get their own messages; any other code falls through to
                    // the generic retry message, so a new code needs its own branch here.
                    if (xmErrInfo.errCode.toInt() == 417) {
                        mes = "分享失败，分享已经达上限"
                    } else if (xmErrInfo.errCode.toInt() == 102) {
                        mes = "分享失败，用户不存在"
                    } else {
                        mes = "分享失败，请稍后再试"
                    }
                    outer.fragment.showSuperDialog("提示",mes, SystemGwAuthorizationFragmentAuthApplyShowShareCamOnErrClosure1x1x1)
                }
            })
    }

    override fun onSuc(integer: Int?) {
        // 更新ui要在主线程执行
        Observable.just("更新ui要在主线程执行")
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<String> {
                override fun call(s: String) {
                    outer.fragment.showToast("分享成功")
                    // The accepted flag is set before saveAuthApply and notifyDataSetChanged, so
                    // both the stored record and the redrawn list show the new state.
                    item.isAccept = true
                    outer.fragment.systemMode?.saveAuthApply(item)
                    outer.adapter?.notifyDataSetChanged()
                    // Every user!! here and below throws if the current user or its userid,
                    // user_type or user_name is null.
                    val sign = CommonUtils.EncryptMD5ByKey(
                        outer.fragment.user!!.userid!! + outer.fragment.user!!.user_type!! + item.gw_mac +
                                item.lev + item.exp_time
                    )
                    Logger.i(
                        "AuthApplySiginData:" + outer.fragment.user!!.userid!! + outer.fragment.user!!.user_type!! + item.gw_mac +
                                item.lev + item.exp_time
                    )
                    Logger.i(
                        "AuthApplySigin:" + sign
                    )

                    val jpush_appid = CommonUtils.readMetaDataFromApplication("JPUSH_APPKEY")
                    val jpush_secret = CommonUtils.readMetaDataFromApplication("JPUSH_SECRET")
                    // The applicant's id and type come first, then the current user's id, type and
                    // name; exp_time is passed as a string and the JPush values come from the
                    // application metadata.
                    outer.fragment.systemMode?.allowCamAuth(
                        item.userid, item.user_type, outer.fragment.user!!.userid!!,
                        outer.fragment.user!!.user_type!!,
                        outer.fragment.user!!.user_name!!, "0", item.lev,
                        "" + item.exp_time,
                        item.sign,
                        jpush_appid,
                        jpush_secret,
                        item.dev_mac,
                        item.dev_type
                    )?.subscribe(
                        SystemGwAuthorizationFragmentAuthApplyShowShareCamOnSucClosure1x1x1,
                        SystemGwAuthorizationFragmentAuthApplyShowShareCamOnSucClosure1x1x2
                    )
                }
            })

    }
}
