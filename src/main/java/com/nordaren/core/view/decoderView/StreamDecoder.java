/*
 * A PlayerControl that takes stream frames one at a time through decodeFrame, which returns a
 * boolean.
 */
package com.nordaren.core.view.decoderView;

import com.nordaren.core.model.XmSysDataDef;
import com.nordaren.core.view.decoderView.player.PlayerControl;

public interface StreamDecoder extends PlayerControl {
    boolean decodeFrame(XmSysDataDef.XmPlayStreamInfo frame);

}
