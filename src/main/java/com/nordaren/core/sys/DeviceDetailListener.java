/*
 * Receives the result of a device search started by DeviceBindManager.unbind, logs it through
 * XmLogger, and forwards it to the manager's bind listener when one is set. The generic onSuc and
 * onErr entry points cast their arguments to XmDevice and String.
 */
package com.nordaren.core.sys;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.OnXmDetailListener;

class DeviceDetailListener implements OnXmDetailListener {
    final DeviceBindManager owner;

    DeviceDetailListener(DeviceBindManager deviceBindManager) {
        this.owner = deviceBindManager;
    }

    public void onDeviceAdded(XmDevice m) {
        XmLogger.logProcessing(LogAction.AddDev, new LogArg("bindsuc", m.getmUuid()));
        if (this.owner.bindListener != null) {
            this.owner.bindListener.addedSuccess(m);
        }
        this.owner.logger.log("@addedSuccess mAddListener:{}", this.owner.bindListener);
    }

    public void onDeviceAddErr(String uuid, XmErrInfo err) {
        XmLogger.logProcessing(LogAction.AddDev, new LogArg("binderr", uuid));
        if (this.owner.bindListener != null) {
            this.owner.bindListener.addErr(uuid, err);
        }
        // Unless the error code is 500010, the uuid is dropped from the performed list, so a later
        // report of the same device triggers another attempt; with 500010 it stays recorded and
        // later reports are ignored.
        if (err.errCode != 500010L) {
            this.owner.removeFromPerformed(uuid);
        }
        this.owner.logger.log("@xmBindDevice mAddListener:{} errcode:{}", this.owner.bindListener, err);
    }

    @Override
    public void onSuc(Object m) {
        onDeviceAdded((XmDevice) m);
    }

    @Override
    public void onErr(Object uuid, XmErrInfo err) {
        onDeviceAddErr((String) uuid, err);
    }
}
