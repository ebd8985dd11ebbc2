/*
 * Carries, as a single int, one password-check event type reported during JPG download.
 */
package com.nordaren.core.model;

/**
 * jpg图片下载时，设备的密码安全检测事件
 */
public class XmSecurityEvent {

    /**
     * The constants below name codes 0 to 4, with 0 meaning the check passed. The setter itself
     * accepts any int, and a new instance reads 0.
     */
    private int mEventType;

    public int getmEventType() {
        return mEventType;
    }

    public void setmEventType(int mEventType) {
        this.mEventType = mEventType;
    }

    /*安全检查通过*/
    public static final int EventSecurityOK = 0;
    /*需要默认密码*/
    public static final int EventSecurityNeedDefaultPsw = 1;
    /*默认密码校验错误*/
    public static final int EventSecurityDefaultPswError = 2;
    /*需要自定义密码*/
    public static final int EventSecurityNeedCustomPsw = 3;
    /*自定义密码校验错误*/
    public static final int EventSecurityCustomPswError = 4;
}
