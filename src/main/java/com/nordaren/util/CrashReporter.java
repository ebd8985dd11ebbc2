/*
 * Holds the latest crash text in a volatile static, visible across threads; null is stored as "".
 */
package com.nordaren.util;

/**
 * 崩溃信息：记下最近一次崩溃的描述，崩溃事件发生时取出
 */
public class CrashReporter {
    private static volatile String crashInfo = "";

    public static void setCrashInfo(String info) {
        crashInfo = info == null ? "" : info;
    }

    public static String getCrashInfo() {
        return crashInfo;
    }
}
