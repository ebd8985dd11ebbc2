/*
 * Drives inertial scrolling by reposting itself every 16 ms on the given handler. Each run sends a
 * message with what 1, arg1 3 and the whole-pixel step in arg2, then multiplies the velocity by
 * 0.9. Example: reset(20) sends 20, 18, 16, 14 and so on until the velocity falls below 1. reset
 * removes any pending run first, so only one chain is active at a time.
 */
package com.nordaren.core.view.widget.timeline;

import android.os.Handler;

/**
 * 时间轴的惯性滑动：每 16ms 发一次滚动消息（arg1=3），速度逐步衰减到 0 为止
 */
class ScrollHelper implements Runnable {
    private static final int FRAME_MS = 16;
    private static final float DECAY = 0.9f;

    private final Handler handler;
    private volatile float velocity;

    ScrollHelper(Handler handler) {
        this.handler = handler;
    }

    /** 以 velocity（像素/帧）开始惯性滑动；0 表示停下 */
    void reset(int velocity) {
        this.velocity = velocity;
        handler.removeCallbacks(this);
        if (velocity != 0) {
            handler.postDelayed(this, FRAME_MS);
        }
    }

    boolean isScrolling() {
        return velocity != 0;
    }

    @Override
    public void run() {
        int step = (int) velocity;
        if (step == 0) {
            velocity = 0;
            return;
        }
        handler.obtainMessage(1, 3, step).sendToTarget();
        velocity *= DECAY;
        if (Math.abs(velocity) < 1) {
            velocity = 0;
        } else {
            handler.postDelayed(this, FRAME_MS);
        }
    }
}
