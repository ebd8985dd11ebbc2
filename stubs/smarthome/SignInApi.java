/*
 * Stand-in for the sign-in services the app reaches by absolute URL (not available), served on the HTTP port:
 * WeChat's OAuth API over the WeChat accounts it holds (authorize issues a one-time code for an account, as the
 * WeChat client hands it to WXEntryActivity; sns/oauth2/access_token trades an issued code for a token,
 * sns/userinfo answers the profile behind a token) and QQ's graph API oauth2.0/me, which answers the openid and
 * unionid behind an access token the QQ SDK stand-in (com.tencent.tauth.Tencent) issued.
 * Errors answer as the services do: {"errcode","errmsg"} for WeChat, callback( {"error",...} ); for QQ.
 */
package smarthome;

import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SignInApi {
    private final Map<String, WeChatUser> codes = new HashMap<>();
    private final Map<String, WeChatUser> tokens = new HashMap<>();

    /** A WeChat account: its openid for the app, the unionid across apps, and its profile. */
    public static final class WeChatUser {
        public final String openid = newId(), unionid = newId(), nickname, sex, headimgurl;

        public WeChatUser(String nickname, String sex, String headimgurl) {
            this.nickname = nickname;
            this.sex = sex;
            this.headimgurl = headimgurl;
        }
    }

    /** The person confirms the sign-in in WeChat: a one-time code for [user] (what WXEntryActivity gets as "code"). */
    public synchronized String authorize(WeChatUser user) {
        String code = newId();
        codes.put(code, user);
        return code;
    }

    boolean serves(String path) {
        return path.endsWith("/sns/oauth2/access_token") || path.endsWith("/sns/userinfo") || path.endsWith("/oauth2.0/me");
    }

    synchronized String answer(String path, Map<String, String> q) {
        if (path.endsWith("/oauth2.0/me")) {
            String appId = Tencent.appIdOf(q.get("access_token"));
            return "callback( " + Json.GSON.toJson(appId == null ? Json.obj("error", 100016, "error_description", "access token check failed")
                    : Json.obj("client_id", appId, "openid", Tencent.STAND_IN_OPENID, "unionid", Tencent.STAND_IN_UNIONID)) + " );";
        }
        if (path.endsWith("/sns/oauth2/access_token")) {
            WeChatUser u = codes.remove(String.valueOf(q.get("code")));
            if (u == null) return Json.GSON.toJson(Json.obj("errcode", 40029, "errmsg", "invalid code"));
            String token = newId();
            tokens.put(token, u);
            return Json.GSON.toJson(Json.obj("access_token", token, "expires_in", 7200, "refresh_token", newId(), "openid", u.openid,
                    "scope", "snsapi_userinfo", "unionid", u.unionid));
        }
        WeChatUser u = tokens.get(String.valueOf(q.get("access_token")));
        if (u == null || !u.openid.equals(q.get("openid"))) return Json.GSON.toJson(Json.obj("errcode", 40001, "errmsg", "invalid credential"));
        return Json.GSON.toJson(u);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
