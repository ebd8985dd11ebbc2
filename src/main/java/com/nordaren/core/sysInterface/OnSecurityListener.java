/*
 * Callback that receives a security event notification as an XmSecurityEvent object.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmSecurityEvent;

public interface OnSecurityListener {
    void onSecurityNotify(XmSecurityEvent xmSecurityEvent);

}
