/*
 * Extended by the file, playback and realplay controls to expose stream interception.
 */
package com.nordaren.core.sysInterface;

public interface IXmIntercepter {
    /**
     * 拦截流,截获每帧的byte[]
     *
     * @param mOnInterceptStream
     */
    void setOnInterceptStream(OnInterceptStream mOnInterceptStream);


}
