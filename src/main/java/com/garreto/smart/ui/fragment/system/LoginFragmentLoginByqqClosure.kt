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
            val parser = JsonParser()
            val element = parser.parse(split[1])
            val unionid = element.asJsonObject.get("unionid").asString
            val uiinfo=UserInfo(fragment.context,fragment.tencent?.qqToken)
            uiinfo.getUserInfo(QQUserInfoListener(this,unionid))
        }else{
            fragment.hideProgress()
            fragment.showToast("授权失败")
        }
    }
}
