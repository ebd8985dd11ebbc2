/*
 * Stand-in for the smart-home cloud server (not available): the HTTP side of the app's APIService.
 * Form POSTs to index.php?m=g2&c=<user|device|system>&a=<name> answer {retcode, retmsg, data}, with data in the
 * shape of the entity the Retrofit method names (User with gw_list, GwAddr, GwInfo, DeviceCamera, ...).
 * Also serves the home-adv POST, the weather/ip GETs that APIService declares with absolute URLs (answered from the
 * state's weather and IP places) and hands the WeChat/QQ sign-in paths to SignInApi.
 * Loopback only. Retcodes follow base/net/ErrorCode.kt.
 */
package smarthome;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

final class HttpApi {
    static final int OK = 0, POST_WRONG = 701, GW_TAKEN = 704, NO_DEV = 705, WRONG = 706, NO_AUTH = 707;
    private static final int LOG_PAGE_SIZE = 20;

    private final HomeState state;
    private final Consumer<JsonObject> push;
    private final IntSupplier tcpPort;
    private final SignInApi signIn;
    private final HttpServer server;

    HttpApi(int port, HomeState state, SignInApi signIn, Consumer<JsonObject> push, IntSupplier tcpPort) throws IOException {
        this.state = state;
        this.signIn = signIn;
        this.push = push;
        this.tcpPort = tcpPort;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
    }

