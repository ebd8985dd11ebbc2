/*
 * Records the timeline and frame counts of one play session, on top of the error statistics kept
 * by the superclass. logBegin stamps the start time. paramCached then turns each key/value arg
 * into a milestone stamp, an identity field or a frame counter, matching keys in any letter case.
 * logFinish sets the overall duration. The getters and setters expose these fields so subclasses
 * and callers can read or restore them.
 */
package com.xm.logger_lib.logger;

import com.xm.logger_lib.LogArg;

public class PlayLogger extends ErrStatisticsLogger {
    /**
     * Wall-clock millis stamped by logBegin. It is the base for startUseTime and for the total
     * that logFinish computes.
     */
    protected long             beginStartTime;
    /**
     * Millis of the latest playsuc arg. firstIFrameUseTime and the stopsuc total are both measured
     * from it.
     */
    protected long             startSucTime;
    protected String           username        = "";
    protected String           countryCode     = "";
    protected int              userid;
    protected int              cameraId;
    protected String           mac             = "";
    protected String           name            = "";

    /**
     * Delay from logBegin to playsuc. For example, a begin at 1000 and a playsuc at 1450 give 450.
     */
    protected long             startUseTime;
    /**
     * Zero means the milestone has not been seen yet. The zero checks in paramCached rely on this,
     * so only the first decodesuc and drawsuc stamps are kept.
     */
    protected long             decodeSucTime   = 0;
    protected long             drawSucTime     = 0;

    /**
     * Measured from startSucTime, not from logBegin.
     */
    protected long             firstIFrameUseTime; //记录从开始播放到第一个I帧的用时
    /**
     * Both counters rise by one for each matching arg, and the arg value is ignored.
     */
    protected int              iFrameCount;
    protected int              pFrameCount;
    protected long             endStartTime;
    protected long             endSucTime;
    protected long             totalPlayTime;
    /**
     * Starts true and turns false on any drawsuc. isDetectedNecessary therefore reports true only
     * until a frame has been drawn.
     */
    private boolean isPlayedAndDrawsuc = true;

    @Override
    public boolean isDetectedNecessary() {
        return isPlayedAndDrawsuc();
    }

    @Override
    public void logBegin(LogArg... args) {
        super.logBegin(args);
        beginStartTime = System.currentTimeMillis();
    }

    @Override
    public boolean logFinish(boolean ok, LogArg... args) {
        super.logFinish(ok, args);
        // Overwrites any total set by stopsuc. This one is measured from logBegin rather than from
        // playsuc.
        totalPlayTime = (System.currentTimeMillis() - beginStartTime);
        // Returns true whatever ok is and whatever the superclass returned.
        return true;
    }

    @Override
    protected void paramCached(LogArg... args) {
        // The superclass handles the same args first. Keys not listed below reach default and are
        // ignored here.
        super.paramCached(args);
        for (LogArg arg : args) {
            // Keys are lower-cased first, so "PlaySuc" and "playsuc" reach the same case.
            final String key = arg.key.toLowerCase();
            switch (key) {
                case "username":
                    username = arg.value;
                    break;
                case "countrycode":
                    countryCode = arg.value;
                    break;
                case "userid":
                    try {
                        // A non-numeric or null value throws and the id falls back to 0. For
                        // example, "12a" gives 0.
                        userid = Integer.valueOf(arg.value);
                    } catch (Exception e) {
                        userid = 0;
                    }
                    break;
                case "cameraid":
                    try {
                        cameraId = Integer.valueOf(arg.value);
                    } catch (Exception e) {
                        cameraId = 0;
                    }
                    break;
                case "mac":
                    mac = arg.value;
                    break;
                case "playsuc":
                    startSucTime = System.currentTimeMillis();
                    startUseTime = startSucTime - beginStartTime;
                    break;
                case "playstop":
                    endStartTime = System.currentTimeMillis();
                    break;
                case "stopsuc":
                    endSucTime = System.currentTimeMillis();
                    // For example, a playsuc at 1450 and a stopsuc at 61450 give 60000.
                    totalPlayTime = (endSucTime - startSucTime);
                    break;
                case "decodesuc":
                    if (decodeSucTime == 0) {
                        decodeSucTime = System.currentTimeMillis();
                    }
                    break;
                case "drawsuc":
                    if (drawSucTime == 0) {
                        drawSucTime = System.currentTimeMillis();
                    }
                    isPlayedAndDrawsuc = false;
                    break;
                case "name":
                    name = arg.value;
                    break;
                case "iframecount":
                    iFrameCount++;
                    // Only the first I-frame arg fixes the delay from playsuc. Later ones only add
                    // to the count.
                    if (iFrameCount == 1) {
                        firstIFrameUseTime = System.currentTimeMillis() - startSucTime;
                    }
                    break;
                case "pframecount":
                    pFrameCount++;
                    break;
                default:
                    break;
            }
        }
    }


    public long getBeginStartTime() {
        return beginStartTime;
    }

    public int getCameraId() {
        return cameraId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getDecodeSucTime() {
        return decodeSucTime;
    }

    public long getDrawSucTime() {
        return drawSucTime;
    }

    public long getEndStartTime() {
        return endStartTime;
    }

    public long getEndSucTime() {
        return endSucTime;
    }

    public long getFirstIFrameUseTime() {
        return firstIFrameUseTime;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public long getStartSucTime() {
        return startSucTime;
    }

    public long getStartUseTime() {
        return startUseTime;
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public int getiFrameCount() {
        return iFrameCount;
    }

    public int getpFrameCount() {
        return pFrameCount;
    }

    public boolean isPlayedAndDrawsuc() {
        return isPlayedAndDrawsuc;
    }


    /**
     * Setters write fields directly and recompute nothing. A new beginStartTime or startSucTime
     * does not update startUseTime or totalPlayTime.
     */
    public void setBeginStartTime(long beginStartTime) {
        this.beginStartTime = beginStartTime;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDecodeSucTime(long decodeSucTime) {
        this.decodeSucTime = decodeSucTime;
    }

    public void setDrawSucTime(long drawSucTime) {
        this.drawSucTime = drawSucTime;
    }

    public void setEndStartTime(long endStartTime) {
        this.endStartTime = endStartTime;
    }

    public void setEndSucTime(long endSucTime) {
        this.endSucTime = endSucTime;
    }

    public void setFirstIFrameUseTime(long firstIFrameUseTime) {
        this.firstIFrameUseTime = firstIFrameUseTime;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayedAndDrawsuc(boolean isPlayedAndDrawsuc) {
        this.isPlayedAndDrawsuc = isPlayedAndDrawsuc;
    }

    public void setStartSucTime(long startSucTime) {
        this.startSucTime = startSucTime;
    }

    public void setStartUseTime(long startUseTime) {
        this.startUseTime = startUseTime;
    }

    public void setTotalPlayTime(long totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setiFrameCount(int iFrameCount) {
        this.iFrameCount = iFrameCount;
    }

    public void setpFrameCount(int pFrameCount) {
        this.pFrameCount = pFrameCount;
    }

}
