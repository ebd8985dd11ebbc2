/*
 * Pairs a light mode with a brightness value. Both are plain ints, 0 until set, and nothing checks
 * their range.
 */
package com.nordaren.core.model;

/**
 * 呼吸灯/补光灯的模式和亮度
 */
public class XmLedBright {
    private int mode;
    private int value;

    public XmLedBright() {
    }

    public XmLedBright(int mode, int value) {
        this.mode = mode;
        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
