package com.nordaren.core.sysInterface;

/**
 * 缓存状态变化监听器
 */
public interface OnCacheStateChangedListener {


    /**
     * 得到新的缓存状态,目前只有 0:有效  和 2:无效 其他的暂时不知道什么意思,暂时处理成功能正常
     *
     * @param state
     */
    void onCacheStateChanged(int state);
}
