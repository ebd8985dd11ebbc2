/*
 * Callback that is handed an XmFileReadEvent describing a file read.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmFileReadEvent;

public interface OnXmFileReadListener {

    public void onFileReadEvent(XmFileReadEvent xmFileReadEvent);
}
