/*
 * Callback receiving a string result, or a string with error info.
 */
package com.nordaren.core.sys;

import com.nordaren.core.model.XmErrInfo;

public interface ResultListener {
    void onErr(String str, XmErrInfo xmErrInfo);
    void onSuc(String str);
}
