/*
 * Listener hooks for stream figures: two setters for detail and general stream listeners, and a
 * register and unregister pair for rate listeners.
 */
package com.nordaren.core.sysInterface;

public interface INordaRenStreamCalculator {
	void setOnGetDetailStreamListener(OnGetDetailStreamListener listener);

    void setOnGetStreamListener(OnGetStreamListener listener);

    //================== 码率相关接口===========================//
    void registerOnStreamRateListener(OnStreamRateListener listener);

    void unregisterOnStreamRateListener(OnStreamRateListener listener);

    //================== 码率相关接口结束===========================//
}
