/*
 * Runs a polling loop, meant for its own thread, that keeps draining decoded output from the
 * current MediaCodecDecoder at roughly the frame interval. It reports each result to a
 * DecodeErrorMonitor. While no codec is set, the loop waits on a condition. setCodec and stop both
 * signal that condition under the same lock. Because stop sets the flag under that lock and the
 * loop rechecks it under the lock before waiting, a stop issued just before the wait is still
 * seen.
 */
package com.nordaren.core.view.decoderView;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class DecodeLoop implements Runnable
{
    private MediaCodecDecoder codec; 
    private ReentrantLock lock;
    private Condition condition;
    /**
     * Written by stop under the lock; the loop reads it on every pass.
     */
    private boolean stopped = false;
    private DecodeErrorMonitor monitor;

    public DecodeLoop(DecodeErrorMonitor m)
    {
        lock = new ReentrantLock();
        condition = lock.newCondition();
        monitor = m;
    }

    public void stop() 
    {
        lock.lock();
        stopped = true;
        try
        {
            condition.signalAll();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        lock.unlock();
    }

    /**
     * Target length of one loop pass in milliseconds; 50 until setFrameRate is called.
     */
    private int sleepMs = 50;

    /**
     * Polls at 95% of the frame interval, so output is read a little faster than frames arrive; 0
     * fps falls back to 20. The integer division runs first: 25 fps gives 1000/25 = 40, then 40 *
     * 0.95 = 38 ms.
     */
    public synchronized void setFrameRate(int f) 
    {
        f = (int)((1000 / (f==0 ? 20 : f)) * 0.95f);
        sleepMs = f;
    }

    public void setCodec(MediaCodecDecoder codec)
    {
        this.codec = codec;
        if (this.codec != null) {
            lock.lock();
            try {
                condition.signalAll();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            lock.unlock();
        }
    }

    @Override
    public void run() {
        long nowTime = 0;
        while (stopped == false) {
            if(codec != null) {
                nowTime = System.currentTimeMillis();
                try
                {
                    // A non-negative result means a frame was rendered, which resets the monitor's
                    // timer. -4 means a codec exception. Other negative codes, such as no output
                    // yet or a format change, are ignored here.
                    int result = codec.readOutput();
                    if (result >= 0)
                        monitor.kickTimer();

                    if (result == -4)
                        monitor.recordOutputError();
                }
                catch (Exception ex) { }

                // Sleeps only the rest of the period, so a blocking read still counts toward it.
                // With sleepMs 38 and a 10 ms read, it sleeps 28 ms; a 150 ms read means no sleep.
                long diff = System.currentTimeMillis() - nowTime;
                if (sleepMs - diff > 0) {
                    try {
                        Thread.sleep(sleepMs - diff);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else {
                lock.lock();
                // Rechecked under the lock so a stop made after the codec check is not followed by
                // a wait that nobody signals.
                if (stopped == false) {
                    try
                    {
                        condition.await();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                lock.unlock();
            }
        }
    }
    
}
