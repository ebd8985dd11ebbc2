/*
 * Outcomes of ending a talk session: success, still closing, already closed, or an error with
 * info.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmErrInfo;

/**
 * 主动结束对讲的操作
 */
public interface OnXmEndTalkListener {


    void onSuc();


    void onTalkClosing();


    void onAlreadyClosed();


    void onCloseTalkErr(XmErrInfo errInfo);
}
