/*
 * Decides when hardware decoding should be given up and reports the frame size to the
 * DecodeFailureListener. Init failures are counted separately for each width and height, while
 * input errors, output errors and accepted frames are counted for the current codec.
 * recordInitSuccess reschedules a DecodeTimer and kickTimer stops it, so the timer runs from a
 * successful init until output, a reset or a reported failure stops it. reset clears the per-codec
 * counters and the current size but keeps the per-size init failure records.
 */
package com.nordaren.core.view.decoderView;

import java.util.ArrayList;
import java.util.List;

import com.nordaren.log.LogUtil;
import com.nordaren.timer.RepeatTimer;

public class DecodeErrorMonitor {
    /**
     * The timer reads frameCount, currentSize and listener directly.
     */
    private RepeatTimer timer = new DecodeTimer(this, true);
    private List<ErrorRecord> errorRecords = new ArrayList<>();
    FrameSize currentSize;
    DecodeFailureListener listener;

    DecodeErrorMonitor(DecodeFailureListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the codec produces output; stopping the timer keeps it from ticking until the
     * next recordInitSuccess.
     */
    public void kickTimer() {
        timer.stop();
    }

    /**
     * Example: three failures at 1920x1080 bring that record to 3. The fourth reaches
     * MaxInitErrCount (4), stops the timer and reports failure, and so does every later failure at
     * that size, because these counts are never cleared.
     */
    public void recordInitError(int w, int h) {
        LogUtil.error("HardDecodeErr", "InitCoderErr wid:" + w + " hei:" + h);

        ErrorRecord record = null;
        for (ErrorRecord errorRecord : errorRecords) {
            if (errorRecord.size.width == w && errorRecord.size.height == h) {
                record = errorRecord;
                record.count++;
                break;
            }
        }

        if (record == null) {
            record = new ErrorRecord();
            record.count++;
            record.size = new FrameSize();
            record.size.width = w;
            record.size.height = h;
            errorRecords.add(record);
        }

        if (record.count >= DecoderConstants.MaxInitErrCount) {
            timer.stop();
            LogUtil.error("HardDecodeErr", "InitCoderErr　onDecodeFailure wid:" + w + " hei:" + h);
            listener.onDecodeFailure(w, h);
        }
    }

    public void reset() {
        timer.stop();
        currentSize = null;
        inputErrors = 0;
        frameCount = 0;
        outputErrors = 0;
    }

    /**
     * Sets the size that input errors and frame counts are matched against.
     */
    public void recordInitSuccess(int w, int h) {
        currentSize = new FrameSize();
        currentSize.width = w;
        currentSize.height = h;

        timer.stop();
        timer.reschedule(DecoderConstants.MaxDecodeInterval);
        LogUtil.error("HardDecodeErr", "=====InitCodeSuc======wid:" + w + " hei:" + h);
    }

    private int inputErrors;

    public void recordOutputError() {
        LogUtil.error("HardDecodeErr", "========outputCoderErr=======");
        try {
            ++outputErrors;
            // Output errors are not matched to a size; from the 100th on, each call reports
            // failure again until reset.
            if (outputErrors >= DecoderConstants.MaxIOErrCount) {
                timer.stop();
                LogUtil.error("HardDecodeErr", "outputCoderErr　onDecodeFailure wid:" + currentSize.width + " hei:" + currentSize.height);
                listener.onDecodeFailure(currentSize.width, currentSize.height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int frameCount;
    private int outputErrors;

    /**
     * Before any successful init currentSize is null, so the exception is caught and printed and
     * nothing is counted; the same holds for recordInputError.
     */
    public void countMatchingFrame(int w, int h) {
        try {
            if (w == currentSize.width && h == currentSize.height) {
                frameCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recordInputError(int w, int h) {
        LogUtil.error("HardDecodeErr", "======inputCoderErr=======wid:" + w + " hei:" + h + (currentSize == null ? "" : " " + currentSize.width + " " + currentSize.height));
        try {
            if (w == currentSize.width && h == currentSize.height) {
                ++inputErrors;
                if (inputErrors >= DecoderConstants.MaxIOErrCount) {
                    timer.stop();
                    LogUtil.error("HardDecodeErr", "inputCoderErr　onDecodeFailure wid:" + currentSize.width + " hei:" + currentSize.height);
                    listener.onDecodeFailure(w, h);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class FrameSize {
        int width;
        int height;
    }

    class ErrorRecord {
        FrameSize size;
        int count;
    }

}
