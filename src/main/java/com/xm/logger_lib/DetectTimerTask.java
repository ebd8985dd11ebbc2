/*
 * Repeating task that ages each entry in XmLogger's detection list once per tick. An entry whose
 * logger no longer needs detection is dropped, and one that reaches the limit is reported as timed
 * out and then dropped. The timer stops itself when the list empties. It reads and changes the
 * list only under SyncDetectList, the lock that XmLogger's own methods also use.
 */
package com.xm.logger_lib;

import com.nordaren.log.LogUtil;
import com.nordaren.timer.RepeatTimer;

/**
 * 描述:超时检测定时任务
 */
final class DetectTimerTask extends RepeatTimer {
    DetectTimerTask(boolean useLooperThread) {
        super(useLooperThread);
    }

    @Override
    public void onTick() {
        try {
            synchronized (XmLogger.SyncDetectList) {
                // The index steps back after each removal, so the element that shifts into slot i
                // is not skipped.
                for (int i = 0; i < XmLogger.mDetectList.size(); i++) {
                    XmLogger.DetectEntry entry = XmLogger.mDetectList.get(i);
                    entry.ticks++;
                    // 是否应该检查
                    if (entry.logger.isDetectedNecessary()) {
                        // XmLogger schedules this every 1000 ms, so with MAX_FINISH_TIME 15 an
                        // entry times out on its 15th tick.
                        if (entry.ticks >= XmLogger.MAX_FINISH_TIME) {
                            LogUtil.error("LoginDetect","-----logOutOfTimeAction----- "+entry.hashCode()+" "+XmLogger.mDetectList.size());
                            XmLogger.logOutOfTimeAction(entry.action, entry.logger);
                            XmLogger.mDetectList.remove(i);
                            i--;
                        }
                    } else {
                        XmLogger.mDetectList.remove(i);
                        i--;
                    }
                }
                if (XmLogger.mDetectList.size() == 0) { // 当已经没有检测项则停止定时器
                    stop();
                    LogUtil.error("DetectTimer","-----stopIfStarted-----");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
