/*
 * Wraps one int encryption level; the no-argument constructor leaves it at 0, which means no
 * encryption.
 */
package com.nordaren.core.model;

/**
 * 设备视频加密级别（0: 不加密）
 */
public class XmEncryption {
    private int level;

    public XmEncryption() {
    }

    public XmEncryption(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
