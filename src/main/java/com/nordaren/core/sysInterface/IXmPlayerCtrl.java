package com.nordaren.core.sysInterface;

/**
 * Audio toggles for playback. Password and owner account setup come from IXmSecurityPlayCtrl.
 */
public interface IXmPlayerCtrl extends IXmSecurityPlayCtrl {
    /**
     * 开启播放声音
     *
     * @return true/false
     */
    boolean openPlayAudio();

    /**
     * 关闭播放
     *
     * @return true/false
     */
    boolean closePlayAudio();

    /**
     * 是否开启了播放声音
     *
     * @return
     */
    boolean isPlayAudioOpen();

}
