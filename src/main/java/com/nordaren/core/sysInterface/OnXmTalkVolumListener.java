/*
 * Passed to xmBeginTalk together with the begin listener, this callback receives talk volume
 * updates.
 */
package com.nordaren.core.sysInterface;

/**
 * 对讲音频的监听
 *
 * 最大值是 8000~ 10000, 这个音量是线性变化的.
 */
public interface OnXmTalkVolumListener {

    public void onVolumeChange(int volum);
}
