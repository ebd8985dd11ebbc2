/*
 * Builds the SDK logger: create returns one SdkLogger exposed as both the logger and its on/off
 * config, so disabling through the config silences that same logger. Messages are filled in by
 * format and written at info level.
 */
package com.nordaren.core.log;

import android.util.Log;

/**
 * 创建 SDK 的日志器及其配置；日志写到 android.util.Log（标签 XmSdk）
 */
public class LoggerFactory {
    public static final String TAG = "XmSdk";

    public static class LoggerBundle {
        public IXmLogger logger;
        public IXmLogConfig config;
    }

    public static LoggerBundle create() {
        SdkLogger logger = new SdkLogger();
        LoggerBundle bundle = new LoggerBundle();
        bundle.logger = logger;
        bundle.config = logger;
        return bundle;
    }

    /** 把 {} 占位符依次替换为参数；多余的参数附在末尾 */
    public static String format(String format, Object... args) {
        // A null format is logged as the text null instead of throwing.
        if (format == null) {
            format = "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        StringBuilder sb = new StringBuilder();
        int argIndex = 0;
        int pos = 0;
        while (true) {
            int at = format.indexOf("{}", pos);
            // Stops at the first missing placeholder or used-up argument; format("a {} b {}", 1)
            // gives "a 1 b {}" and format("x {}", 1, 2) gives "x 1 2".
            if (at < 0 || argIndex >= args.length) {
                break;
            }
            sb.append(format, pos, at).append(String.valueOf(args[argIndex++]));
            pos = at + 2;
        }
        sb.append(format.substring(pos));
        for (; argIndex < args.length; argIndex++) {
            sb.append(' ').append(String.valueOf(args[argIndex]));
        }
        return sb.toString();
    }

    static class SdkLogger implements IXmLogger, IXmLogConfig {
        /**
         * volatile, so a setEnabled call on one thread is seen by log calls on others.
         */
        private volatile boolean enabled = true;

        @Override
        public void log(String format, Object... args) {
            if (enabled) {
                Log.i(TAG, LoggerFactory.format(format, args));
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }
}
