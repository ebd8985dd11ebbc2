package com.xm.logger_lib.logger;

import com.xm.logger_lib.LogArg;

import org.json.JSONObject;

public interface ILogger {
    /**
     *
     * @return 是否是必要执行监测的事件
     */
    boolean isDetectedNecessary();

    /**
     *
     * @return 是否实时上报
     */
    boolean isNeedUpload();

    /**
     * 在动作开始时执行
     */
    void logBegin(LogArg... args);

    /**
     * BaseLogger handles this like logBegin and only caches the args.
     */
    void logBeginWithFinishTimer(LogArg... args);
    /**
     * 可多次执行
     * @param args 记录的中间过程参数
     */
    void logProcessing(LogArg... args);

    /**
     * 在动作成功或者失败的情况下执行一次
     * @param isActionException true 表示失败，异常
     *                       false 表示成功
     */
    boolean logFinish(boolean isActionException,LogArg... args);

    /**
     * In BaseLogger this only ever sets the flag to true.
     */
    void setIsOutTimeAction();

    JSONObject toJson();
}
