/**
 * Stand-in for com.tencent.connect.UserInfo (Tencent QQ SDK, not on Maven Central): getUserInfo answers
 * (on the main thread) the profile of the stand-in QQ account behind the token's openid, as the JSON
 * object QQ gives (ret, msg, nickname, gender, figureurl_qq_1, figureurl_qq_2); without a valid session
 * it answers onError.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(100030, "token invalid", "no valid QQ session"));
                }
            });
            return;
        }
        String face = "http://qzapp.qlogo.cn/qzapp/" + token.getAppId() + "/" + token.getOpenId();
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("msg", "");
            answer.put("nickname", "QQ用户");
            answer.put("gender", "男");
            answer.put("figureurl_qq_1", face + "/40");
            answer.put("figureurl_qq_2", face + "/100");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }
}
