/*
 * Declares a voice talk controller whose xmBeginTalk and xmEndTalk calls start and stop talking,
 * with getCurState reporting the current TalkState.
 */
package com.nordaren.core.sysInterface;

/**
 * 语音的对讲控制器
 */
public interface IXmTalkManager {


    static enum TalkState {

        NoOpen,
        Opening,
        Opened,
        Closing
    }

    /**
     * 得到对讲当前的状态
     */
    public TalkState getCurState();

    /**
     * 开始对讲,
     */
    public boolean xmBeginTalk(OnXmBeginTalkListener listener, OnXmTalkVolumListener onXmTalkVolumListener);

    /**
     * 结束对讲,
     */
    public boolean xmEndTalk(OnXmEndTalkListener listener);
}
