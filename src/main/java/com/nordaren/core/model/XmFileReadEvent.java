/*
 * Read-only event record for file reading: an event type plus current and total times, with the
 * possible type values listed as int constants.
 */
package com.nordaren.core.model;

/**
 * 文件读取事件回调<br>
 */
public class XmFileReadEvent {

    public static final int EventTypeFileReadEND = 1; // 文件读取完毕

    public static final int EventTypeFileReadTime = 2; // 文件读取时间

    public static final int EventTypeFileNotMp4 = 3; // 非mp4文件

    public static final int EventTypeFileTransTime = 4; // 文件转码时间

    public static final int EventTypeNeedDefaultPsw = 5; // 需要默认加密码

    public static final int EventTypeDefaultPswError = 6; // 默认加密码错误

    public static final int EventTypeNeedCustomPsw = 7; // 需要自定义加密码

    public static final int EventTypeCustomPswError = 8; // 自定义加密码错误

    public static final int EventDataError = 9; // 数据错误

    /**
     * 0 is also the default of mEventType, so an event whose type is never assigned reads as
     * EventTypeSecurityOK.
     */
    public static final int EventTypeSecurityOK = 0; // 加密码验证正确

    private int             mEventType;

    private int             curMs;

    private int             totalMs;

    public int getCurMs() {
        return curMs;
    }

    public int getTotalMs() {
        return totalMs;
    }

    public int getmEventType() {
        return mEventType;
    }

}
