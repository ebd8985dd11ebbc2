/*
 * Adds up video and audio byte counts from callers and, on each tick of the inherited repeating
 * timer, reports them to the listener in kilobytes and then zeroes them. releaseLooper clears the
 * counts and schedules the timer with a 1000 ms delay. Every schedule or reschedule call also
 * clears the counts first.
 */
package com.nordaren.core.view.decoderView;

import com.nordaren.core.sysInterface.OnStreamRateListener;
import com.nordaren.timer.RepeatTimer;

/**
 *码率统计器
 */
public class StreamRateCounter extends RepeatTimer{
    /** 音频码率 */
    private volatile long audioBytes;
    /** 视频码率  */
    private volatile long videoBytes;
    /** 码率监听 */
    private OnStreamRateListener listener;

    public StreamRateCounter(){
        super(true);
    }

    @Override
    public void onTick() {
        // Without a listener the counts are neither reported nor cleared, so they keep growing
        // until the next schedule call.
        if (null!=listener){
            // Integer division truncates: 5120 video bytes report as 5, and 1023 bytes report as
            // 0.
            listener.onStreamRate(videoBytes/1024, audioBytes/1024);
            videoBytes = 0;
            audioBytes = 0;
        }
    }

    public void addVideoBytes(long vBytes){
        videoBytes += vBytes;
    }

    public void addAudioBytes(long aBytes){
        audioBytes += aBytes;
    }

    public void releaseLooper() {
        videoBytes = 0;
        audioBytes = 0;
        this.schedule(1000, true);
    }

    public void setStreamRateListener(OnStreamRateListener l){
        this.listener = l;
    }

    @Deprecated
    @Override
    public synchronized void reschedule(long delay) {
        videoBytes =0;
        audioBytes = 0;
        super.reschedule(delay);
    }

    @Deprecated
    @Override
    public synchronized void schedule(long delay, boolean smooth) {
        videoBytes =0;
        audioBytes = 0;
        super.schedule(delay, smooth);
    }
}
