/*
 * Binder manager that reacts to each device's bind state and keeps a device from being handled
 * twice in one session. The three bind callbacks share a list of uuids. The first time a uuid
 * appears, it is recorded and the bind listener is told whether the device was bound by another
 * account or by this one. If the device is unbound and the optional filter does not reject it, a
 * device search starts and its result arrives through a DeviceDetailListener. Each begin-work
 * method requires a logged-in account and clears the list first; exitSearchWork also clears it.
 */
package com.nordaren.core.sys;

import android.content.Context;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmLinkType;
import com.nordaren.core.sysInterface.IDeviceBindFilter;
import com.nordaren.core.sysInterface.OnXmBindListener;

import java.util.ArrayList;
import java.util.Iterator;

public class DeviceBindManager extends BinderManagerBase {
    OnXmBindListener bindListener = null;
    private IDeviceBindFilter deviceFilter = null;
    /**
     * Uuids already acted on in this session; guarded by synchronizing on the list itself, and
     * entries are removed by DeviceDetailListener after most bind errors.
     */
    ArrayList<String> performedUuids = new ArrayList<>();

    DeviceBindManager(LinkController linkController) {
        super(linkController);
    }

    /**
     * Case-insensitive match: "abc1" and "ABC1" count as the same device.
     */
    private boolean isInPerformedList(String uuid) {
        boolean z = false;
        synchronized (this.performedUuids) {
            Iterator<String> it = this.performedUuids.iterator();
            while (it.hasNext()) {
                if (it.next().toUpperCase().equals(uuid.toUpperCase())) {
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    private void addToPerformed(String uuid) {
        synchronized (this.performedUuids) {
            this.performedUuids.add(uuid);
        }
    }

    /**
     * Removes the first entry equal to uuid, compared with exact case, so that device can be
     * handled again on its next report.
     */
    final void removeFromPerformed(String uuid) {
        synchronized (this.performedUuids) {
            this.performedUuids.remove(uuid);
        }
    }

    @Override
    public void onErr(String uuid, XmErrInfo err) {
        if (this.bindListener != null) {
            this.bindListener.addErr(uuid, err);
        }
    }

    @Override
    protected synchronized boolean bindByOther(String uuid, String name) {
        if (isInPerformedList(uuid)) {
            this.logger.log("@performBindByOtherDev　isInPerformedList　uuid:{}", uuid);
        } else {
            if (this.bindListener != null) {
                this.bindListener.addedByOther(uuid, null);
            }
            addToPerformed(uuid);
        }
        return true;
    }

    @Override
    protected synchronized boolean bindBySelf(String uuid, String name) {
        if (isInPerformedList(uuid)) {
            this.logger.log("@performBindBySelfDev　isInPerformedList　uuid:{}", uuid);
        } else {
            if (this.bindListener != null) {
                this.bindListener.addedBySelf(uuid, null);
            }
            addToPerformed(uuid);
        }
        return true;
    }

    @Override
    protected synchronized boolean unbind(final String uuid, final String name) {
        if (this.isInPerformedList(uuid)) {
            this.logger.log("@performBindByNoBodyDev　isInPerformedList　uuid:{}", uuid);
        } else {
            this.logger.log("@performBindByNoBodyDev　uuid:{} name:{}", uuid, name);
            this.addToPerformed(uuid);
            if (this.deviceFilter == null || !this.deviceFilter.filter(uuid)) {
                this.bindManager.searchDevices(uuid, name, new DeviceDetailListener(this));
            }
        }
        return true;
    }

    @Override
    public void beginApWork(Context context, String ssid, String pwd) {
        // Without a current account no work starts and the listener gets an error with an empty
        // uuid; the same check guards every begin method below.
        if (this.system.xmGetCurAccount() == null) {
            reportNotLoggedIn();
            return;
        }
        // Clearing before starting lets devices seen in an earlier session be reported again.
        this.performedUuids.clear();
        super.beginApWork(context, ssid, pwd);
    }

    @Override
    public void beginLanWork(Context context, String ssid, String pwd) {
        if (this.system.xmGetCurAccount() == null) {
            reportNotLoggedIn();
            return;
        }
        this.performedUuids.clear();
        super.beginLanWork(context, ssid, pwd);
    }

    @Override
    public void beginBoYunWork(Context context, String ssid, String pwd) {
        if (this.system.xmGetCurAccount() == null) {
            reportNotLoggedIn();
            return;
        }
        this.performedUuids.clear();
        super.beginBoYunWork(context, ssid, pwd);
    }

    @Override
    public void beginWork(Context context, String ssid, String pwd, XmLinkType linkType) {
        if (this.system.xmGetCurAccount() == null) {
            reportNotLoggedIn();
            return;
        }
        this.performedUuids.clear();
        super.beginWork(context, ssid, pwd, linkType);
    }

    private void reportNotLoggedIn() {
        // Does nothing when no bind listener is set, so a not-logged-in call then fails silently.
        if (this.bindListener != null) {
            this.bindListener.addErr("", new XmErrInfo(147L, 5000010L, "you must login first!!"));
        }
    }

    @Override
    public void exitAllWork() {
        super.exitAllWork();
    }

    @Override
    public void exitSearchWork() {
        super.exitSearchWork();
        // Cleared after the superclass has stopped searching, so no stale uuid survives into the
        // next session.
        this.performedUuids.clear();
    }

    @Override
    public void setDeviceFilter(IDeviceBindFilter deviceFilter) {
        this.deviceFilter = deviceFilter;
    }

    @Override
    public void setOnBindListener(OnXmBindListener bindListener) {
        this.bindListener = bindListener;
    }
}
