/*
 * Logs a message only when mDebug is true and every argument is non-null; otherwise the call does
 * nothing. mDebug starts false, so nothing is logged until it is set. The two-argument e goes
 * through android Log, and all the other methods go through KLog.
 */
package com.garreto.smart.base.utils;

import android.util.Log;

import com.socks.library.KLog;

/**
 * 日志信息输出
 */
public class Logger {

    // 日志开关
    public static boolean mDebug = false;

    // 私有构造方法
    private Logger() {}

    /**
     * print 日志信息
     */
    public static void i(String flag, String logStr) {
        if (flag != null && logStr != null && mDebug) {
            KLog.i(flag, logStr);
        }
    }

    /**
     * print 日志信息
     */
    public static void i (String logStr) {
        if (logStr != null && mDebug) {
            KLog.i(logStr);
        }
    }

    /**
     * print 错误日志信息
     */
    public static void e (String flag, String logStr) {
        if (flag != null && logStr != null && mDebug) {
            // Here the tag is built from the class name of flag, not from its text.
            Log.e("*** CurrentPage：" + flag.getClass().getSimpleName() + "  Log", logStr);
        }
    }

    /**
     * print 错误日志信息
     */
    public static void e(String logStr) {
        if (logStr != null && mDebug) {
            KLog.e(logStr);
        }
    }

    /**
     * 格式化打印 json
     */
    public static void json(String jsonStr) {
        if (jsonStr != null && mDebug) {
            KLog.json(jsonStr);
        }
    }

    /**
     * 格式化打印 xml
     */
    public static void xml(String xmlStr) {
        if (xmlStr != null && mDebug) {
            KLog.xml(xmlStr);
        }
    }


}
