package com.nordaren.core.sysInterface;

/**
 * Example: preSecondBytes of 131072 means 128 KiB arrived in that second.
 */
public interface OnStreamRateListener {


    /**
     * 这个是按秒得到的速率, totalSize是总字节数
     * @param preSecondBytes
     * @param totalSize 文件模式下有用
     */
    public void onStreamRate(long preSecondBytes, long totalSize);
}
