package com.ralnoto.sdk.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.ralnoto.sdk.media.LibContext of the camera's native SDK (not on Maven Central):
 * the players the library works with (up to four windows; the first is the selected one).
 */
public final class LibContext {
    private static final List<NVMediaPlayer> players = new ArrayList<>();

    private LibContext() {
    }

    public static synchronized void SetContext(NVMediaPlayer p0, NVMediaPlayer p1, NVMediaPlayer p2, NVMediaPlayer p3) {
        players.clear();
        for (NVMediaPlayer p : new NVMediaPlayer[]{p0, p1, p2, p3}) if (p != null) players.add(p);
    }

    public static synchronized void ClearContext() {
        players.clear();
    }

    /** Stops the streams of all players in the context. */
    public static synchronized void stopAll() {
        for (NVMediaPlayer p : players) p.stopStream();
    }

    static synchronized NVMediaPlayer selected() {
        return players.isEmpty() ? null : players.get(0);
    }
}
