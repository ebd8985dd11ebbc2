/*
 * Receives the outcome of LinkController.startLanBind for a LanBindTask. Errors are logged and
 * passed to the task's callback together with its psw. A bind result is only logged, so success
 * reaches the callback through LanIpcStatusCallback or LanSearchListener2 instead.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmLanBindInfo;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.log.LogUtil;

class LanBindListener implements OnXmListener<XmLanBindInfo> {
    final LanBindTask owner;

    LanBindListener(LanBindTask owner) {
        this.owner = owner;
    }


    @Override
    public void onSuc(XmLanBindInfo xmLanBindRet) {
        onBindSuccess(xmLanBindRet);
    }

    @Override
    public void onErr(XmErrInfo err) {
        LogUtil.error("StartBindLan", "===== onErr:" + err.toString());
        owner.logger.log("@xmStartBindLanIpc onErr errcode:{}", err.errCode);
        owner.callback.onErr(owner.psw, err);
    }

    public void onBindSuccess(XmLanBindInfo info) {
        LogUtil.error("StartBindLan", "===== onSuc:" + info);
    }
}
