/*
 * Records one device-binding session: the Wi-Fi and user details entered, each device uuid found
 * by a search, whether someone else had bound it, whether binding succeeded, and begin and end
 * times. Values arrive as keyed arguments through paramCached from any lifecycle call, and
 * logFinish stamps the end time. toJson writes everything under fixed keys, and fromJson reads the
 * same keys back into a new logger, returning null if anything throws.
 */
package com.xm.logger_lib.logger;

import com.xm.logger_lib.LogArg;
import com.nordaren.util.WifiInfo2;
import com.nordaren.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddDevLogger extends BaseLogger {
    /**
     * One entry per distinct uuid: searchedUUID adds entries, and the other status keys only
     * update entries that already exist.
     */
    private List<BindDev> mBindDevs = new ArrayList<BindDev>();
    private String ssid;
    private String psw;
    private String wifimac;
    private String mgrIp;
    private String servercode;
    private String username;
    private int userid;
    private String location;
    private long beginbindtime;
    private long endbindtime;

    public static AddDevLogger fromJson(String json) {
        AddDevLogger addDevLogger = null;
        try {
            addDevLogger = new AddDevLogger();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.optJSONArray("mBindDevs");
            BindDev bindDev;
            JSONObject tmp;
            for (int i = 0; i < array.length(); i++) {
                tmp = array.getJSONObject(i);
                bindDev = new BindDev();
                bindDev.uuid = tmp.optString("uuid");
                bindDev.isbindByOther = tmp.optBoolean("isbindByOther");
                bindDev.isBindSuc = tmp.optBoolean("isBindSuc");
                bindDev.bindsuctime = tmp.optLong("bindsuctime");
                addDevLogger.mBindDevs.add(bindDev);
            }
            addDevLogger.beginbindtime = jsonObject.optLong("beginbindtime");
            addDevLogger.ssid = jsonObject.optString("ssid");
            addDevLogger.psw = jsonObject.optString("psw");
            addDevLogger.wifimac = jsonObject.optString("wifimac");
            // mgrIp is read back as the already converted string, not parsed again from a number.
            addDevLogger.mgrIp = jsonObject.optString("mgrIp");
            addDevLogger.servercode = jsonObject.optString("servercode");
            addDevLogger.username = jsonObject.optString("username");
            addDevLogger.userid = jsonObject.optInt("userid");
            addDevLogger.location = jsonObject.optString("location");
            // The JSON keys exception and isOutofTimeAction map onto the flags inherited from
            // BaseLogger.
            addDevLogger.isActionException = jsonObject.optBoolean("exception");
            addDevLogger.isOutTimeActon = jsonObject.optBoolean("isOutofTimeAction");
            addDevLogger.endbindtime = jsonObject.optLong("endbindtime");
        } catch (Exception e) {
            e.printStackTrace();
            addDevLogger = null;
        }
        return addDevLogger;
    }

    public long getBeginbindtime() {
        return beginbindtime;
    }

    public long getEndbindtime() {
        return endbindtime;
    }

    public String getLocation() {
        return location;
    }

    public String getMgrIp() {
        return mgrIp;
    }

    public String getPsw() {
        return psw;
    }

    public String getServercode() {
        return servercode;
    }

    public String getSsid() {
        return ssid;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getWifimac() {
        return wifimac;
    }

    /**
     * Returns the live list, so changes made by the caller affect what toJson writes.
     */
    public List<BindDev> getmBindDevs() {
        return mBindDevs;
    }

    @Override
    public boolean logFinish(boolean isExecException, LogArg... args) {
        // Stamped before super.logFinish caches the finish arguments, so a bindsuc passed here
        // gets a bindsuctime no earlier than endbindtime.
        endbindtime = System.currentTimeMillis();
        return super.logFinish(isExecException, args);
    }

    @Override
    protected synchronized void paramCached(LogArg... args) {
        super.paramCached(args);
        for (LogArg arg : args) {
            // searchedUUID and mgrIp are matched case-sensitively, and every other key is
            // lower-cased before comparing.
            if (arg.key.equals("searchedUUID")) {
                // an already known device ends the processing of the remaining args
                for (BindDev dev : mBindDevs) {
                    if (dev.uuid.equals(arg.value)) {
                        return;
                    }
                }
                BindDev newDev = new BindDev();
                newDev.uuid = arg.value;
                mBindDevs.add(newDev);

            } else if (arg.key.toLowerCase().equals("otherbind")) {
                // As with searchedUUID, a matching uuid returns from the method, so later
                // arguments in the same call are skipped, and an unknown uuid changes nothing.
                for (BindDev dev : mBindDevs) {
                    if (dev.uuid.equals(arg.value)) {
                        dev.isbindByOther = true;
                        return;
                    }
                }
            } else if (arg.key.toLowerCase().equals("canbind")) {
                for (BindDev dev : mBindDevs) {
                    if (dev.uuid.equals(arg.value)) {
                        dev.isbindByOther = false;
                        return;
                    }
                }
            } else if (arg.key.toLowerCase().equals("binderr")) {
                for (BindDev dev : mBindDevs) {
                    if (dev.uuid.equals(arg.value)) {
                        // binderr clears the success flag but leaves any earlier bindsuctime in
                        // place.
                        dev.isBindSuc = false;
                        return;
                    }
                }
            } else if (arg.key.toLowerCase().equals("bindsuc")) {//绑定设备成功
                for (BindDev dev : mBindDevs) {
                    if (dev.uuid.equals(arg.value)) {
                        dev.isBindSuc = true;
                        // Only bindsuc stamps bindsuctime, and it stays 0 for devices never bound
                        // in this session.
                        dev.bindsuctime = System.currentTimeMillis();
                        return;
                    }
                }
            } else if (arg.key.toLowerCase().equals("ssid")) {
                ssid = arg.value;
            } else if (arg.key.toLowerCase().equals("psw")) {
                psw = arg.value;
            } else if (arg.key.toLowerCase().equals("wifimac")) {
                wifimac = arg.value;
            } else if (arg.key.equals("mgrIp")) {
                // A value that does not parse leaves -1. The long is cast to int before
                // conversion, so only its low 32 bits are used.
                long ip = -1;
                try {
                    ip = Long.parseLong(arg.value);
                } catch (Exception e) {
                }
                mgrIp = WifiInfo2.intToIp((int) ip);
            } else if (arg.key.toLowerCase().equals("serveraddr")) {
                servercode = arg.value;
            } else if (arg.key.toLowerCase().equals("username")) {
                username = arg.value;
            } else if (arg.key.toLowerCase().equals("userid")) {
                // An unparsable userid is stored as -1 rather than left unchanged.
                int tmpVal = -1;
                try {
                    tmpVal = Integer.parseInt(arg.value);
                } catch (Exception e) {
                }
                userid = tmpVal;
            } else if (arg.key.toLowerCase().equals("location")) {
                location = arg.value;
            }else if (arg.key.toLowerCase().equals("bindbegin")){
                // beginbindtime comes only from a bindbegin argument and not from logBegin, so it
                // stays 0 if that key is never sent.
                beginbindtime = System.currentTimeMillis();
                LogUtil.error("BindLog","======bindbegin "+beginbindtime);
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONArray binds = new JSONArray();
        JSONObject bindobject;
        JSONObject jsonObject = new JSONObject();
        try {
            for (BindDev bindDev : mBindDevs) {
                bindobject = new JSONObject();
                bindobject.put("uuid", bindDev.uuid);
                bindobject.put("isbindByOther", bindDev.isbindByOther);
                bindobject.put("isBindSuc", bindDev.isBindSuc);
                bindobject.put("bindsuctime",bindDev.bindsuctime);
                binds.put(bindobject);
            }
            jsonObject.put("beginbindtime",beginbindtime);
            jsonObject.put("mBindDevs", binds);
            // String fields never set are null, and org.json drops a key put with null, so
            // fromJson later reads them as empty strings.
            jsonObject.put("ssid", ssid);
            jsonObject.put("psw", psw);
            jsonObject.put("wifimac", wifimac);
            jsonObject.put("mgrIp", mgrIp);
            jsonObject.put("servercode", servercode);
            jsonObject.put("username", username);
            jsonObject.put("userid", userid);
            jsonObject.put("location", location);
            jsonObject.put("exception",isActionException);
            jsonObject.put("isOutofTimeAction",isOutTimeActon);
            jsonObject.put("endbindtime",endbindtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static class BindDev {
        /**
         * Defaults to empty so the uuid comparisons in paramCached do not meet a null.
         */
        public String uuid = "";
        public boolean isbindByOther;
        public boolean isBindSuc;
        public long bindsuctime;

        /**
         * Package-private, so only code in this package creates entries.
         */
        BindDev() {
        }
    }
}
