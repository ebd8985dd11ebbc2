/*
 * Generic result callback where success delivers a T value and failure delivers an E value plus
 * error info.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;

public interface OnXmDetailListener<T, E> {

    void onSuc(T devId);

    void onErr(E regAccountId, XmErrInfo xmErrInfo);
}
