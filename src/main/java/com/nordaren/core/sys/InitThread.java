/*
 * Thread that runs the blocking native_xmInit call with the given init info. It stores the boolean
 * result in an AtomicBoolean that XmInitTask reads after join.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmSysDataDef;

import java.util.concurrent.atomic.AtomicBoolean;

class InitThread extends Thread {
    final AtomicBoolean success;
    final XmSysDataDef.XmInitInfo info;
    final XmInitTask task;

    InitThread(XmInitTask task, AtomicBoolean success, XmSysDataDef.XmInitInfo info) {
        this.task = task;
        this.success = success;
        this.info = info;
    }

    @Override
    public void run() {
        super.run();
        this.success.set(this.task.system.sysApi.native_xmInit(this.info));
    }
}
