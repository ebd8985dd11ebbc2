package com.nordaren.core.view.decoderView.player;

/**
 * Queries a player's active, started, stopped and running states and sets whether it is active.
 */
public interface PlayerControl {
    boolean isActive();

    boolean setActive(boolean active);

    boolean isStarted();

    boolean isStopped();

    boolean isRunning();
}
