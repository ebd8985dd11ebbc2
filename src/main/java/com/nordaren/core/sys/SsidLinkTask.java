/*
 * Sends Wi-Fi credentials to a device through a LinkController by smart link, voice link or both,
 * as linkType decides, and can search for the device afterwards. It implements CapabilityChecker
 * with five overrides that each toggle or start the link methods linkType allows and return true.
 * isReady builds an XmBroadcastInfo from the chosen ssid and psw, the phone's Wi-Fi details, the
 * current account, the server code and a language code. It logs that info with the password masked
 * and starts the links. Found uuids and a connected device's mac reach callback through
 * SsidSearchListener and SsidIpcStatusCallback.
 */
package com.nordaren.core.sys;

import android.content.Context;

import com.xm.logger_lib.LogAction;
import com.xm.logger_lib.LogArg;
import com.xm.logger_lib.XmLogger;
import com.nordaren.util.WifiInfo2;
import com.nordaren.core.config.AppConfig;
import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmAppType;
import com.nordaren.core.model.XmLinkType;
import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.sysInterface.IXmSystem;

public class SsidLinkTask implements CapabilityChecker {

    private String ssid;
    private String psw;
    private boolean skipSearch = false;

    ResultListener callback;
    private Context context;
    private LinkController linkController;
    private XmLinkType linkType;
    private IXmSystem xmSystem;
    IXmLogger logger;

    SsidLinkTask(String ssid, String psw, XmLinkType linkType, ResultListener callback, Context context, LinkController controller, IXmSystem xmSystem, IXmLogger logger) {
        this.ssid = ssid;
        this.psw = psw;
        this.callback = callback;
        // A null context throws here, because getApplicationContext is called on it; LanBindTask
        // stores its context as given.
        this.context = context.getApplicationContext();
        this.linkController = controller;
        this.xmSystem = xmSystem;
        this.logger = logger;
        this.linkType = linkType;
    }

    /**
     * isReady reads this flag, so it must be set before isReady to take effect. When true, isReady
     * only starts the links and neither searches for the uuid nor installs the IPC status
     * callback, so callback receives nothing from this task.
     */
    public void setSkipSearch(boolean skipSearch) {
        this.skipSearch = skipSearch;
    }

    @Override
    public boolean isEnabled() {
        // Example: VoiceLink only installs the ignoring listener, SmartLink only starts the
        // controller, and MixLink does both.
        if (linkType == XmLinkType.MixLink || linkType == XmLinkType.VoiceLink) {
            linkController.setCallback(new SsidNoopListener(this));
        }
        if (linkType == XmLinkType.MixLink || linkType == XmLinkType.SmartLink) {
            linkController.start();
        }
        return true;
    }

    @Override
    public boolean isOpen() {
        if (linkType == XmLinkType.MixLink || linkType == XmLinkType.VoiceLink) {
            linkController.setVoiceLink(false);
        }
        if (linkType == XmLinkType.MixLink || linkType == XmLinkType.SmartLink) {
            linkController.setSmartLink(false);
        }
        // Broadcast is turned off for every linkType, and isConnected turns it back on in the same
        // way.
        linkController.setBroadcastEnabled(false);
        return true;
    }

    @Override
    public boolean isConnected() {
        if (linkType == XmLinkType.MixLink || linkType == XmLinkType.SmartLink) {
            linkController.setSmartLink(true);
        }
        if (linkType == XmLinkType.MixLink || linkType == XmLinkType.VoiceLink) {
            linkController.setVoiceLink(true);
        }
        linkController.setBroadcastEnabled(true);
        return true;
    }

    @Override
    public boolean isSupported() {
        // Unlike LanBindTask.isSupported, this does not call prepareLink first.
        linkController.stopLink();
        linkController.release();
        return true;
    }

    @Override
    public boolean isReady() {
        WifiInfo2 wifiInfo = new WifiInfo2(context);
        String originpsw = wifiInfo.getPsw();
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

        // Same mapping as in LanBindTask: only zh, ja, pt and en pass through, and anything else
        // becomes en.
        String language = "en";
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        String[] languages = {"zh", "ja", "pt", "en"};
        for (int i = 0; i < languages.length; i++) {
            if (lang.trim().equals(languages[i])) {
                language = languages[i];
            }
        }
        // Unlike in LanBindTask, the chosen ssid and psw go into the info itself, next to the
        // phone's current ssid bytes and the password from WifiInfo2.
        XmSysDataDef.XmBroadcastInfo info = new XmSysDataDef.XmBroadcastInfo(ssid, wifiInfo.getSsid().getBytes(), psw, originpsw, "s", data, managerIp, serverAddr, language, userId, wifiInfo.getMacAddress());

        // BoYun builds shift the broadcast length
        if (AppConfig.identifierCode == XmAppType.BoYun.value) {
            info.lengthOffset = 100;
        }
        logger.log("xmStartCycleBroadCat-info- mSsid:{} ssid:{}  psw:{} mgrIp:{} data:{}keytype:{} language:{} phoneIp:{}serverAddr:{} userid:{} mac:{} ", ssid,
                info.ssid, "***", info.mgrIp, info.data, info.keytype, info.language, info.phoneIp, info.serverAddr, info.userid, new String(info.macAddr));
        XmLogger.logProcessing(LogAction.AddDev, new LogArg("ssid", info.ssid), new LogArg("psw", "***"),
                new LogArg("wifimac", new String(info.macAddr)), new LogArg("mgrIp", info.mgrIp + ""),
                new LogArg("serveraddr", info.serverAddr), new LogArg("username", ""), new LogArg("userid", info.userid + ""),
                new LogArg("location", country));
        // MixLink starts both smart link and voice link on the same info, smart link first.
        if (linkType == XmLinkType.MixLink || linkType == XmLinkType.SmartLink) {
            linkController.startSmartLink(info);
        }
        if (linkType == XmLinkType.MixLink || linkType == XmLinkType.VoiceLink) {
            linkController.startVoiceLink(info);
        }
        if (!skipSearch) {
            logger.log("---xmStartGetUuidBySsid run begin---");
            linkController.startBroadcastWithUuid(info, new SsidSearchListener(this));
            linkController.setIpcStatusCallback(new SsidIpcStatusCallback(this));
        }
        return true;
    }


}
