/*
 * Logs a live-play action, adding whether play ran locally to the inherited play timing and error
 * data. paramCached reads that flag from a "local" arg on top of the superclass parsing. toJson
 * writes every field under fixed keys, and fromJson reads the same keys back into a new instance,
 * so an action can be stored as text and rebuilt. toString gives a line-per-field dump, and
 * isNeedUpload ties upload to the out-of-time flag.
 */
package com.xm.logger_lib.logger;

import com.xm.logger_lib.LogArg;
import com.nordaren.util.CacheErrorReporter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RealplayLogger extends ExtraDevLogger {

    /**
     * Parsed from the local arg and serialized as "isPlayInLocal".
     */
    private boolean isPlayInLocal;

    /**
     * Returns null when the text is not a JSON object. Missing keys fall back to the optX defaults
     * of empty string, 0 or false.
     */
    public static RealplayLogger fromJson(String json) {
        RealplayLogger realplayLogger = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            realplayLogger = new RealplayLogger();
            realplayLogger.devWare = jsonObject.optString("devWare");
            realplayLogger.countryCode = jsonObject.optString("countryCode");
            realplayLogger.userid = jsonObject.optInt("userid");
            realplayLogger.username = jsonObject.optString("username");
            realplayLogger.cameraId = jsonObject.optInt("cameraId");
            realplayLogger.mac = jsonObject.optString("mac");
            realplayLogger.name = jsonObject.optString("name");
            realplayLogger.beginStartTime = jsonObject.optLong("beginStartTime");
            realplayLogger.startSucTime = jsonObject.optLong("startSucTime");
            realplayLogger.startUseTime = jsonObject.optLong("startUseTime");
            realplayLogger.isPlayInLocal = jsonObject.optBoolean("isPlayInLocal");
            realplayLogger.firstIFrameUseTime = jsonObject.optLong("firstIFrameUseTime");
            realplayLogger.decodeSucTime = jsonObject.optLong("decodeSucTime");
            realplayLogger.drawSucTime = jsonObject.optLong("drawSucTime");
            realplayLogger.endStartTime = jsonObject.optLong("endStartTime");
            realplayLogger.iFrameCount = jsonObject.optInt("iFrameCount");
            realplayLogger.pFrameCount = jsonObject.optInt("pFrameCount");
            realplayLogger.totalPlayTime = jsonObject.optInt("totalPlayTime");
            JSONArray errs = jsonObject.optJSONArray("errs");
            if (errs != null){
                // Each object element adds one errPercent entry keyed by errcode. Elements that
                // are not objects are skipped.
                for(int i = 0; i < errs.length(); i++) {
                    JSONObject json1 = errs.optJSONObject(i);
                    if (json1 != null){
                        // optDouble yields NaN for an absent or non-numeric percent. That NaN is
                        // stored as the float value, so the parse goes on instead of failing.
                        realplayLogger.errPercent.put(json1.optInt("errcode"), (float)json1.optDouble("percent"));
                    }
                }
            }
            // The explicit false matches optBoolean's own default, so a missing key leaves the
            // flag false.
            realplayLogger.isActionException = jsonObject.optBoolean("exception",false);
            realplayLogger.mLogBuilder.append(jsonObject.optString("log"));
            // The JSON key isOutofTimeAction maps to isOutTimeActon and must match the key that
            // toJson writes.
            realplayLogger.isOutTimeActon = jsonObject.optBoolean("isOutofTimeAction",false);
        } catch (Exception e) {
            e.printStackTrace();
            realplayLogger = null;
        }
        return realplayLogger;
    }

    @Override
    public boolean isNeedUpload() {
        // Only actions flagged out of time are reported as needing upload.
        return isOutTimeActon;
    }

    public boolean isPlayInLocal() {
        return isPlayInLocal;
    }

    @Override
    public void logBegin(LogArg... args) {
        super.logBegin(args);
    }

    @Override
    public void logBeginWithFinishTimer(LogArg... args) {
        super.logBeginWithFinishTimer(args);
    }

    @Override
    public boolean logFinish(boolean ok, LogArg... args) {
        super.logFinish(ok, args);
        // Always true, ignoring ok and the superclass result.
        return true;
    }

    @Override
    public void logProcessing(LogArg... args) {
        super.logProcessing(args);
    }

    @Override
    protected void paramCached(LogArg... args) {
        super.paramCached(args);
        for (LogArg arg : args) {
            // Keys are lower-cased first, so "Local" and "LOCAL" also match.
            final String key = arg.key.toLowerCase();
            switch (key) {
                case "local":
                    // Reset before parsing, so every local arg decides the flag afresh rather than
                    // keeping an earlier value.
                    isPlayInLocal = false;
                    try {
                        // parseBoolean gives true only for "true" in any letter case. Any other
                        // value, including null, yields false.
                        isPlayInLocal = Boolean.parseBoolean(arg.value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    public void setPlayInLocal(boolean playInLocal) {
        isPlayInLocal = playInLocal;
    }

    @Override
    public JSONObject toJson() {
        // Key names must match those read in fromJson for a round trip, such as "isPlayInLocal"
        // and the "errs" array.
        JSONObject ret = new JSONObject();
        try {
            ret.put("devWare", this.devWare);
            ret.put("countryCode", this.countryCode);
            ret.put("username", this.username);
            ret.put("userid", this.userid);
            ret.put("cameraId", this.cameraId);
            ret.put("mac", this.mac);
            ret.put("name", this.name);
            ret.put("beginStartTime", this.beginStartTime);
            ret.put("startSucTime", this.startSucTime);
            ret.put("startUseTime", this.startUseTime);
            ret.put("errs", getPercentJson());
            ret.put("isPlayInLocal", this.isPlayInLocal);
            ret.put("firstIFrameUseTime", this.firstIFrameUseTime);
            ret.put("decodeSucTime", this.decodeSucTime);
            ret.put("drawSucTime", this.drawSucTime);
            ret.put("endStartTime", this.endStartTime);
            ret.put("iFrameCount", this.iFrameCount);
            ret.put("pFrameCount", this.pFrameCount);
            ret.put("totalPlayTime", this.totalPlayTime);
            ret.put("log", getLogStrs());

            ret.put("exception", isActionException);
            ret.put("isOutofTimeAction",isOutTimeActon);
        } catch (Exception e) {
            // If a put fails, the keys written before it are kept and the partly filled object is
            // still returned.
            e.printStackTrace();
        }
        return ret;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Time fields print through formatTime, and the begin and start stamps also append their
        // raw millis. Each entry ends with CRLF.
        sb.append("realplay action ").append("cameraid:").append(this.cameraId).append("\r\n")
                .append("mac:").append(this.mac).append("\r\n")
                .append("name:").append(this.name).append("\r\n")
                .append("beginStartTime:").append(CacheErrorReporter.formatTime(this.beginStartTime)).append(" ").append(this.beginStartTime).append("\r\n")
                .append("startSucTime:").append(CacheErrorReporter.formatTime(this.startSucTime)).append(" ").append(this.startSucTime).append("\r\n")
                .append("startUseTime:").append(this.startUseTime).append("\r\n")
                .append("isPlayInLocal:").append(this.isPlayInLocal).append("\r\n")
                .append("firstIFrameUseTime:").append(this.firstIFrameUseTime).append("\r\n")
                .append("decodeSucTime:").append(CacheErrorReporter.formatTime(this.decodeSucTime)).append("\r\n")
                .append("drawSucTime:").append(CacheErrorReporter.formatTime(this.drawSucTime)).append("\r\n")
                .append("endStartTime:").append(CacheErrorReporter.formatTime(this.endStartTime)).append("\r\n")
                .append("endSucTime:").append(CacheErrorReporter.formatTime(this.endSucTime)).append("\r\n")
                .append("iFrameCount:").append(this.iFrameCount).append("\r\n")
                .append("pFrameCount:").append(this.pFrameCount).append("\r\n")
                .append("totalPlayTime:").append(this.totalPlayTime).append("\r\n")
                .append("errtimes: ").append(errTimes).append("\r\n");
        // Prints one line per error code with its percentage, in the map's iteration order.
        for (Map.Entry<Integer, Float> entry:errPercent.entrySet()
        ) {
            sb.append("errcode:").append(entry.getKey()).append("--").append("percent:").append(entry.getValue()).append("\r\n");
        }
        sb.append("log:").append(getLogStrs());
        return sb.toString();
    }
}
