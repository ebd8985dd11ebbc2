/*
 * Carries the picture width and height reported with a decode error. Both are plain ints, 0 until
 * set, with no range checks.
 */
package com.nordaren.core.model;

/**
 * 软解码出错时上报的画面尺寸（事件 1016 的数据）
 */
public class XmFFmegErrCb {
    private int width;
    private int height;

    public XmFFmegErrCb() {
    }

    public XmFFmegErrCb(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
