/*
 * Static logging hub that keeps one ILogger per LogAction through a begin, processing and finish
 * cycle, and hands completed loggers to every registered appender. logBegin creates a fresh logger
 * for the action, and logProcessing and logFinish forward to it. Once the logger's logFinish
 * returns true, it is appended and forgotten. logBeginWithFinishTimer also queues a DetectEntry,
 * which DetectTimerTask ticks once a second, so an action not finished within MAX_FINISH_TIME
 * ticks is appended as timed out. SyncActionLock guards the action map, and SyncDetectList guards
 * the detection list.
 */
package com.xm.logger_lib;

import com.xm.logger_lib.appender.ILoggerAppender;
import com.xm.logger_lib.appender.LogcatAppender;
import com.xm.logger_lib.logger.AddDevLogger;
import com.xm.logger_lib.logger.ILogger;
import com.xm.logger_lib.logger.InitLogger;
import com.xm.logger_lib.logger.LoginLogger;
import com.xm.logger_lib.logger.PlaybackLogger;
import com.xm.logger_lib.logger.RealplayLogger;
import com.nordaren.log.LogUtil;
import com.nordaren.timer.RepeatTimer;

import java.util.ArrayList;
import java.util.HashMap;

public class XmLogger {
    /**
     * Every finished or timed-out logger goes to these appenders; the static block registers a
     * LogcatAppender first.
     */
    private static ArrayList<ILoggerAppender> mAppenders = new ArrayList<ILoggerAppender>();

    static {
        mAppenders.add(new LogcatAppender());
    }

    /**
     * Holds at most one live logger per action, because the map is keyed by the enum.
     */
    private static HashMap<LogAction, ILogger> mActionLoggers = new HashMap<>();
    private static final Object SyncActionLock = new Object();

    /**
     * Measured in 1000 ms timer ticks, so 15 ticks is about 15 seconds.
     */
    public static final int MAX_FINISH_TIME = 15;  // 超时时间(s)
    /**
     * A single shared timer, started lazily by logBeginWithFinishTimer and stopped by its own tick
     * once the list is empty.
     */
    private static RepeatTimer mDetectTime = new DetectTimerTask(true);

    public static class DetectEntry {
        DetectEntry(LogAction entryAction, ILogger entryLogger) {
            this.action = entryAction;
            this.logger = entryLogger;
            this.ticks = 0;
        }

        LogAction action;
        ILogger logger;

        int ticks;    // 已检测的秒数
    }

    /**
     * Package-visible so DetectTimerTask can read and remove entries; access it only while holding
     * SyncDetectList.
     */
    static ArrayList<DetectEntry> mDetectList = new ArrayList<DetectEntry>();
    static final Object SyncDetectList = new Object();

    /**
     * 添加日志输出
     *
     * @param appender 日志输出
     */
    public static void addAppender(ILoggerAppender appender) {
        mAppenders.add(appender);
    }

    public static void removeAppender(ILoggerAppender appender) {
        mAppenders.remove(appender);
    }

    /**
     * Passes the logger to each appender in registration order; an exception from any appender
     * ends the loop and is printed.
     */
    private static void appenderLogger(LogAction action, ILogger logger) {
        try {
            synchronized (mAppenders) {
                for (ILoggerAppender appender : mAppenders) {
                    appender.append(action, logger);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志开始（参数长度可变）
     */
    public static void logBegin(LogAction action, LogArg... args) {
        try {
            synchronized (SyncActionLock) {
                // Each begin replaces any earlier logger for the action, discarding an unfinished
                // record.
                switch (action) {
                    case Login:
                        mActionLoggers.put(action, new LoginLogger());
                        break;
                    case Realplay:
                        mActionLoggers.put(action, new RealplayLogger());
                        break;
                    case Playback:
                        mActionLoggers.put(action, new PlaybackLogger());
                        break;
                    case AddDev:
                        mActionLoggers.put(action, new AddDevLogger());
                        break;
                    case Init:
                        mActionLoggers.put(action, new InitLogger());
                        break;
                    default:
                        break;
                }
            }
            ILogger logger;
            synchronized (SyncActionLock) {
                logger = mActionLoggers.get(action);
            }
            if (logger != null) {
                // The logger's logBegin runs outside the lock.
                logger.logBegin(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志开始(超时动作，支持) 超时时长 {@link #MAX_FINISH_TIME}
     */
    public static void logBeginWithFinishTimer(LogAction action, LogArg... args) {
        try {
            // logBegin installs the new logger first, so the entry built below refers to it.
            logBegin(action, args);

            ILogger logger = null;
            synchronized (SyncActionLock) {
                logger = mActionLoggers.get(action);
            }
            try {
                if (logger != null) {
                    synchronized (SyncDetectList) {
                        // 先删除原有在超时检测列表中的项
                        for (int i = 0; i < mDetectList.size(); i++) {
                            if (mDetectList.get(i).action == action) {
                                mDetectList.remove(i);
                                i--;
                            }
                        }

                        DetectEntry entry = new DetectEntry(action, logger);
                        LogUtil.error("LoginDetect","-----logOutOfTimeAction--begin--- "+entry.hashCode());
                        mDetectList.add(entry);
                        // Starts the 1000 ms repeating timer only when it is not already
                        // scheduled, so all pending actions share one timer.
                        if (!mDetectTime.isScheduled()) {
                            mDetectTime.schedule(1000L, true);  // 间隔单位为时间为 1s
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志过程(手动添加)
     */
    public static void logProcessing(LogAction action, LogArg... args) {
        try {
            ILogger logger;
            synchronized (SyncActionLock) {
                logger = mActionLoggers.get(action);
            }
            if (logger != null) {
                logger.logProcessing(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志结束（完成后交给各 appender 输出）
     *
     * @param result 操作结果 true or fasle
     * @param args   附加参数
     */
    public static void logFinish(LogAction action, boolean result, LogArg... args) {
        LogUtil.error("LoginDetect","-----logOutOfTimeAction--logFinish--- "+action);
        try {
            ILogger logger;
            synchronized (SyncActionLock) {
                logger = mActionLoggers.get(action);
            }
            if (logger != null) {
                // A false result keeps the logger registered, so later calls for this action still
                // reach it.
                boolean logFinished = logger.logFinish(result, args);
                if (logFinished) {
                    // Appenders run before the logger is removed from the map and from the
                    // detection list.
                    appenderLogger(action, logger);

                    synchronized (SyncActionLock) {
                        mActionLoggers.remove(action);
                    }
                    synchronized (SyncDetectList) {
                        // Matches by identity and stops at the first hit; breaking right after the
                        // remove keeps the for-each iterator from failing on the changed list.
                        for (DetectEntry entry : mDetectList) {
                            if (entry.logger == logger) {
                                mDetectList.remove(entry);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by DetectTimerTask while it holds SyncDetectList. Flags the logger as timed out and
     * appends it, but leaves it in mActionLoggers, so later calls for the action still find it.
     */
    static void logOutOfTimeAction(LogAction action, ILogger logger) {
        if (logger != null) {
            try {
                logger.setIsOutTimeAction();
                appenderLogger(action, logger);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
