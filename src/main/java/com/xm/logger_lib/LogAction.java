/*
 * Lists the operations that can be logged, each with a text label and a numeric type code.
 */
package com.xm.logger_lib;

public enum LogAction {
    Login("Login", 1),  // 登陆
    Realplay("Realplay", 2),  // 实时预览
    Playback("Playback", 3), // 历史回放
    AddDev("AddDev", 4),   // 添加设备
    Init("Init", 5);   // 初始化
    public String mDescribe;  // 操作标识
    public int type;

    LogAction(String mDescribe, int type) {
        this.mDescribe = mDescribe;
        this.type = type;
    }

}
