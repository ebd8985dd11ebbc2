/*
 * Switches SDK log output on or off and reports whether it is on.
 */
package com.nordaren.core.log;

/**
 * SDK 日志的开关
 */
public interface IXmLogConfig {
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
