package com.ralnoto.sdk.smartlink;

import com.ralnoto.sdk.sim.SimCamera;

/**
 * Stand-in for com.ralnoto.sdk.smartlink.SmarkLinkTool of the camera's native SDK (not on Maven Central; it
 * broadcasts the Wi-Fi name and password for a camera to pick up in the original): the simulated camera picks
 * them up JOIN_DELAY_MS after the start, unless the broadcast was stopped before, and joins that Wi-Fi.
 */
public final class SmarkLinkTool {
    static final long JOIN_DELAY_MS = 1000;
    private static int session;

    private SmarkLinkTool() {
    }

    public static synchronized void StartSmartConnection(int nType, final String strSsid, final String strPassword) {
        final int mine = ++session;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(JOIN_DELAY_MS);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (SmarkLinkTool.class) {
                    if (mine == session && strSsid != null && !strSsid.isEmpty()) SimCamera.get().joinWifi(strSsid, strPassword);
                }
            }
        }, "smartlink");
        t.setDaemon(true);
        t.start();
    }

    public static synchronized void StopSmartConnection() {
        session++;
    }
}
