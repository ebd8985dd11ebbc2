/*
 * A key/value pair passed as an extra argument to a log call.
 */
package com.xm.logger_lib;

/**
 * 描述:日志参数
 */
public class LogArg {
    public String key;
    public String value;

    public LogArg(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
