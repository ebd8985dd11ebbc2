package com.garreto.smart.base.utils

import com.garreto.smart.base.entity.BaseRespone
import com.google.gson.reflect.TypeToken

/**
 * 把服务器返回的 {api, retcode, retmsg, data} 解析为 BaseRespone，data 按 clazz 解析
 */
class FromJsonUtils<T>(private val clazz: Class<T>, private val json: String) {

    fun fromJson(): BaseRespone<T> =
            CommonUtils.getGson().fromJson(json, TypeToken.getParameterized(BaseRespone::class.java, clazz).type)
}
