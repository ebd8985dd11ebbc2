package com.nordaren.core.sysInterface;

/**
 * 录像事件变化,这个意思就是反应没有抓到告警图片但是告警录像开始了的事件
 */
public interface OnXmRecordEventListener {

    //录像转换成了Mp4格式
    public void onRecordFormatChange();

}
