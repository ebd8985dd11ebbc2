/*
 * Base logger that keeps a text log buffer plus exception and timeout flags. Every lifecycle call
 * routes its arguments through paramCached, and subclasses extend that method to pick out their
 * own keys after calling super.
 */
package com.xm.logger_lib.logger;

import com.xm.logger_lib.LogArg;
import com.nordaren.util.CacheErrorReporter;

import org.json.JSONObject;

/**
 *  默认的日志记录器，针对日志进行存储
 */
public class BaseLogger implements ILogger {
    protected StringBuilder mLogBuilder;
    protected boolean isActionException = false;
    protected boolean isOutTimeActon =false;
    public BaseLogger(){
        // The buffer always starts with a line break, so getLogStrs never returns an empty string.
        mLogBuilder = new StringBuilder();
        mLogBuilder.append("\r\n");
    }

    public String getLogStrs(){
        return mLogBuilder.toString();
    }

    public boolean isActionException(){
        return isActionException;
    }

    public boolean isDetectedNecessary(){
        //是否执行异常检测
        return true;
    }

    /**
     * 判定动作是否需要实时上传
     */
    public boolean isNeedUpload(){
        // Either flag alone is enough; the login and init loggers narrow this to the timeout flag.
        return isActionException || isOutTimeActon;
    }

    public boolean isOutTimeActon(){
        return isOutTimeActon;
    }

    @Override
    public void logBegin(LogArg... args) {
        paramCached(args);
    }

    @Override
    public void logBeginWithFinishTimer(LogArg... args) {
        paramCached(args);
    }

    @Override
    public boolean logFinish(boolean isActionException,LogArg... args) {
        // Arguments are cached before the flag is overwritten, and the result is always true.
        paramCached(args);
        this.isActionException = isActionException;
        return true;
    }

    @Override
    public void logProcessing(LogArg... args) {
        paramCached(args);
    }

    protected void paramCached(LogArg... args){
        for (LogArg arg : args) {
            // The key match ignores case, so "Log" also appends; for example, value "connected"
            // adds the prefix, then "#connected" and CRLF.
            if (arg.key.toLowerCase().equals("log")){
                mLogBuilder.append(CacheErrorReporter.getLogPrefix())
                        .append("#")
                        .append(arg.value)
                        .append("\r\n");
            }
        }
    }

    @Override
    public void setIsOutTimeAction() {
        isOutTimeActon = true;
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }
}
