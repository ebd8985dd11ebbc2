/*
 * Starts a LAN bind of a device through a LinkController, implementing CapabilityChecker with five
 * overrides that each drive the controller and return true. isReady does the main work. It
 * collects the phone's Wi-Fi details, the current account, the server code and a language code
 * into an XmBroadcastInfo, and logs it with the password masked. It then starts a broadcast
 * search, installs an IPC status callback and starts the LAN bind. Found uuids, a connected
 * device's mac and bind errors all come back to callback through the listener classes, which read
 * callback, psw and logger directly.
 */
package com.nordaren.core.sys;

import android.content.Context;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.util.WifiInfo2;
import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.IXmSystem;

public class LanBindTask implements CapabilityChecker {

    private String ssid;
    String psw;
    ResultListener callback;
    private Context context;
    private LinkController linkController;
    private IXmSystem xmSystem;
    IXmLogger logger;


    /**
     * Note the argument order: psw comes before ssid, unlike SsidLinkTask's constructor.
     */
    public LanBindTask(String psw, String ssid, ResultListener callback, Context context, LinkController linkController, IXmSystem xmSystem, IXmLogger logger) {
        this.ssid = ssid;
        this.psw = psw;
        this.callback = callback;
        this.context = context;
        this.linkController = linkController;
        this.xmSystem = xmSystem;
        this.logger = logger;
    }

    @Override
    public boolean isEnabled() {
        linkController.prepareLink();
        linkController.setCallback(new LanNoopListener(this));
        linkController.start();

        return true;
    }

    @Override
    public boolean isOpen() {
        linkController.setVoiceLink(false);
        linkController.setSmartLink(false);
        linkController.setBroadcastEnabled(false);
        return true;
    }

    @Override
    public boolean isConnected() {
        linkController.setSmartLink(true);
        linkController.setVoiceLink(true);
        linkController.setBroadcastEnabled(true);
        return true;
    }

    @Override
    public boolean isSupported() {
        // Calls prepareLink before stopping and releasing, unlike SsidLinkTask.isSupported, which
        // only stops and releases.
        linkController.prepareLink();
        linkController.stopLink();
        linkController.release();
        return true;
    }

    @Override
    public boolean isReady() {
        WifiInfo2 wifiInfo = new WifiInfo2(context);
        String originpsw = wifiInfo.getPsw();
        // A null data string from WifiInfo2 becomes empty, so the broadcast info and the logs
        // carry an empty string there instead.
        String data = wifiInfo.getData() == null ? "" : wifiInfo.getData();
        XmAccount sysAccount = xmSystem.xmGetCurAccount();
        long managerIp = 0;
        long userId = 0;
        // demo accounts send no manager ip or user id
        if (sysAccount != null && !sysAccount.isDemo()) {
            managerIp = sysAccount.getmMgrIp();
            userId = sysAccount.getmUserId();
        }

        String serverAddr = xmSystem.xmGetServerCode();
        String country = xmSystem.xmGetUserLoginCountry();

        // Example: a device locale of ja keeps ja, while fr matches none of the four codes and
        // stays on the en default.
        String language = "en";
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        String[] languages = {"zh", "ja", "pt", "en"};
        for (int i = 0; i < languages.length; i++) {
            if (lang.trim().equals(languages[i])) {
                language = languages[i];
            }
        }
        // The ssid and psw slots of the info are null here; this task's own ssid and psw travel to
        // startLanBind instead.
        XmSysDataDef.XmBroadcastInfo info = new XmSysDataDef.XmBroadcastInfo(null, wifiInfo.getSsid().getBytes(), null, originpsw, "s", data, managerIp, serverAddr, language, userId, wifiInfo.getMacAddress());
        logger.log("xmStartCycleBroadCat-info- ssid:{}  psw:{} mgrIp:{} data:{}keytype:{} language:{} phoneIp:{}serverAddr:{} userid:{} mac:{} originssid:{} ",
                info.ssid, "***", info.mgrIp, info.data, info.keytype, info.language, info.phoneIp, info.serverAddr, info.userid, new String(info.macAddr), wifiInfo.getSsid());
        XmLogger.logProcessing(LogAction.AddDev, new LogArg("ssid", info.ssid), new LogArg("psw", "***"), new LogArg("wifimac", new String(info.macAddr)), new LogArg("mgrIp", info.mgrIp + ""), new LogArg("serveraddr", info.serverAddr), new LogArg("username", ""), new LogArg("userid", info.userid + ""), new LogArg("location", country));

        linkController.startBroadcastForSsid("xmlanbind", info, new LanSearchListener2(this));
        linkController.setIpcStatusCallback(new LanIpcStatusCallback(this));
        linkController.startLanBind("xmlanbind", psw, ssid, info, new LanBindListener(this));
        return true;
    }


}
