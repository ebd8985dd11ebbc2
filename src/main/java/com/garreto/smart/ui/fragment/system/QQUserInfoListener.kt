/*
 * Receives the QQ SDK's profile reply, parses its text with Gson into QQUserInfo and, when
 * nickname, gender and figureurl_qq_1 are all present, logs in through the fragment's systemMode
 * using the unionid from LoginFragmentLoginByqqClosure. Gender is rewritten to "1" for 男 and "2"
 * for anything else before the call. A null parse result, a missing field, a failed login, a
 * cancel or an SDK error each hide progress and show the failure toast.
 */
package com.garreto.smart.ui.fragment.system

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.garreto.smart.base.entity.QQUserInfo
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger

class QQUserInfoListener(
    private val callback: LoginFragmentLoginByqqClosure,
    private val unionid:String
):IUiListener{
    override fun onComplete(response: Any?) {
        Logger.i("qqUserInfo:"+response)
        val userInfo: QQUserInfo? = CommonUtils.getGson().fromJson(response.toString(), QQUserInfo::class.java)
        Logger.i("qqUserInfo:"+userInfo)
        if(userInfo==null){
            callback.fragment.showToast("授权失败")
            callback.fragment.hideProgress()
        } else if(userInfo.nickname==null||userInfo.gender==null||userInfo.figureurl_qq_1==null){
            callback.fragment.showToast("授权失败")
            callback.fragment.hideProgress()
        } else{
            if ("男" == userInfo.gender) {
                userInfo.gender = "1"
            } else
                userInfo.gender = "2"
            // The larger avatar wins when set, e.g. figureurl_qq_2 "b" replaces "a", but an empty
            // string keeps "a".
            if (userInfo.figureurl_qq_2 != null && userInfo.figureurl_qq_2 != "") {
                userInfo.figureurl_qq_1 = userInfo.figureurl_qq_2
            }
            val systemMode= callback.fragment.systemMode
            systemMode?.login(unionid,userInfo.nickname!!,userInfo.gender!!,userInfo.figureurl_qq_1!!,

                null,null,"qq")?.subscribe(
                {
                    callback.fragment.loginSuccess(it.data!!)
                    Logger.i("loginqq:"+it)
                },{
                    callback.fragment.hideProgress()
                    callback.fragment.showToast("授权失败")
                    Logger.e("loginqq:"+it)
                })
        }
    }

    override fun onCancel() {
        callback.fragment.hideProgress()
        callback.fragment.showToast("授权失败")
    }

    override fun onError(error: UiError?) {
        callback.fragment.hideProgress()
        callback.fragment.showToast("授权失败")
    }
}
