package com.ralnoto.sdk.setting;

/**
 * Stand-in for com.ralnoto.sdk.setting.AccountInfo of the camera's native SDK (not on Maven Central):
 * the result of changing the camera's account (a ResultCode value, 256 = success).
 */
public class AccountInfo {
    int nResult;

    public int getnResult() {
        return nResult;
    }
}
