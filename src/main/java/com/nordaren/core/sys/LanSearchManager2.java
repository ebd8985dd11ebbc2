/*
 * Front end for LAN device search. Each begin or end request is submitted to TaskExecutor as a
 * SearchLanTask, SearchWithIpTask or EndSearchTask. The searching flag is shared with those tasks:
 * they set it when a native search starts and clear it when it ends. Because of this, a begin
 * while searching and an end while idle both report success without a native call. Found devices
 * fan out through LanSearchDispatcher to the registered listeners.
 */
package com.nordaren.core.sys;

import android.content.Context;

import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.IXmExtraBinderManager;
import com.nordaren.core.sysInterface.IXmOnLanSearchDevListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;

import java.util.ArrayList;
import java.util.List;

public class LanSearchManager2 extends SysBase implements IXmExtraBinderManager {
    IXmOnLanSearchDevListener lanSearchListener = new LanSearchDispatcher(this);
    List<IXmOnLanSearchDevListener> lanSearchListeners = new ArrayList<>();
    boolean searching = false;
    private TaskExecutor.TaskHandle endSearchTask = null;
    private TaskExecutor.TaskHandle searchTask = null;
    private TaskExecutor.TaskHandle searchWithIpTask = null;

    @Override
    public boolean xmAddLanSearchListener(IXmOnLanSearchDevListener l) {
        boolean z;
        synchronized (this) {
            this.lanSearchListeners.add(l);
            z = true;
        }
        return z;
    }

    @Override
    public boolean xmBeginSearchDevInLan(Context context, OnXmSimpleListener listener) {
        // A new task is submitted only if none exists yet or the previous one has finished;
        // otherwise the listener gets error 500001 at once and false is returned.
        if (this.searchTask == null || this.searchTask.isDone()) {
            this.searchTask = TaskExecutor.submit(new SearchLanTask(this, listener, context));
            return true;
        }
        listener.onErr(new XmErrInfo(0, 500001L, "already running"));
        return false;
    }

    @Override
    public boolean xmBeginSearchDevInLan_withIP(Context context, String[] ips, OnXmSimpleListener listener) {
        if (this.searchWithIpTask == null || this.searchWithIpTask.isDone()) {
            this.searchWithIpTask = TaskExecutor.submit(new SearchWithIpTask(this, listener, ips));
            return true;
        }
        listener.onErr(new XmErrInfo(0, 500001L, "already running"));
        return false;
    }

    @Override
    public boolean xmEndSearchDev(OnXmSimpleListener listener) {
        // No duplicate check here; EndSearchTask itself handles the case where no search is
        // running.
        this.endSearchTask = TaskExecutor.submit(new EndSearchTask(this, listener));
        return true;
    }

    @Override
    public boolean xmIsLanSearching() {
        return this.searching;
    }

    @Override
    public boolean xmRemoveLanSearchListener(IXmOnLanSearchDevListener l) {
        boolean z;
        synchronized (this) {
            this.lanSearchListeners.remove(l);
            z = true;
        }
        return z;
    }
}
