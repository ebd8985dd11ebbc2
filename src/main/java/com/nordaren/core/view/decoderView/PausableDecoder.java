/*
 * A PlayerControl whose paused state can be set and queried.
 */
package com.nordaren.core.view.decoderView;

import com.nordaren.core.view.decoderView.player.PlayerControl;

public interface PausableDecoder extends PlayerControl {
    void setPausedState(boolean pause);

    boolean isPaused();
}
