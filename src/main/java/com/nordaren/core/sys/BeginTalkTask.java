/*
 * Worker that opens a talk session for a TalkManager. It asks the native layer to open talk and
 * starts audio capture. It then moves the shared talk state to Opened or back to NoOpen and
 * signals talkCondition under the shared lock, which wakes an EndTalkTask waiting on the Opening
 * state. On success it also starts the manager's TalkLoop, which streams recorded samples while
 * the state stays Opened.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.sysInterface.IXmTalkManager;
import com.nordaren.core.sysInterface.OnXmBeginTalkListener;

class BeginTalkTask implements Runnable {
    final OnXmBeginTalkListener listener;
    final TalkManager talkManager;

    BeginTalkTask(TalkManager talkManager, OnXmBeginTalkListener listener) {
        this.talkManager = talkManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.trace("xmBeginTalk thread");
        // 2. 打开对讲
        if (this.talkManager.api.native_xmCtrlTalk(this.talkManager.handle, true)) {
            // 3. 如果打开对讲成功
            if (this.listener != null) {
                // 4. 打开录音
                this.talkManager.audioRecorder.start();
                // 5. 记录状态，设置为已经打开对讲（-2 表示没有录音权限）
                if (this.talkManager.audioRecorder.startRecording() == -2) {
                    // Recording could not start, so the talk just opened natively is closed again.
                    // The state then returns to NoOpen, and the signal releases any EndTalkTask
                    // blocked while the state was Opening.
                    this.talkManager.api.native_xmCtrlTalk(this.talkManager.handle, false);
                    this.listener.onNoRecordPermission();
                    this.talkManager.setTalkState(IXmTalkManager.TalkState.NoOpen);
                    this.talkManager.lock.lock();
                    this.talkManager.talkCondition.signalAll();
                    this.talkManager.lock.unlock();
                    return;
                }
                // Opened must be set before TalkLoop is submitted, because the loop checks the
                // state on each pass and exits as soon as it is not Opened.
                this.talkManager.setTalkState(IXmTalkManager.TalkState.Opened);
                // 6. 唤醒等待中的结束对讲任务，使其对讲可以顺利结束
                this.talkManager.lock.lock();
                try {
                    this.talkManager.talkCondition.signalAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.talkManager.lock.unlock();
                // 7. 此时启动数据发送线程
                if (!this.talkManager.talkLoop.running) {
                    // Submitted only when the running flag shows no TalkLoop run in progress;
                    // TalkLoop.run is also synchronized on the same instance.
                    TaskExecutor.execute(this.talkManager.talkLoop);
                }
                this.listener.onSuc();
            }
        }
        // 8. 如果打开对讲失败
        else {
            if (this.listener != null) {
                this.listener.onOpenTalkErr(this.talkManager.system.xmGetErrInfo());
            }
            // NoOpen is set before signalling, so a woken EndTalkTask sees a non-Opening state and
            // leaves its wait loop.
            this.talkManager.setTalkState(IXmTalkManager.TalkState.NoOpen);
            this.talkManager.lock.lock();
            this.talkManager.talkCondition.signalAll();
            this.talkManager.lock.unlock();
        }
    }
}
