package com.nordaren.core.model;

/**
 * 接入 SDK 的应用类型（与 manifest 的 PW_CONFIG_SDK_IDENTIFIER_CODE 比较）
 */
public enum XmAppType {
    SHOWMO(1), SHOWMO_COMPAT(2), IPC360(3), IPC360_COMPAT(4), BoYun(5);

    public final int value;

    XmAppType(int value) {
        this.value = value;
    }
}
