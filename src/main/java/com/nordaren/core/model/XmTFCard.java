/*
 * Holds one SD card partition's state as four ints with plain getters and setters: partition
 * number, status, total space and remaining space. The constants name the expected codes, but the
 * setters store any int unchanged.
 */
package com.nordaren.core.model;

/**
 * sd卡的辅助类
 */
public class XmTFCard {

    /**
     * sd卡目前的状态
     */
    public static final int NormalStatus = 0;
    public static final int UnNormalStatus = 1;
    /**
     * sd卡的分区
     */
    public static final int VedioPartNum = 0;
    /**
     * Fields start at 0, so a new instance reads as NormalStatus on VedioPartNum until set.
     */
    public static final int ImgPartNum = 1;
    private int partNum;
    private int remainSpace;
    private int status;
    private int totalSpace;

    public int getPartNum() {
        return partNum;
    }

    public int getRemainSpace() {
        return remainSpace;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalSpace() {
        return totalSpace;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public void setRemainSpace(int remainSpace) {
        this.remainSpace = remainSpace;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalSpace(int totalSpace) {
        this.totalSpace = totalSpace;
    }
}
