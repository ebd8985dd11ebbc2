/*
 * Delivers a device-added event to each OnXmDevAddListener, first filling in the device's type
 * from NetConfigStore's type map using the device's parameter.
 */
package com.nordaren.core.event;

import com.nordaren.core.event.XmSysEventDistributor.ListenerInvoker;
import com.nordaren.core.httpServer.NetConfigStore;
import com.nordaren.core.model.XmDevice;

class DevAddDispatcher implements ListenerInvoker {
    final XmSysEventDistributor distributor;
    final XmSysEventDistributor.EventInfo eventInfo;

    DevAddDispatcher(
            XmSysEventDistributor distributor,
            XmSysEventDistributor.EventInfo tmp) {
        this.distributor = distributor;
        this.eventInfo = tmp;
    }

    @Override
    public void invoke(Object target) {
        XmDevice data = (XmDevice) eventInfo.eventData;
        // Mutates the shared XmDevice before each listener call, so every listener receives the
        // same instance with its type already set, and the lookup repeats per listener.
        data.setmDevType(NetConfigStore.findDevType(NetConfigStore.getInstance().getDevTypeMap(), data.getmDevPara()));
        ((XmSysEvent.OnXmDevAddListener) target).onAdd(data);
    }
}
