/*
 * Limits read by DecodeErrorMonitor and DecodeTimer: timer interval, frame count and error counts.
 */
package com.nordaren.core.view.decoderView;

class DecoderConstants {
    final static int MaxDecodeInterval = 15000;
    final static int MinFrameCount = 2;
    final static int MaxInitErrCount = 4;
    final static int MaxIOErrCount = 100;
}
