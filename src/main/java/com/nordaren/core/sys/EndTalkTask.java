/*
 * Worker that closes a talk session. It first blocks on talkCondition while a BeginTalkTask is
 * still opening. Only if the state is then Opened does it stop the recorder, close talk natively,
 * wait briefly for TalkLoop to give back talkSemaphore, report, and set NoOpen. endTalkPending is
 * cleared at the end so xmEndTalk accepts a new request.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.core.sysInterface.IXmTalkManager;
import com.nordaren.core.sysInterface.OnXmEndTalkListener;

import java.util.concurrent.TimeUnit;

class EndTalkTask implements Runnable {
    final OnXmEndTalkListener listener;
    final TalkManager talkManager;

    EndTalkTask(TalkManager talkManager, OnXmEndTalkListener listener) {
        this.talkManager = talkManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.trace("xmEndTalk thread");
        // 1. 如果正处在打开对讲过程中，则等待唤醒再结束对讲
        if (this.talkManager.getCurState() == IXmTalkManager.TalkState.Opening) {
            this.talkManager.lock.lock();
            try {
                // The loop rechecks the state after each wake-up, so a signal that arrives while
                // the state is still Opening puts the task back to waiting.
                while (this.talkManager.getCurState() == IXmTalkManager.TalkState.Opening) {
                    this.talkManager.talkCondition.await();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.talkManager.lock.unlock();
        }
        // 2. 如果此时已经开到对讲
        if (this.talkManager.getCurState() == IXmTalkManager.TalkState.Opened) {
            // 3. 录音关闭，保证录音数据不再发送
            this.talkManager.setTalkState(IXmTalkManager.TalkState.Closing);
            // Closing was set just before this, so TalkLoop leaves its loop on its next state
            // check and xmBeginTalk rejects new calls until NoOpen.
            this.talkManager.audioRecorder.stopRecording();
            this.talkManager.audioRecorder.release();
            // 4. 底层关闭对讲
            boolean ret = this.talkManager.api.native_xmCtrlTalk(this.talkManager.handle, false);
            boolean isAcquiredSemaphore = false;
            // 5. 短暂等待数据发送线程释放信号量
            try {
                // TalkLoop holds the only permit while it sends. Getting it within 100 ms means
                // the loop has exited, and the permit is handed straight back; a timeout is not
                // treated as an error and closing goes on.
                isAcquiredSemaphore = this.talkManager.talkSemaphore.tryAcquire(100, TimeUnit.MILLISECONDS);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (isAcquiredSemaphore) {
                this.talkManager.talkSemaphore.release();
            }
            // 6. 设置回调
            if (this.listener != null) {
                this.listener.onSuc();
            }
            // When the native close fails, the listener receives onSuc and then onCloseTalkErr.
            if (!ret && this.listener != null) {
                this.talkManager.logger.log("@End talk,onCloseTalkErr err");
                this.listener.onCloseTalkErr(this.talkManager.system.xmGetErrInfo());
            }
            this.talkManager.setTalkState(IXmTalkManager.TalkState.NoOpen);
        } else {
            this.talkManager.logger.log("@End talk,Condition err");
        }
        this.talkManager.endTalkPending = false;
    }
}
