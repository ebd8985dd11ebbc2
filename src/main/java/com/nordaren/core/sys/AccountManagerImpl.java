/*
 * Runs account operations as background Runnables submitted to TaskExecutor, with one task handle
 * per operation: an existence check, requesting and checking a verify code, registration, and two
 * kinds of password reset. Every xm method first looks at its handle. While that handle is neither
 * null nor done, the method reports an error to the listener and returns false; otherwise it
 * submits a new task and returns true. Verify code requests are also limited per username through
 * timeLimits, whose entries a shared VerifyCodeTimer counts down once GetVerifyCodeTask reports
 * success. Changes to timeLimits lock on the map itself.
 */
package com.nordaren.core.sys;

import android.support.annotation.NonNull;

import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.IXmAccountManager;
import com.nordaren.core.sysInterface.OnCheckVerifyCodeListener;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import com.nordaren.core.sysInterface.OnXmVerifyCodeTimeLimitListener;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.timer.RepeatTimer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AccountManagerImpl extends SysBase implements IXmAccountManager{

    AccountManagerImpl() {
    }

    private OnXmVerifyCodeTimeLimitListener timeLimitListener;
    TaskExecutor.TaskHandle resetPswTask = null;
    TaskExecutor.TaskHandle verifyResetTask = null;
    /**
     * Keyed by the username exactly as passed in, not the prefixed form the tasks send. An entry
     * exists from the moment a request is accepted until its countdown reaches zero or the request
     * fails.
     */
    HashMap<String, TimeLimitEntry> timeLimits = new HashMap<>();

    /**
     * Created on the first accepted verify code request and reused after that. It stops itself
     * when timeLimits empties, and GetVerifyCodeTask schedules it again after each success.
     */
    VerifyCodeTimer timerTask = null;
    TaskExecutor.TaskHandle verifyCodeTask = null;
    TaskExecutor.TaskHandle verifyCheckTask = null;
    TaskExecutor.TaskHandle accountCheckTask = null;
    TaskExecutor.TaskHandle registerTask = null;

    @Override
    public void setOnVerifyCodeTimeLimitListener(@NonNull OnXmVerifyCodeTimeLimitListener onTimeLimitListener) {
        this.timeLimitListener = onTimeLimitListener;
    }

    @Override
    public boolean xmCheckAccountExist(@NonNull String username, @NonNull OnXmListener<Boolean> listener) {
        boolean result = true;
        // A finished handle counts the same as null, so a new check may start. The return value
        // only says whether a task was submitted; results and errors always arrive through the
        // listener.
        if (accountCheckTask != null && !accountCheckTask.isDone()) {
            listener.onErr(new XmErrInfo(119, 500001L, "task already running"));
            result = false;
        } else {
            accountCheckTask = TaskExecutor.submit(new CheckAccountTask(this, username, listener));
        }
        return result;
    }

    @Override
    public boolean xmCheckVerifyCode(@NonNull String username, @NonNull String verifyCode, @NonNull OnCheckVerifyCodeListener onCheckVerifyCodeListener) {
        boolean result = true;
        if (verifyCheckTask != null && !verifyCheckTask.isDone()) {
            onCheckVerifyCodeListener.onErr(new XmErrInfo(118, 500001L, "task already running"));
            result = false;
        } else {
            verifyCheckTask = TaskExecutor.submit(new CheckVerifyCodeTask(this, username, verifyCode, onCheckVerifyCodeListener));
        }
        return result;
    }

    @Override
    public boolean xmGetVerifycode(@NonNull String username, @NonNull OnXmSimpleListener onXmSimpleListener) {
        boolean result = true;


        XmErrInfo err;

        // The busy check comes before the rate limit, so a second request while one is still in
        // flight gets 500001, not 500006.
        if (verifyCodeTask != null && !verifyCodeTask.isDone()) {
            err = new XmErrInfo(117, 500001L, "task already running");
            onXmSimpleListener.onErr(err);
            result = false;
        } else {
            // one verify code request per account every 90 seconds
            TimeLimitEntry tle = timeLimits.get(username);
            // Example: an accepted request stores 90 with counting false. After success the timer
            // counts 89, 88 and so on, and removes the entry at 0; from then on get returns null
            // and this test passes again.
            if (tle == null || tle.remainingSeconds <= 0) {
                if (timerTask == null) {
                    timerTask = new VerifyCodeTimer();
                }
                synchronized (timeLimits) {
                    // Counting stays false until the server call succeeds, so a request still in
                    // flight is not counted down.
                    timeLimits.put(username, new TimeLimitEntry(90, false));
                }
                verifyCodeTask = TaskExecutor.submit(new GetVerifyCodeTask(this, username, onXmSimpleListener));
            } else {
                err = new XmErrInfo(117, 500006L, "get verifycode limit in 90 sec every account");
                onXmSimpleListener.onErr(err);
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean xmRegisterAccount(@NonNull String username, @NonNull String password, @NonNull String verifyCode, @NonNull OnXmSimpleListener onXmSimpleListener) {
        boolean result = true;
        if (registerTask != null && !registerTask.isDone()) {
            onXmSimpleListener.onErr(new XmErrInfo(120, 500001L, "task already running"));
            result = false;
        } else {
            registerTask = TaskExecutor.submit(new RegisterAccountTask(this, username, password, verifyCode, onXmSimpleListener));
        }
        return result;
    }

    @Override
    public boolean xmResetPswByOldPsw(@NonNull String username, @NonNull String psw, @NonNull String newpsw, @NonNull OnXmSimpleListener onXmSimpleListener) {
        boolean result = true;
        if (resetPswTask != null && !resetPswTask.isDone()) {
            onXmSimpleListener.onErr(new XmErrInfo(115, 500001L, "task already running"));
            result = false;
        } else {
            resetPswTask = TaskExecutor.submit(new ResetPswByOldPswTask(this, username, psw, newpsw, onXmSimpleListener));
        }
        return result;
    }

    @Override
    public boolean xmResetPswByVerifycode(@NonNull String username, @NonNull String verifycode, @NonNull String newpsw, @NonNull OnXmSimpleListener onXmSimpleListener) {
        boolean result = true;
        if (verifyResetTask != null && !verifyResetTask.isDone()) {
            onXmSimpleListener.onErr(new XmErrInfo(116, 500001L, "task already running"));
            result = false;
        } else {
            verifyResetTask = TaskExecutor.submit(new ResetPswByVerifyCodeTask(this, username, verifycode, newpsw, onXmSimpleListener));
        }
        return result;
    }




    /**
     * Each tick lowers every counting entry by one and drops entries that reach zero or below. It
     * reports the new value to timeLimitListener when one is set, including the final 0.
     */
    class VerifyCodeTimer extends RepeatTimer {

        private VerifyCodeTimer() {
            super(false);
        }

        @Override
        public void onTick() {
            synchronized (timeLimits) {
                for (Iterator it = timeLimits.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String username = (String) entry.getKey();
                    final TimeLimitEntry tle = timeLimits.get(username);
                    // Entries stored by xmGetVerifycode but not yet confirmed are skipped.
                    if (tle.counting) {
                        tle.remainingSeconds--;
                        if (tle.remainingSeconds <= 0) {
                            // Removal goes through the iterator so that the loop over the same map
                            // does not fail with a ConcurrentModificationException.
                            it.remove();
                        }
                        if (timeLimitListener != null) {
                            timeLimitListener.onTimeChange(username, tle.remainingSeconds);
                        }
                    }
                }
            }
            // Once the last entry is gone the timer stops; a later successful request schedules it
            // again.
            boolean allEnd = timeLimits.size() == 0;
            if (allEnd) {
                stop();
            }
        }
    }

    /**
     * remainingSeconds holds the seconds left for one username, and counting stays false until
     * that user's verify code request has succeeded.
     */
    class TimeLimitEntry {
        public Integer remainingSeconds;
        public boolean counting;

        TimeLimitEntry(int seconds, boolean counting) {
            this.remainingSeconds = seconds;
            this.counting = counting;
        }

        synchronized void setCounting(boolean counting) {
            this.counting = counting;
        }
    }
}
