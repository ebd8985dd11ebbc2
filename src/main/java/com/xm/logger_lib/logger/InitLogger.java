/*
 * Tracks app initialisation and location lookup as two timed phases, using marker keys passed
 * through any lifecycle call, plus location, server code and manager IP strings. Error codes and
 * the text log come from the parent classes. logFinish reports whether both phases ended, and
 * toJson and toString expose the collected state.
 */
package com.xm.logger_lib.logger;

import com.xm.logger_lib.LogArg;
import com.nordaren.util.CacheErrorReporter;
import com.nordaren.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class InitLogger extends ErrStatisticsLogger {
    private String InitLastLocation = "";
    private String InitCurLocation = "";
    private String InitServercode = "";
    private String InitMgrIp = "";
    private long InitBeginTime;
    private long InitEndTime;
    private long LocationBeginTime;
    private long LocationEndTime;
    /**
     * Phase-complete flags set by the end markers; together they decide the result of logFinish.
     */
    private boolean isInited;
    private boolean isLocationed;


    @Override
    public boolean isNeedUpload() {
        // Unlike the base rule, an exception alone does not trigger upload; only the timeout flag
        // does.
        return isOutTimeActon;
    }

    @Override
    public void logBegin(LogArg... args) {
        LogUtil.error("initloger","logBegin---- ");
        super.logBegin(args);
        // Set after super.logBegin, so this time replaces any time set by an initbegin argument in
        // the same call.
        InitBeginTime = System.currentTimeMillis();
    }

    @Override
    public synchronized boolean logFinish(boolean isActionException ,LogArg... args) {
        // The parent chain runs paramCached on the finish arguments first, so an initend or
        // locationend passed here counts toward the result.
        super.logFinish(isActionException,args);
        LogUtil.error("initloger","logFinish "+isInited +" "+isLocationed);
        // True only when both initend and locationend have been seen, in any calls and in any
        // order.
        return isInited && isLocationed;
    }

    @Override
    protected synchronized void paramCached(LogArg... args) {
        // paramCached and logFinish are synchronized on this logger, so a finish cannot interleave
        // with another call's parsing.
        super.paramCached(args);
        for (LogArg arg : args) {
            // Keys are lower-cased. Keys such as log or errcode fall to default here, but
            // super.paramCached has already handled them.
            switch (arg.key.toLowerCase()){
                case "initbegin":
                    InitBeginTime = System.currentTimeMillis();
                    break;
                case "initend":
                    InitEndTime = System.currentTimeMillis();
                    // Marks the phase done, and the flag is never cleared afterwards.
                    isInited = true;
                    break;
                case "locationbegin":
                    LogUtil.error("initloger","locationbegin---- ");
                    LocationBeginTime = System.currentTimeMillis();
                    break;
                case "locationend":
                    LogUtil.error("initloger","locationend---- ");
                    LocationEndTime = System.currentTimeMillis();
                    isLocationed = true;
                    break;
                case "lastlocation":
                    InitLastLocation = arg.value;
                    break;
                case "curlocation":
                    InitCurLocation = arg.value;
                    break;
                case "servercode":
                    InitServercode = arg.value;
                    break;
                case "mgrip":
                    InitMgrIp = arg.value;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("InitBeginTime",InitBeginTime);
            jsonObject.put("InitEndTime",InitEndTime);
            jsonObject.put("LocationBeginTime",LocationBeginTime);
            jsonObject.put("LocationEndTime",LocationEndTime);
            jsonObject.put("InitLastLocation",InitLastLocation);
            jsonObject.put("InitCurLocation",InitCurLocation);
            jsonObject.put("InitServercode",InitServercode);
            jsonObject.put("InitMgrIp",InitMgrIp);
            jsonObject.put("isInited",isInited);
            jsonObject.put("isLocationed",isLocationed);

            // These stay 0 and empty until logFinish has computed them.
            jsonObject.put("errTimes",errTimes);
            jsonObject.put("errs",getPercentJson());
            jsonObject.put("exception",isActionException);
            jsonObject.put("log",getLogStrs());
            jsonObject.put("isOutofTimeAction",isOutTimeActon);
        }catch (Exception e){
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("init action ")
                .append("InitBeginTime:").append(CacheErrorReporter.formatTime(InitBeginTime)).append("\r\n")
                .append("InitEndTime:").append(CacheErrorReporter.formatTime(InitEndTime)).append("\r\n")
                .append("LocationBeginTime:").append(CacheErrorReporter.formatTime(LocationBeginTime)).append("\r\n")
                .append("LocationEndTime:").append(CacheErrorReporter.formatTime(LocationEndTime)).append("\r\n")
                .append("InitLastLocation:").append(InitLastLocation).append("\r\n")
                .append("InitCurLocation:").append(InitCurLocation).append("\r\n")
                .append("InitServercode:").append(InitServercode).append("\r\n")
                .append("InitMgrIp:").append(InitMgrIp).append("\r\n");
        // Lists each error code's share as computed at finish; before logFinish nothing is listed.
        for (Map.Entry<Integer,Float> entry : errPercent.entrySet()){
            sb.append("errcode:").append(entry.getKey())
                    .append("--").append("percent:").append(entry.getValue()).append("\r\n");
        }

        sb.append("log:").append(getLogStrs());

        return sb.toString();
    }
}
