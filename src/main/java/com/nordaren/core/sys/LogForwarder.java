/*
 * Passes TaskExecutor log lines to the system's logger, and drops them while that logger is null.
 */
package com.nordaren.core.sys;

import com.nordaren.util.task.TaskExecutor;

class LogForwarder implements TaskExecutor.LogListener {
    final XmSystem system;

    LogForwarder(XmSystem xmSystem) {
        this.system = xmSystem;
    }

    @Override
    public void onLog(String log) {
        if (this.system.logger != null) {
            this.system.logger.log(log);
        }
    }
}
