/*
 * Adds no behaviour of its own. It passes every argument unchanged to LanBindTask, with the Wi-Fi
 * password first and the network name second.
 */
package com.nordaren.core.sys;

import android.content.Context;

import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.sysInterface.IXmSystem;

/**
 * 热点配网：手机连上摄像机自己的热点后，把家里 Wi-Fi 的名称和密码发给摄像机，
 * 流程与局域网绑定相同
 */
class ApWork extends LanBindTask {
    ApWork(String psw, String ssid, ResultListener callback, Context context, LinkController linkController, IXmSystem xmSystem, IXmLogger logger) {
        super(psw, ssid, callback, context, linkController, xmSystem, logger);
    }
}
