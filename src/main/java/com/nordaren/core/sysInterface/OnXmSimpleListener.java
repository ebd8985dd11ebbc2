/*
 * Result callback for operations that return no value, reporting either success or error info.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;

public interface OnXmSimpleListener {

    void onSuc();

    void onErr(XmErrInfo xmErrInfo);

}
