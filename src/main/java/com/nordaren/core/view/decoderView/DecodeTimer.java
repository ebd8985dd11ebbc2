/*
 * Timer owned by a DecodeErrorMonitor. Each tick logs the monitor's frame count and reports
 * failure at the current size once at least MinFrameCount (2) matching streamType 0 frames have
 * been accepted since the last reset.
 */
package com.nordaren.core.view.decoderView;

import com.nordaren.log.LogUtil;
import com.nordaren.timer.RepeatTimer;

class DecodeTimer extends RepeatTimer {
    final DecodeErrorMonitor monitor;

    DecodeTimer(DecodeErrorMonitor monitor, boolean b) {
        super(b);
        this.monitor = monitor;
    }

    @Override
    public void onTick() {
        LogUtil.error("HardDecodeErr", "=====mDecoderTimer======doInTask:" + monitor.frameCount + " MinFrameCount " + DecoderConstants.MinFrameCount);
        // A null currentSize throws here and is printed, so no failure is reported.
        try {
            // frames were fed but no output arrived before the timer fired
            if (monitor.frameCount >= DecoderConstants.MinFrameCount) {
                LogUtil.error("HardDecodeErr", "XmTimer　onDecodeFailure wid:" + monitor.currentSize.width + " hei:" + monitor.currentSize.height);
                monitor.listener.onDecodeFailure(monitor.currentSize.width, monitor.currentSize.height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
