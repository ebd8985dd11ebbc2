/*
 * Turns a QQ unionid response body into a profile request: it reads the body as text, parses the
 * JSON object after the first space and takes its unionid. With a unionid it asks the QQ SDK for
 * the user's profile through QQUserInfoListener, passing itself so the listener can reach the
 * fragment; otherwise it hides progress and shows the failure toast.
 */
package com.garreto.smart.ui.fragment.system

import com.google.gson.JsonParser
import com.tencent.connect.UserInfo
import com.garreto.smart.base.utils.Logger
import okhttp3.ResponseBody
import rx.functions.Action1

class LoginFragmentLoginByqqClosure(val fragment:LoginFragment):Action1<ResponseBody>{
    override fun call(t: ResponseBody) {
        val qqstr=t.string()
        Logger.i("getQQUnionid:"+qqstr)
        // The JSON payload follows the first space in the response
        val split=qqstr.split(" ".toRegex(),0).dropLastWhile { it.isEmpty() }.toTypedArray()
        if(split.size>1){
            // Any parse exception or absent unionid becomes null.
            val unionid = try {
                val parser = JsonParser()
                val payload = qqstr.substring(qqstr.indexOf(' ') + 1)
                // Ending at the last '}' drops trailing text, e.g. cb( {"unionid":"u1"} ); parses
                // as {"unionid":"u1"}.
                val element = parser.parse(payload.substring(0, payload.lastIndexOf('}') + 1))
                element.asJsonObject.get("unionid")?.asString
            } catch (e: Exception) {
                null
            }
            if(unionid == null){
                fragment.hideProgress()
                fragment.showToast("授权失败")
                return
            }
            val uiinfo=UserInfo(fragment.context,fragment.tencent?.qqToken)
            uiinfo.getUserInfo(QQUserInfoListener(this,unionid))
        }else{
            fragment.hideProgress()
            fragment.showToast("授权失败")
        }
    }
}
