/*
 * Minimal callback that carries only error info; OnXmListener extends it to add typed success
 * results.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;

public interface OnXmErrListener {

    void onErr(XmErrInfo xmErrInfo);
}
