/*
 * Controls a two-way talk session for one device handle. xmBeginTalk and xmEndTalk check
 * permission and the current TalkState, then hand the work to BeginTalkTask or EndTalkTask on
 * TaskExecutor. Those tasks move the state through NoOpen, Opening, Opened and Closing. lock and
 * talkCondition let an end request wait out an open in progress, talkSemaphore is held by TalkLoop
 * while it streams samples, and endTalkPending keeps a second end task from being queued.
 */
package com.nordaren.core.sys;

import com.nordaren.util.AppLog;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.audio.AudioCapture;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.model.XmPermissonAction;
import com.nordaren.core.sysInterface.IXmTalkManager;
import com.nordaren.core.sysInterface.OnXmBeginTalkListener;
import com.nordaren.core.sysInterface.OnXmEndTalkListener;
import com.nordaren.core.sysInterface.OnXmTalkVolumListener;

import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TalkManager extends SysHandle implements IXmTalkManager {
    AudioCapture audioRecorder = new AudioCapture();
    /**
     * Set by xmEndTalk when it queues an EndTalkTask, and cleared by that task when it finishes.
     */
    boolean endTalkPending = false;
    Lock lock = new ReentrantLock(false);
    TalkLoop talkLoop = new TalkLoop();
    Condition talkCondition = this.lock.newCondition();
    /**
     * One permit: TalkLoop holds it for its whole streaming loop, so EndTalkTask can tell the loop
     * has ended by acquiring it.
     */
    Semaphore talkSemaphore = new Semaphore(1);
    /**
     * Guards talkState only; it is separate from lock, which is used just for waiting on
     * talkCondition.
     */
    private Object stateLock = new Object();
    private TalkState talkState = TalkState.NoOpen;
    private OnXmTalkVolumListener volumeListener;

    class TalkLoop implements Runnable {
        boolean running = false;

        private TalkLoop() {
        }

        @Override
        public synchronized void run() {
            AppLog.trace("TalkRunnable thread");
            this.running = true;
            try {
                TalkManager.this.talkSemaphore.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }
            while (TalkManager.this.getCurState() == TalkState.Opened) {
                byte[] samples = TalkManager.this.audioRecorder.readSamples();
                if (samples != null) {
                    TalkManager.this.api.native_xmSendTalkData(TalkManager.this.handle, samples, samples.length);
                    // Copied to a local, so a listener swapped by a later xmBeginTalk cannot
                    // change between the null check and the call.
                    OnXmTalkVolumListener volListener = TalkManager.this.volumeListener;
                    if (volListener != null) {
                        volListener.onVolumeChange(TalkManager.this.audioRecorder.getVolumeLevel());
                    }
                }
                try {
                    Thread.sleep(25);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            try {
                TalkManager.this.talkSemaphore.release();
            } catch (Exception e22) {
                e22.printStackTrace();
            }
            this.running = false;
        }
    }

    TalkManager(int handle) {
        super(handle);
    }

    final void setTalkState(TalkState talkState) {
        synchronized (this.stateLock) {
            this.talkState = talkState;
        }
    }

    @Override
    public TalkState getCurState() {
        synchronized (this.stateLock) {
            return this.talkState;
        }
    }

    @Override
    public boolean xmBeginTalk(OnXmBeginTalkListener listener, OnXmTalkVolumListener volumeListener) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Ctrl_Talk, this.handle)) {
            listener.onOpenTalkErr(new XmErrInfo(123, 40002L, ""));
            return false;
        }
        // The volume listener is replaced even when the call is refused below. Any state other
        // than NoOpen, including Closing, counts as busy, so a new talk must wait until the
        // previous one has fully closed.
        this.volumeListener = volumeListener;
        // 1. 判断当前talk的状态
        if (getCurState() == TalkState.Closing || getCurState() == TalkState.Opening || getCurState() == TalkState.Opened) {
            if (listener != null) {
                listener.onAlreadyTalking();
            }
        } else {
            // Opening is set on the caller thread before the task is queued, so a second
            // xmBeginTalk or an xmEndTalk issued right after already sees it.
            setTalkState(TalkState.Opening);
            TaskExecutor.execute(new BeginTalkTask(this, listener));
        }
        return true;
    }

    @Override
    public boolean xmEndTalk(OnXmEndTalkListener listener) {
        if (!this.system.xmCheckPermisson(XmPermissonAction.Ctrl_Talk, this.handle)) {
            listener.onCloseTalkErr(new XmErrInfo(123, 40002L, ""));
            return false;
        } else if (getCurState() == TalkState.Closing) {
            if (listener != null) {
                listener.onTalkClosing();
            }
        } else if (getCurState() == TalkState.NoOpen) {
            if (listener != null) {
                listener.onAlreadyClosed();
            }
        } else if (this.endTalkPending) {
            if (listener != null) {
                listener.onTalkClosing();
            }
        } else {
            // Set on the caller thread before queueing, so while an EndTalkTask is pending during
            // Opening or Opened, further calls are answered with onTalkClosing.
            this.endTalkPending = true;
            TaskExecutor.execute(new EndTalkTask(this, listener));
        }
        return true;
    }
}