    int getPort() {
        return server.getAddress().getPort();
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Map<String, String> f = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) f.putAll(parseForm(readBody(ex.getRequestBody())));
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/getip.aspx")) { // the caller's own address and the place it lies in
                String ip = ex.getRemoteAddress().getAddress().getHostAddress(), place;
                synchronized (state) {
                    place = state.ipCities.getOrDefault(ip, "");
                }
                send(ex, 200, "text/plain", "ip:" + ip + " address:" + place);
            } else if (path.endsWith("/weather_mini")) {
                HomeState.Weather w;
                synchronized (state) {
                    w = state.weather.get(String.valueOf(f.get("city")));
                }
                JsonObject answer = w == null ? Json.obj("status", 1002, "desc", "invilad-citykey") : Json.obj("weatherinfo",
                        Json.obj("city", f.get("city"), "st1", w.temp, "weather1", w.text));
                send(ex, 200, "application/json", Json.GSON.toJson(answer));
            } else if (path.endsWith("/getIpInfo2.php")) {
                String city;
                synchronized (state) {
                    city = state.ipCities.get(String.valueOf(f.get("ip")));
                }
                JsonObject answer = city == null ? Json.obj("code", 1) : Json.obj("code", 0, "data", Json.obj("ip", f.get("ip"), "city", city));
                send(ex, 200, "application/json", Json.GSON.toJson(answer));
            } else if (signIn.serves(path)) {
                send(ex, 200, "application/json", signIn.answer(path, f));
            } else if (path.endsWith(".apk")) { // an app update package (DownService downloads it)
                // Answers with a short text body under the package content type rather than an
                // installable package file, so a download completes but carries no real app
                // update, unlike a real update server.
                send(ex, 200, "application/vnd.android.package-archive", "stand-in package " + path);
            } else if (path.endsWith("/index.php")) {
                JsonObject answer;
                synchronized (state) {
                    try {
                        answer = Json.envelope(null, OK, "", call(f.get("c") + "/" + f.get("a"), f));
                    } catch (Json.Failure e) {
                        answer = Json.envelope(null, e.retcode, e.getMessage(), e.data);
                    }
                }
                send(ex, 200, "application/json", Json.GSON.toJson(answer));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } finally {
            ex.close();
        }
    }

    /** Serves one index.php action and returns its data; failures throw Json.Failure. */
    private Object call(String action, Map<String, String> f) {
        switch (action) {
            case "user/ycLogin": return ycLogin(f);
            case "user/login": return login(f);
            case "user/getUserName": {
                JsonArray list = new JsonArray();
                String ids = "," + f.get("userid") + ",";
                for (HomeState.User u : state.users) if (f.get("userid") == null || ids.contains("," + u.userid + ",")) list.add(userJson(u));
                return list;
            }
            case "user/getAuth":
            case "user/getCamAuth": return applyAuth(f);
            case "user/allowAuth": return allowAuth(f);
            case "user/switchAuth": return switchAuth(f);
            case "user/gwAdmin": return gwAdmin(gateway(f, "dev_mac"));
            case "user/delGwAdmin": {
                Gateway gw = gateway(f, "dev_mac");
                Json.need(isAdmin(gw, f.get("admin_id")), NO_AUTH, "权限不足");
                HomeState.User u = user(f, "userid");
                u.links.remove(Json.need(u.link(gw.gw_mac), WRONG, "用户未授权"));
                return "";
            }
            case "user/allowCamAuth":
            case "device/camAuth": return camAuth(f);
            case "user/mirrorLogin": gateway(f, "gw_mac"); return "";
            case "device/addGw": return addGw(f);
            case "device/gwList": return gwInfos(user(f, "userid"));
            case "device/modGw": {
                Gateway gw = gateway(f, "gw_mac");
                Json.need(user(f, "userid").link(gw.gw_mac), NO_AUTH, "权限不足");
                if (f.get("gw_name") != null) gw.gw_name = f.get("gw_name");
                return gwAddr(gw);
            }
            case "device/delGw": {
                HomeState.User u = user(f, "userid");
                u.links.remove(Json.need(u.link(String.valueOf(f.get("gw_mac"))), NO_DEV, "unknown gateway"));
                return "";
            }
            case "device/svrLink": return gwAddr(gateway(f, "gw_mac"));
            case "device/initandroidgw": return Json.obj("dev_mac", f.get("dev_mac"), "svr_addr", "127.0.0.1", "gw_port", tcpPort.getAsInt());
            case "device/getFId": return nextLockUser(f);
            case "device/getLockUser": {
                JsonArray list = new JsonArray();
                for (Gateway.LockUser lu : gateway(f, "gw_mac").lockUsers) if (lu.did.equals(f.get("did"))) list.add(Json.tree(lu));
                return list;
            }
            case "device/addLockUser": return addLockUser(f);
            case "device/getDevLog": return devLogs(gateway(f, "gw_mac"), f.get("did"), parseInt(f.get("pid"), 0), parseInt(f.get("page"), 0));
            case "device/addCam": return addCam(f);
            case "device/camList": return cameras("userid", f.get("userid"));
            case "device/camAdminList": return cameras("dev_mac", f.get("dev_mac"));
            case "device/delCamAdmin":
                Json.need(state.cameras.removeIf(c -> c.dev_mac.equals(f.get("dev_mac")) && c.userid.equals(f.get("del_userid"))),
                        NO_DEV, "unknown camera user");
                return "";
            case "device/modCam": {
                HomeState.Camera found = null;
                for (HomeState.Camera c : state.cameras) if (c.dev_mac.equals(f.get("dev_mac"))) updateCam(found = c, f);
                Json.need(found, NO_DEV, "unknown camera");
                return "";
            }
            case "device/delCam": return delCam(f);
            case "device/addWFDev": return saveWFDev(f, true);
            case "device/modWFDev": saveWFDev(f, false); return ""; // APIService.modWFDev reads BaseRespone<String>
            case "device/wfDevList": return gateway(f, "gw_mac").wifiDevices;
            case "device/delWFDev":
                Json.need(gateway(f, "gw_mac").wifiDevices.removeIf(d -> d.did.equals(f.get("dev_mac"))), NO_DEV, "unknown device");
                return "";
            case "system/initApp": return state.app;
            case "adv/zjzlAdv":
                return Json.obj("adv_num", 0, "adv_content", new JsonArray());
            default:
                throw new Json.Failure(POST_WRONG, "unknown action " + action);
        }
    }

    private Gateway gateway(Map<String, String> f, String key) {
        return Json.need(state.gateway(f.get(key)), NO_DEV, "unknown gateway");
    }

    private HomeState.User user(Map<String, String> f, String key) {
        return Json.need(state.user(String.valueOf(f.get(key))), POST_WRONG, "unknown user");
    }

    private boolean isAdmin(Gateway gw, String userid) {
        HomeState.User admin = state.admin(gw);
        return admin != null && admin.userid.equals(userid);
    }

    // users -------------------------------------------------------------------------------------------------

    /** Account login: the app posts the account name, the MD5 hex of the password and the type "yc". */
    private JsonObject ycLogin(Map<String, String> f) {
        String name = Json.need(first(f, "user_name", "name", "username", "account", "userid"), POST_WRONG, "缺少账号");
        String pwd = Json.need(first(f, "password", "pwd", "user_pwd", "upwd"), POST_WRONG, "缺少密码");
        HomeState.User u = state.userByName(name);
        Json.need(u != null && u.passwordMd5 != null && u.passwordMd5.equalsIgnoreCase(pwd), WRONG, "账号或密码错误");
        return userJson(u);
    }

    /** Third-party login (WeChat/QQ): finds or creates the user by userid/unionid. */
    private JsonObject login(Map<String, String> f) {
        String userid = Json.need(first(f, "userid", "unionid"), POST_WRONG, "缺少userid");
        HomeState.User u = state.user(userid);
        if (u == null) {
            u = new HomeState.User();
            u.id = state.users.size() + 1;
            u.userid = userid;
            u.user_type = first(f, "user_type", "type");
            state.users.add(u);
        }
        if (first(f, "user_name", "name", "nickname") != null) u.user_name = first(f, "user_name", "name", "nickname");
        if (first(f, "user_icon", "icon", "headimgurl") != null) u.user_icon = first(f, "user_icon", "icon", "headimgurl");
        if (first(f, "user_gender", "gender", "sex") != null) u.user_gender = first(f, "user_gender", "gender", "sex");
        return userJson(u);
    }

    /** getAuth/getCamAuth: a user asks the administrator for access; delivered as an auth_apply push. */
    private String applyAuth(Map<String, String> f) {
        JsonObject apply = new JsonObject();
        for (String k : new String[]{"userid", "user_name", "user_type", "user_icon", "gw_mac", "gw_name", "lev", "exp_time",
                "dev_id", "dev_mac", "dev_name", "dev_type"}) {
            if (f.get(k) != null) apply.addProperty(k, f.get(k));
        }
        Gateway gw = state.gateway(f.get("gw_mac"));
        if (gw != null && f.get("gw_name") == null) apply.addProperty("gw_name", gw.gw_name);
        apply.addProperty("adm_user_id", f.get("admin_id"));
        apply.addProperty("title", "授权申请");
        apply.addProperty("notice", f.get("user_name") + " 申请使用权限");
        apply.addProperty("happend_time", Json.now());
        push.accept(Json.envelope("auth_apply", OK, "", apply));
        return "";
    }

    /** allowAuth: the administrator grants the gateway (lev, exp_time) to the one of userid/admin_id without access yet. */
    private JsonObject allowAuth(Map<String, String> f) {
        Gateway gw = gateway(f, "gw_mac");
        HomeState.User a = state.user(String.valueOf(f.get("userid"))), b = state.user(String.valueOf(f.get("admin_id")));
        HomeState.User grantee = a != null && a.link(gw.gw_mac) == null ? a : b != null && b.link(gw.gw_mac) == null ? b : null;
        HomeState.Link l = new HomeState.Link(gw.gw_mac, Math.max(1, parseInt(f.get("lev"), 1)));
        if (f.get("exp_time") != null) l.exp_time = f.get("exp_time");
        Json.need(!expired(l.exp_time), WRONG, "授权已过期");
        Json.need(grantee, WRONG, "用户不存在或已授权").links.add(l);
        return gwAddr(gw);
    }

    /** switchAuth: the scanning user (userid) takes over the administration of dev_mac from admin_id. */
    private String switchAuth(Map<String, String> f) {
        Gateway gw = gateway(f, "dev_mac");
        HomeState.User u = user(f, "userid");
        Json.need(isAdmin(gw, f.get("admin_id")), NO_AUTH, "权限不足");
        state.admin(gw).link(gw.gw_mac).lev = 1;
        if (u.link(gw.gw_mac) == null) u.links.add(new HomeState.Link(gw.gw_mac, 0));
        u.link(gw.gw_mac).lev = 0;
        return "";
    }

    private JsonArray gwAdmin(Gateway gw) {
        HomeState.User admin = state.admin(gw);
        JsonArray list = new JsonArray();
        for (HomeState.User u : state.users) {
            HomeState.Link l = u.link(gw.gw_mac);
            if (l == null) continue;
            list.add(Json.obj("userid", u.userid, "user_name", u.user_name, "user_type", u.user_type, "lev", l.lev,
                    "dev_mac", gw.gw_mac, "dev_name", gw.gw_name, "admin_id", admin == null ? "" : admin.userid,
                    "admin_type", admin == null ? "" : admin.user_type, "sign", ""));
        }
        return list;
    }

    // gateways, locks and logs ------------------------------------------------------------------------------

    /** addGw: the first user to add a gateway becomes its administrator; later ones get 704 with the admin. */
    private JsonObject addGw(Map<String, String> f) {
        HomeState.User u = user(f, "userid");
        Gateway gw = gateway(f, "gw_mac");
        if (state.admin(gw) != null) throw new Json.Failure(GW_TAKEN, "该控制器已被添加", gwAddr(gw));
        if (f.get("gw_name") != null && !f.get("gw_name").isEmpty()) gw.gw_name = f.get("gw_name");
        u.links.remove(u.link(gw.gw_mac));
        u.links.add(new HomeState.Link(gw.gw_mac, 0));
        return gwAddr(gw);
    }

    /** getFId: the next free lock user id (4 digits, as lock commands carry it) for the lock. */
    private Gateway.LockUser nextLockUser(Map<String, String> f) {
        Gateway gw = gateway(f, "gw_mac");
        Gateway.LockUser next = new Gateway.LockUser();
        next.gw_mac = gw.gw_mac;
        next.did = f.get("did");
        next.dtype = Json.need(gw.device(next.did), NO_DEV, "unknown device").dtype;
        int max = 0;
        for (Gateway.LockUser lu : gw.lockUsers) if (lu.did.equals(next.did)) max = Math.max(max, parseInt(lu.uid, 0));
        next.uid = String.format("%04d", max + 1);
        return next;
    }

    private String addLockUser(Map<String, String> f) {
        Gateway gw = gateway(f, "gw_mac");
        Json.need(gw.device(f.get("did")), NO_DEV, "unknown device");
        Gateway.LockUser lu = new Gateway.LockUser();
        lu.gw_mac = gw.gw_mac;
        lu.did = f.get("did");
        lu.dtype = f.get("dtype");
        lu.pid = parseInt(f.get("pid"), 1);
        lu.uid = Json.need(first(f, "uid"), POST_WRONG, "缺少uid");
        lu.utype = f.get("utype");
        lu.uname = f.get("uname");
        lu.exp_time = f.get("exp_time");
        gw.lockUsers.removeIf(old -> old.did.equals(lu.did) && old.uid.equals(lu.uid));
        gw.lockUsers.add(lu);
        return "";
    }

    /** getDevLog: the logs of the device's port pid (all ports when 0), newest first, LOG_PAGE_SIZE per page from page 0. */
    private static JsonArray devLogs(Gateway gw, String did, int pid, int page) {
        JsonArray list = new JsonArray();
        int skip = page * LOG_PAGE_SIZE;
        for (Gateway.DeviceLog log : gw.logs) {
            if (log.did.equals(did) && (pid == 0 || log.pid == pid) && skip-- <= 0 && list.size() < LOG_PAGE_SIZE) list.add(Json.tree(log));
        }
        return list;
    }

    // cameras and Wi-Fi devices -----------------------------------------------------------------------------

    private String addCam(Map<String, String> f) {
        HomeState.User u = user(f, "userid");
        String mac = Json.need(first(f, "dev_mac"), POST_WRONG, "缺少dev_mac");
        for (HomeState.Camera c : state.cameras) Json.need(!c.dev_mac.equals(mac), GW_TAKEN, "该摄像机已被添加");
        HomeState.Camera c = new HomeState.Camera();
        c.dev_mac = mac;
        c.dev_type = f.get("dev_type");
        c.dev_id = f.get("dev_id");
        c.userid = u.userid;
        c.user_type = u.user_type;
        c.user_name = u.user_name;
        c.lev = parseInt(f.get("lev"), 1);
        updateCam(c, f);
        state.cameras.add(c);
        return "";
    }

    private static void updateCam(HomeState.Camera c, Map<String, String> f) {
        if (f.get("dev_name") != null) c.dev_name = f.get("dev_name");
        if (f.get("dev_user") != null) c.dev_user = f.get("dev_user");
        if (f.get("dev_pwd") != null) c.dev_pwd = f.get("dev_pwd");
        if (f.get("dev_ip") != null) c.dev_ip = f.get("dev_ip");
        c.dev_port = parseInt(f.get("dev_port"), c.dev_port);
    }

    private JsonArray cameras(String field, String value) {
        JsonArray list = new JsonArray();
        for (HomeState.Camera c : state.cameras) {
            if (expired(c.exp_time)) continue; // a share past its exp_time is no longer listed, as gateway grants
            JsonObject o = Json.tree(c).getAsJsonObject();
            if (String.valueOf(value).equals(Json.str(o, field))) list.add(o);
        }
        return list;
    }

    /** camAuth/allowCamAuth: shares the camera dev_mac with userid at level lev. */
    private String camAuth(Map<String, String> f) {
        HomeState.User u = user(f, "userid");
        HomeState.Camera owner = firstCamera(f.get("dev_mac"));
        state.cameras.removeIf(c -> c.dev_mac.equals(owner.dev_mac) && c.userid.equals(u.userid));
        HomeState.Camera share = Json.GSON.fromJson(Json.tree(owner), HomeState.Camera.class);
        share.userid = u.userid;
        share.user_type = u.user_type;
        share.user_name = u.user_name;
        share.lev = parseInt(f.get("lev"), 0);
        share.exp_time = f.get("exp_time");
        state.cameras.add(share);
        return "";
    }

    private HomeState.Camera firstCamera(String mac) {
        for (HomeState.Camera c : state.cameras) if (c.dev_mac.equals(mac)) return c;
        throw new Json.Failure(NO_DEV, "unknown camera");
    }

    /** delCam: the user who added the camera removes it for everyone, another user only their share. */
    private String delCam(Map<String, String> f) {
        String mac = f.get("dev_mac");
        boolean all = firstCamera(mac).userid.equals(f.get("userid"));
        state.cameras.removeIf(c -> c.dev_mac.equals(mac) && (all || c.userid.equals(f.get("userid"))));
        return "";
    }

    private JsonObject saveWFDev(Map<String, String> f, boolean add) {
        // a voice-gateway box (dtype 0001) is added with gw_mac = its own dev_mac: it becomes a gateway the user administers
        if (add && "0001".equals(f.get("dtype")) && state.gateway(f.get("gw_mac")) == null
                && String.valueOf(f.get("gw_mac")).equalsIgnoreCase(f.get("dev_mac"))) {
            Gateway box = new Gateway(f.get("dev_mac"), f.get("dname"));
            box.app_port = tcpPort.getAsInt();
            user(f, "userid").links.add(new HomeState.Link(box.gw_mac, 0));
            state.gateways.add(box);
        }
        Gateway gw = gateway(f, "gw_mac");
        Gateway.Device d = null;
        for (Gateway.Device w : gw.wifiDevices) if (w.did.equals(f.get("dev_mac"))) d = w;
        if (d == null) {
            Json.need(add, NO_DEV, "unknown device");
            d = new Gateway.Device();
            d.did = d.sid = Json.need(first(f, "dev_mac"), POST_WRONG, "缺少dev_mac");
            d.gw_mac = gw.gw_mac;
            gw.wifiDevices.add(d);
        }
        d.dname = f.get("dname");
        d.dtype = f.get("dtype");
        d.dzone = parseInt(f.get("zid"), Gateway.DEFAULT_ZONE);
        d.dzname = f.get("zname");
        Gateway.Port[] ports = f.get("pinfo") == null ? null : Json.GSON.fromJson(f.get("pinfo"), Gateway.Port[].class);
        if (ports != null) {
            d.pinfo.clear();
            for (Gateway.Port p : ports) d.pinfo.add(p);
        }
        d.pnum = parseInt(f.get("pnum"), d.pinfo.size());
        return gwAddr(gw);
    }

    // shapes ------------------------------------------------------------------------------------------------

    private JsonObject userJson(HomeState.User u) {
        JsonObject o = Json.GSON.toJsonTree(u).getAsJsonObject();
        o.add("gw_list", gwInfos(u));
        return o;
    }

    /** The user's gateways; a grant past its exp_time (a trial's, lev 4, or any other) is no longer among them. */
    private JsonArray gwInfos(HomeState.User u) {
        JsonArray list = new JsonArray();
        for (HomeState.Link l : u.links) {
            Gateway gw = state.gateway(l.gw_mac);
            if (gw != null && !expired(l.exp_time)) {
                list.add(Json.obj("gw_mac", gw.gw_mac, "gw_name", gw.gw_name, "lev", l.lev, "exp_time", l.exp_time,
                        "svr_addr", gw.svr_addr, "app_port", gw.app_port));
            }
        }
        return list;
    }

    private JsonObject gwAddr(Gateway gw) {
        HomeState.User admin = state.admin(gw);
        return Json.obj("svr_addr", gw.svr_addr, "app_port", gw.app_port, "gw_mac", gw.gw_mac,
                "admin_id", admin == null ? "" : admin.userid, "admin_name", admin == null ? "" : admin.user_name,
                "admin_type", admin == null ? "" : admin.user_type);
    }

    /** Whether a grant's or share's exp_time (seconds since 1970; 0: no end) has passed. */
    private static boolean expired(String exp_time) {
        return parseInt(exp_time, 0) != 0 && parseInt(exp_time, 0) <= System.currentTimeMillis() / 1000;
    }

    // plumbing ----------------------------------------------------------------------------------------------

    private static String first(Map<String, String> f, String... keys) {
        for (String k : keys) if (f.get(k) != null && !f.get(k).isEmpty()) return f.get(k);
        return null;
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> parseForm(String s) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
