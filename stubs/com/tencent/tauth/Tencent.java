/**
 * Stand-in for com.tencent.tauth.Tencent (Tencent QQ SDK, not on Maven Central). There is no QQ client or
 * QQ server here: login() authorises a stand-in QQ account at once and answers through the IUiListener
 * (posted to the main thread, as the SDK answers after its authorisation screen) with the JSON object the
 * SDK gives: ret, openid, access_token (new for each login), pay_token, expires_in. The token and openid
 * the app then sets are kept in the QQToken that com.tencent.connect.UserInfo reads. The tokens it issued are
 * known to QQ's graph API stand-in (smarthome.SignInApi, oauth2.0/me) through appIdOf.
 */
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Tencent {
    /** The openid of the stand-in QQ account, the same for every app id. */
    public static final String STAND_IN_OPENID = "0A1B2C3D4E5F60718293A4B5C6D7E8F9";
    /** The unionid of the stand-in QQ account (the same account across apps). */
    public static final String STAND_IN_UNIONID = "UID_5E6F7A8B9C0D1E2F3A4B5C6D7E8F9A0B";
    /** The app id each issued access token was issued for. */
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();
    /** Seconds an access token lasts (90 days, like QQ's). */
    static final String EXPIRES_IN = "7776000";

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Fragment fragment, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", STAND_IN_OPENID);
            String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            ISSUED.put(accessToken, token.getAppId());
            answer.put("access_token", accessToken);
            answer.put("pay_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            answer.put("expires_in", EXPIRES_IN);
            answer.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    /** The app id an access token login issued was issued for (to the stand-in account), or null for any other token. */
    public static String appIdOf(String accessToken) {
        return accessToken == null ? null : ISSUED.get(accessToken);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /**
     * The SDK's login screen answers through the activity result; this login answers directly, so no
     * activity result belongs to it: always false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
