/*
 * Records one login attempt: user name and id, country and server codes, begin and end times, plus
 * the error statistics and text log from the parent classes. Timing comes from logBegin and
 * logFinish, and the other fields from keys in any lifecycle call. toJson writes the state under
 * fixed keys, and fromJson rebuilds a logger from that JSON, returning null if parsing throws.
 */
package com.xm.logger_lib.logger;

import com.xm.logger_lib.LogArg;
import com.nordaren.util.CacheErrorReporter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginLogger extends ErrStatisticsLogger {
    String username = "";
    long userid = 0;
    String countryCode = "";
    String serverCode = "";
    /**
     * Epoch milliseconds from System.currentTimeMillis, 0 until logBegin or logFinish runs or a
     * setter or fromJson fills them.
     */
    long beginTimems ;
    long endTimems ;

    public static LoginLogger fromJson(String json){
        LoginLogger loggers = null;
        try {
            // Any parse exception, including a bad top-level string, makes the whole method return
            // null rather than a partial logger.
            JSONObject jo = new JSONObject(json);
            loggers = new LoginLogger();
            loggers.username = jo.optString("username");
            loggers.countryCode = jo.optString("countryCode");
            loggers.serverCode = jo.optString("serverCode");

            loggers.beginTimems = jo.optLong("beginTimems");
            loggers.endTimems = jo.optLong("endTimems");
            // Raw per-code counts are not stored, so only errTimes and the shares in errPercent
            // are restored.
            loggers.errTimes = jo.optInt("errTimes");
            loggers.username = jo.optString("username");
            JSONArray errjson = jo.optJSONArray("errs");
            JSONObject tmp;
            if (errjson != null){
                for (int i=0;i<errjson.length();i++){
                    tmp = errjson.optJSONObject(i);
                    if (tmp != null){
                        // getDouble throws when percent is missing, which ends the parse with
                        // null, while a missing errcode falls back to 0.
                        loggers.errPercent.put(tmp.optInt("errcode"),(float) tmp.getDouble("percent"));
                    }
                }
            }

            // The saved text goes after the line break the constructor already put in the buffer.
            loggers.mLogBuilder.append(jo.optString("log"));
            loggers.isActionException = jo.optBoolean("exception");
            loggers.isOutTimeActon = jo.optBoolean("isOutofTimeAction");
            loggers.userid = jo.optLong("userid");
        }catch (Exception e){
            e.printStackTrace();
            loggers = null;
        }

        return loggers;
    }

    public long getBeginTimems() {
        return beginTimems;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getEndTimems() {
        return endTimems;
    }

    public String getServerCode() {
        return serverCode;
    }

    public long getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public boolean isNeedUpload() {
       // Only the timeout flag requests upload; a failed login alone does not.
       return isOutTimeActon;
    }

    @Override
    public void logBegin(LogArg... args) {
        super.logBegin(args);
        beginTimems = System.currentTimeMillis();
    }

    @Override
    public void logBeginWithFinishTimer(LogArg... args) {
        super.logBeginWithFinishTimer(args);
    }

    @Override
    public boolean logFinish(boolean isActionException,LogArg... args) {
        super.logFinish(isActionException,args);
        // Taken after the finish arguments are cached and the exception flag is stored, and the
        // method always returns true.
        endTimems = System.currentTimeMillis();
        return true;
    }

    @Override
    public void logProcessing(LogArg... args) {
        super.logProcessing(args);
    }


    /**
     * Overrides the parent hook and extracts user fields by case-insensitive key after super has
     * handled log and errcode.
     */
    protected void paramCached(LogArg... args){
        super.paramCached(args);
        for (LogArg arg : args) {
            if (arg.key.toLowerCase().equals("username")){
                this.username = arg.value;
            }else if (arg.key.toLowerCase().equals("countrycode")){
                countryCode = arg.value;
            }else if (arg.key.toLowerCase().equals("servercode")){
                serverCode = arg.value;
            }else if (arg.key.toLowerCase().equals("userid")){
                try {
                    // Parsed as an int, so a non-numeric or out-of-range value such as 3000000000
                    // throws and resets userid to 0.
                    userid = Integer.valueOf(arg.value);
                }catch (Exception e){
                    userid = 0;
                }
            }
        }
    }

    public void setBeginTimems(long beginTimems) {
        this.beginTimems = beginTimems;
    }


    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEndTimems(long endTimems) {
        this.endTimems = endTimems;
    }


    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username",username);
            jsonObject.put("countryCode",countryCode);
            jsonObject.put("serverCode",serverCode);
            jsonObject.put("endTimems",endTimems);
            jsonObject.put("beginTimems",beginTimems);

            jsonObject.put("errTimes",errTimes);
            jsonObject.put("errs",getPercentJson());
            jsonObject.put("exception",isActionException);
            jsonObject.put("log",getLogStrs());
            jsonObject.put("exception",isActionException);
            jsonObject.put("isOutofTimeAction",isOutTimeActon);
            // userid is written as a long, and fromJson reads it back with optLong.
            jsonObject.put("userid",userid);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Times appear twice, once through CacheErrorReporter.formatTime and once as raw
        // milliseconds.
        sb.append("login action username:").append(username).append("\r\n")
                .append("countryCode: ").append(countryCode).append("\r\n")
                .append("serverCode: ").append(serverCode).append("\r\n")
                .append("endTime: ").append(CacheErrorReporter.formatTime(endTimems)).append("\r\n")
                .append("beginTime: ").append(CacheErrorReporter.formatTime(beginTimems)).append("\r\n")
                .append("endTimems: ").append(endTimems).append("\r\n")
                .append("beginTimems: ").append(beginTimems).append("\r\n")
                .append("errtimes: ").append(errTimes).append("\r\n");
        for (Map.Entry<Integer,Float> entry : errPercent.entrySet()){
            sb.append("errcode:").append(entry.getKey())
                    .append("--").append("percent:").append(entry.getValue()).append("\r\n");
        }
        sb.append("log: ").append(getLogStrs()).append("\r\n");
        // Printed as success, the inverse of the exception flag.
        sb.append("login res:").append(!isActionException);
        return sb.toString();
    }
}
