/*
 * Fetches server configuration and device-binding results over HTTPS POST and caches the
 * configuration in app-private SharedPreferences. updateContext stores the context and, when the
 * country changes, runs ConfigUpdateTask in the background, which calls updateConfig and then
 * saveConfig to write each returned section under its own key. The getters later parse those
 * cached strings on demand and return null or an empty string when nothing usable is stored. Each
 * request tries the primary key and then the backup key, and the public bind checks repeat that
 * pair against the alternate host chosen by formatServerUrl.
 */
package com.nordaren.core.httpServer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nordaren.util.AppInfo;
import com.nordaren.util.HttpClient;
import com.nordaren.util.JsonUtil;
import com.nordaren.util.KeyProvider;
import com.nordaren.util.PanoDataDecoder;
import com.nordaren.log.LogUtil;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.model.XmPanoEx;
import com.nordaren.core.sys.DevTypeEntry;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConfigManager implements INetConfigManager {
    /**
     * Static, so every instance serializes its preference reads and commits on the same monitor.
     */
    public static final Object lock = new Object();
    /**
     * Handle of the most recent background config update; each scheduleUpdate call replaces it.
     */
    TaskExecutor.TaskHandle updateTask;
    private IXmLogger logger;
    /**
     * Set only by updateContext; every preference access and every request URL depends on these,
     * so updateContext must run before any other call.
     */
    private Context context;
    private String country;

    /**
     * 辅助方法：获取SharedPreferences对象
     *
     * @param context 上下文信息
     */
    private SharedPreferences getPrefs(Context context) {
        // The file name carries the app id from AppInfo, so separate apps keep separate caches.
        return context.getSharedPreferences("__XM_SDK_SP" + AppInfo.getAppId(context), Context.MODE_PRIVATE);
    }

    /**
     * 辅助方法：将配置信息存储到shared preference
     *
     * @param config    待存储的配置信息
     * @param curCountry 当前国家
     */
    private void saveConfig(String config, String curCountry) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Each section is written only when the response contains it, so a partial response leaves
        // previously cached values for the missing sections in place.
        JSONArray cameraType = JsonUtil.getJsonArray(config, "camera_type");
        if (cameraType != null) {
            editor.putString("__XM_SDK_CAMERATYPE_SP", cameraType.toString());
        }
        JSONArray panoEx = JsonUtil.getJsonArray(config, "lens_config");
        if (panoEx != null) {
            editor.putString("__XM_SDK_PANOEX_SP", panoEx.toString());
            logger.log("@saveConfigInSp lens_config:{} ", panoEx.toString());
        }
        JSONArray models = JsonUtil.getJsonArray(config, "func_down_pps");
        if (models != null) {
            editor.putString("__XM_SDK_MODel_SP", models.toString());
            logger.log("@saveConfigInSp func_down_pps:{} ", models.toString());
        }
        JSONObject ip = JsonUtil.getJsonObject(config, "server_ip");
        if (ip != null) {
            editor.putString("__XM_SDK_IP_SP", ip.toString());
            logger.log("@saveConfigInSp server_ip:{} ", ip.toString());
        }
        String server_domain = JsonUtil.getString(config, "domain");
        if (!TextUtils.isEmpty(server_domain)) {
            // The domain is stored per country with an upper-cased suffix, matching the lookup in
            // getServerCode, so "us" and "US" share one entry.
            editor.putString("__XM_SDK_SERVER_SP__" + curCountry.toUpperCase(), server_domain);
            logger.log("@saveConfigInSp country:{} domain:{} ", curCountry, server_domain);
        }
        String appVersion = JsonUtil.getString(config, "version");
        if (!TextUtils.isEmpty(appVersion)) {
            editor.putString("__XM_SDK_VERSION_SP", appVersion);
            logger.log("@saveConfigInSp version:{} ", appVersion);
        }
        // Commits synchronously under the shared lock so a reader on another thread never
        // interleaves with the write.
        synchronized (lock) {
            editor.commit();
        }
    }

    /**
     * 同步调用服务器端更新配置信息
     *
     * @param enableTest 是否改用备用服务器
     * @param curCountry 当前国家
     * @return 更新成功标识：true表示更新成功；false表示更新失败
     */
    boolean updateConfig(boolean enableTest, String curCountry) {
        boolean success = false;
        // The host comes from formatServerUrl, using cached or built-in hosts; the first attempt
        // uses the primary key.
        String url = formatServerUrl(enableTest, "https://%1$s/Client/Initconfig", curCountry);
        String param = buildAuthParams(curCountry, false);
        String content = HttpClient.post(url, param);
        // A response that is not a JSON object, including an empty one, triggers one retry with
        // the backup key; param is reassigned so the log shows the attempt that counted.
        if (!isValidJson(content)) {
            param = buildAuthParams(curCountry, true);
            content = HttpClient.post(url, param);
        }
        if (!TextUtils.isEmpty(content)) {
            if (logger != null) {
                // The regex replaces everything from key= up to the next ampersand, so
                // "version=1&code=cn&key=XYZ" is logged as "version=1&code=cn&key=***".
                logger.log("@asyncUpdateConfig url:{} param:{} content:{}", url, param.replaceAll("key=[^&]*", "key=***"), content);
            }
            // Only a parsed JSON object counts as success and is cached; ConfigUpdateTask relies
            // on a false return to try the alternate host.
            if (isValidJson(content)) {
                success = true;
                saveConfig(content, curCountry);
            }
        }
        return success;
    }

    /**
     * 检测设备与App是否绑定
     *
     * @param enableTest 是否改用备用服务器
     * @param deviceId   设备id
     * @param prefix     id前缀
     * @return true表示已绑定；false表示未绑定；null表示无法识别结果
     */
    private Boolean checkBindRemote(boolean enableTest, String deviceId, String prefix) {
        Boolean bindState = null;
        String url = formatServerUrl(enableTest, "https://%1$s/Client/CheckAppAuth", country);
        String param = buildBindParams(deviceId, prefix, false);
        String content = HttpClient.post(url, param);
        // Retries once with the backup key when the body is not exactly one of the three known
        // words.
        if (!isKnownResult(content)) {
            param = buildBindParams(deviceId, prefix, true);
            content = HttpClient.post(url, param);
        }
        if (!TextUtils.isEmpty(content)) {
            if (logger != null) {
                logger.log("@checkBind url:{} param:{} content:{}", url, param.replaceAll("key=[^&]*", "key=***"), content);
            }
            if (isKnownResult(content)) {
                Integer bindCode = null;
                // Maps the plain-text reply to a code: success is 0, unmatched 1, no_detection 2;
                // codes 0 and 2 both yield true, so only unmatched yields false.
                if (content.equals("unmatched")) {
                    bindCode = 1;
                } else if (content.equals("no_detection")) {
                    bindCode = 2;
                } else if (content.equals("success")) {
                    bindCode = 0;
                }
                if (bindCode != null) {
                    bindState = bindCode == 0 || bindCode == 2;
                }
            }
        }
        // Null means neither attempt returned a known word, which makes checkBind try the
        // alternate host.
        return bindState;
    }

    /**
     * 辅助方法：检测结果是否可识别
     *
     * @param data 待检测字符串
     * @return 返回true表示识别成功；false表示识别失败
     */
    private boolean isKnownResult(String data) {
        // Match is exact and case-sensitive, so "Success" or trailing whitespace counts as
        // unknown.
        return !TextUtils.isEmpty(data)
                && (data.equals("unmatched") || data.equals("no_detection") || data.equals("success"));
    }

    /**
     * 检测设备与App是否绑定
     *
     * @param enableTest 是否改用备用服务器
     * @param deviceId   设备id
     * @param prefix     id前缀
     * @return 检测结果
     */
    private Boolean checkBindWithJumpRemote(boolean enableTest, String deviceId, String prefix) {
        Boolean bindState = null;
        String url = formatServerUrl(enableTest, "https://%1$s/Client/CheckAppAuthWithJump", country);
        String param = buildBindParams(deviceId, prefix, false);
        String content = HttpClient.post(url, param);
        // Here the reply is a JSON object whose result field carries the word; a null from
        // parseAuthResponse triggers the backup-key retry.
        JSONObject joContent = parseAuthResponse(content);
        if (joContent == null) {
            param = buildBindParams(deviceId, prefix, true);
            content = HttpClient.post(url, param);
            joContent = parseAuthResponse(content);
        }
        if (joContent != null) {
            if (logger != null) {
                logger.log("@checkBindWithJump url:{} param:{} content:{}", url, param.replaceAll("key=[^&]*", "key=***"), content);
            }
            try {
                // Same mapping as checkBindRemote: success and no_detection give true and
                // unmatched gives false; parseAuthResponse has already limited result to these
                // three words.
                String strBindCode = joContent.getString("result");
                Integer bindCode = null;
                if (strBindCode.equals("unmatched")) {
                    bindCode = 1;
                } else if (strBindCode.equals("no_detection")) {
                    bindCode = 2;
                } else if (strBindCode.equals("success")) {
                    bindCode = 0;
                }
                if (bindCode != null) {
                    bindState = bindCode == 0 || bindCode == 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bindState;
    }

    /**
     * 辅助方法：解析鉴权结果
     *
     * @param str 待解析字符串
     * @return 返回字符串对应的JSONObject对象：若解析失败，则返回null
     */
    private JSONObject parseAuthResponse(String str) {
        JSONObject joAuthResult = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject parsed = new JSONObject(str);
                // A missing result field throws and is caught, so both that case and an unknown
                // word return null.
                if (!parsed.getString("result").equals("unmatched")
                        && !parsed.getString("result").equals("no_detection")
                        && !parsed.getString("result").equals("success")) {
                    parsed = null;
                }
                joAuthResult = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return joAuthResult;
    }

    /**
     * 辅助方法：异步更新配置
     *
     * @param curCountry 当前国家
     */
    private void scheduleUpdate(String curCountry) {
        // Runs updateConfig on TaskExecutor, so updateContext returns before the cache is
        // refreshed.
        updateTask = TaskExecutor.execute(new ConfigUpdateTask(this, curCountry));
    }

    /**
     * 辅助方法：构造鉴权参数
     *
     * @param deviceId        设备id
     * @param prefix          id前缀
     * @param useBackupSecret 是否使用备用密钥
     */
    public String buildBindParams(String deviceId, String prefix, boolean useBackupSecret) {
        // Same form as the config parameters, but identifies the device by mac and prefix instead
        // of by version and country.
        String secret = useBackupSecret ? KeyProvider.getBackupKey() : KeyProvider.getKey();
        return String.format("mac=%1$s&prefix=%2$s&key=%3$s", deviceId, prefix, secret);
    }

    /**
     * 辅助方法：构造鉴权参数
     *
     * @param curCountry      当前国家
     * @param useBackupSecret 是否使用备用密钥
     */
    public String buildAuthParams(String curCountry, boolean useBackupSecret) {
        SharedPreferences prefs = getPrefs(context);
        String secret = useBackupSecret ? KeyProvider.getBackupKey() : KeyProvider.getKey();
        String appVersion = "";
        synchronized (lock) {
            appVersion = prefs.getString("__XM_SDK_VERSION_SP", "");
        }
        String param = String.format("version=%1$s&code=%2$s&key=%3$s", TextUtils.isEmpty(appVersion) ? "0.0.0.0" : appVersion, curCountry, secret);
        return param;
    }

    /**
     * 辅助方法：格式化请求的服务器地址
     *
     * @param enableTest 是否改用备用服务器
     * @param url        待格式化的请求地址
     * @param curCountry 当前国家
     * @return 格式化成功的请求地址
     */
    public String formatServerUrl(boolean enableTest, String url, String curCountry) {
        SharedPreferences prefs = getPrefs(context);
        // Built-in fallback hosts, used until a server_ip object has been cached.
        String strServerIp = "203.0.113.10:20443";
        String strDefIp = "203.0.113.20";
        String ipJson = "";
        synchronized (lock) {
            ipJson = prefs.getString("__XM_SDK_IP_SP", "");
        }
        if (!TextUtils.isEmpty(ipJson)) {
            try {
                JSONObject joIp = new JSONObject(ipJson);
                // The webcn and weben fields of the cached server_ip object replace the fallbacks;
                // if a field is missing or the JSON is bad, the cached entry is cleared so later
                // calls stop reparsing it.
                strServerIp = joIp.getString("webcn");
                strDefIp = joIp.getString("weben");
            } catch (Exception e) {
                strServerIp = "203.0.113.10:20443";
                try {
                    prefs.edit().putString("__XM_SDK_IP_SP", "").commit();
                } catch (Exception wee) {
                }
            }
        }
        String requestUrl = "";
        // Country cn, in any case, uses the webcn host first and weben as the alternate; every
        // other country uses the reverse. Example: country "US" with enableTest false formats url
        // with the weben host.
        if (curCountry.toLowerCase().equals("cn")) {
            requestUrl = enableTest ? String.format(url, strDefIp) : String.format(url, strServerIp);
        } else {
            requestUrl = enableTest ? String.format(url, strServerIp) : String.format(url, strDefIp);
        }
        return requestUrl;
    }

    /**
     * 辅助方法：判断给定json字符串是否有效
     *
     * @param json 待验证的json字符串
     */
    public boolean isValidJson(String json) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Only a JSON object passes; a JSON array, a bare value, null or empty input all
                // return false.
                JSONObject jo = new JSONObject(json);
                isValid = true;
            } catch (Exception e) {
            }
        }
        return isValid;
    }

    @Override
    public void setLogger(IXmLogger logger) {
        this.logger = logger;
    }

    @Override
    public void updateContext(Context context, String country) {
        this.context = context;
        // The context is always replaced, but a background update is scheduled only on the first
        // call or when the country changes; repeating the same country does not refetch.
        if (this.country == null || !this.country.equals(country)) {
            this.country = country;
            scheduleUpdate(this.country);
        }
    }

    @Override
    public Boolean checkBind(String deviceId, String prefix) {
        // Asks the primary host first; only a null result moves on to the alternate host, so a
        // definite false is never rechecked.
        Boolean bindState = checkBindRemote(false, deviceId, prefix);
        if (bindState == null) {
            bindState = checkBindRemote(true, deviceId, prefix);
        }
        return bindState;
    }

    @Override
    public Boolean checkBindWithJump(String deviceId, String prefix) {
        // Same primary-then-alternate order as checkBind, using the endpoint that returns JSON.
        Boolean bindState = checkBindWithJumpRemote(false, deviceId, prefix);
        if (bindState == null) {
            bindState = checkBindWithJumpRemote(true, deviceId, prefix);
        }
        return bindState;
    }

    @Override
    public String[] getDevModels() {
        SharedPreferences prefs = getPrefs(context);
        String modelJsonStr = "";
        synchronized (lock) {
            modelJsonStr = prefs.getString("__XM_SDK_MODel_SP", "");
        }
        String[] models = null;
        if (!TextUtils.isEmpty(modelJsonStr)) {
            try {
                JSONArray jaModelList = new JSONArray(modelJsonStr);
                // Entries are flattened in pairs: for object i, slot 2i holds ar and slot 2i+1
                // holds ra, so two entries give four strings.
                models = new String[jaModelList.length() * 2];
                for (int i = 0; i < jaModelList.length(); i++) {
                    models[2 * i] = jaModelList.getJSONObject(i).getString("ar");
                    models[2 * i + 1] = jaModelList.getJSONObject(i).getString("ra");
                }
            } catch (Exception e) {
                models = null;
            }
        }
        return models;
    }

    @Override
    public XmPanoEx[] getDevPanoEx() {
        SharedPreferences prefs = getPrefs(context);
        String devTypeJsonStr = "";
        synchronized (lock) {
            devTypeJsonStr = prefs.getString("__XM_SDK_PANOEX_SP", "");
        }
        XmPanoEx[] xmPanoEx = null;
        if (!TextUtils.isEmpty(devTypeJsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(devTypeJsonStr);
                xmPanoEx = new XmPanoEx[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The byte field is passed through PanoDataDecoder before each XmPanoEx is
                    // built; a failure in any entry makes the method return null.
                    xmPanoEx[i] = new XmPanoEx(jsonObject.getLong("PanoTypeEx")
                            , jsonObject.getString("sensor")
                            , jsonObject.getString("lens")
                            , PanoDataDecoder.decode(jsonObject.getString("byte")));
                }
            } catch (Exception e) {
                xmPanoEx = null;
            }
        }
        return xmPanoEx;
    }

    @Override
    public DevTypeEntry[] getDevTypeMap() {
        SharedPreferences prefs = getPrefs(context);
        String devTypeJsonStr = "";
        synchronized (lock) {
            devTypeJsonStr = prefs.getString("__XM_SDK_CAMERATYPE_SP", "");
        }
        // Logs the raw cached string at error level on every call.
        LogUtil.error("DevModelType", "devTypeJsonStr:" + devTypeJsonStr);
        DevTypeEntry[] devTypeTable = null;
        if (!TextUtils.isEmpty(devTypeJsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(devTypeJsonStr);
                devTypeTable = new DevTypeEntry[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each entry needs a string model and an integer series; otherwise the whole
                    // table is null.
                    devTypeTable[i] = new DevTypeEntry(jsonObject.getString("model")
                            , jsonObject.getInt("series"));
                }
            } catch (Exception e) {
                devTypeTable = null;
            }
        }
        return devTypeTable;
    }

    @Override
    public String getServerCode() {
        SharedPreferences prefs = getPrefs(context);
        String serverCode = "";
        synchronized (lock) {
            // Looks up the domain saved for the current country using the same upper-cased suffix
            // as saveConfig; returns an empty string if none is stored.
            serverCode = prefs.getString("__XM_SDK_SERVER_SP__" + country.toUpperCase(), "");
        }
        return serverCode;
    }

    @Override
    public String getServerIp(String server) {
        SharedPreferences prefs = getPrefs(context);
        String ip = "";
        String ipJson = "";
        synchronized (lock) {
            ipJson = prefs.getString("__XM_SDK_IP_SP", "");
        }
        if (!TextUtils.isEmpty(ipJson)) {
            try {
                JSONObject joIp = new JSONObject(ipJson);
                // The requested name is lower-cased before lookup, so getServerIp("WEBCN") reads
                // the webcn field; a missing field or bad JSON gives an empty string.
                ip = joIp.getString(server.toLowerCase());
            } catch (Exception e) {
            }
        }
        return ip;
    }

}
