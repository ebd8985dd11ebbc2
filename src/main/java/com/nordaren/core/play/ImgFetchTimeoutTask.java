/*
 * Timer tick that ends an image fetch on the PTZ task handler. Under fetchLock it marks the fetch
 * as over and failed, logs it, and wakes every waiter on fetchCondition so they can read
 * imageFetchSuc.
 */
package com.nordaren.core.play;

import com.nordaren.log.LogUtil;
import com.nordaren.timer.RepeatTimer;

class ImgFetchTimeoutTask extends RepeatTimer {
    final XmPTZPlayController.PtzTaskHandler state;

    ImgFetchTimeoutTask(XmPTZPlayController.PtzTaskHandler state, boolean repeat) {
        super(repeat);
        this.state = state;
    }

    @Override
    public void onTick() {
        state.fetchLock.lock();
        try {
            // A tick that finds no fetch in progress does nothing, so a fetch that already
            // finished keeps its result.
            if (state.imageFetching) {
                state.imageFetching = false;
                state.imageFetchSuc = false;
                state.log.append("==>ImgFetchOutTime");
                LogUtil.error("ProcessPTZ", "--ImgFetchOutTime");
                state.fetchCondition.signalAll();
            }

        } finally {
            state.fetchLock.unlock();
        }

    }
}
