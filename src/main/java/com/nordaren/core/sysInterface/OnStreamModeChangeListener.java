/*
 * Callback that is given the new XmStreamMode when the decoding mode changes.
 */
package com.nordaren.core.sysInterface;

import com.nordaren.core.model.XmStreamMode;

public interface OnStreamModeChangeListener {

    /**
     * 解码方式发生了变化
     * @param mode
     */
    public void onStreamModeChange( XmStreamMode mode);

}
