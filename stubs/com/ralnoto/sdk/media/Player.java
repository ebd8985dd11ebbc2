package com.ralnoto.sdk.media;

/**
 * Stand-in for com.ralnoto.sdk.media.Player of the camera's native SDK (not on Maven Central):
 * the selected player window (the first player of LibContext) and its playing state.
 */
public final class Player {
    private Player() {
    }

    public static NVMediaPlayer CurrentSelPlayer() {
        return LibContext.selected();
    }

    /** Marking a player as not playing stops its stream; it plays again on StartPlay / StartPlayBack. */
    public static void setPlaying(NVMediaPlayer player, boolean bPlaying) {
        if (player != null && !bPlaying) player.stopStream();
    }
}
