package com.garreto.smart.base.net

/**
 * 请求返回状态码
 */
object ErrorCode {
    /**
     * Responses compare against these values; 0 is the only success code.
     */
    val HTTP_OK = 0 //请求成功
    val HTTP_FAIL = 1 //请求失败（网络原因）
    val POST_WRONG = 701 //post参数错误
    val PARAM_WRONG = 702 //本地参数错误
    val GW_CAN_BE_ADDED = 703 //网关未被添加
    val GW_CANNOT_BE_ADDED = 704 //网关被其他用户添加，无修改权限
    val NO_DEV = 705 //无设备数据
    val UNKNOWN_WRONG = 706 //未知错误
    val NO_AUTH = 707 //权限不足
    val EXP_TIME = 708 //超过体验时长
}
