package com.nordaren.core.log;

/**
 * SDK 内部日志：格式串里的每个 {} 依次换成一个参数
 */
public interface IXmLogger {
    void log(String format, Object... args);
}
