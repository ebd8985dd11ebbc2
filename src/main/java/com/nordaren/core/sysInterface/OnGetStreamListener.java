/*
 * A single callback signalling that stream data has been obtained, after which the mode-dependent
 * size and duration getters apply.
 */
package com.nordaren.core.sysInterface;

public interface OnGetStreamListener {


    /**
     * 获得了数据信息,其实这个时候回放模式已经可以直接播放了,使用getDuration可以得到总时长
     * <p>
     * 实时模式不能用getTotalSize,一直返回0,
     * 文件模式可以使用getTotalSize得到总大小,getDuration得到总时长(只是大概,不精确)
     */
    public void onGetStream();
}
