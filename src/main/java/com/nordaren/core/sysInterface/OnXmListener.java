/*
 * Generic async result where onSuc carries a typed value and onErr, redeclared from
 * OnXmErrListener, carries the error.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;

public interface OnXmListener<T> extends OnXmErrListener{

    void onSuc(T obj);

    void onErr(XmErrInfo xmErrInfo);
}
