/*
 * Stand-in for the smart-home cloud server (not available): what the server does for each TCP request the
 * app's CommandUtils builds. It reads and changes the HomeState, answers the sender under the reply api the
 * app's RequestQueue waits for, and pushes state changes to every connected client. Errors answer the reply api
 * with retcode 1 (2020 = device offline) and the request data. The "pwd" signatures are not checked.
 */
package smarthome;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

final class TcpCommands {
    static final int FAILED = 1, DEVICE_OFFLINE = 2020;

    private final HomeState state;
    private final Consumer<JsonObject> push;

    TcpCommands(HomeState state, Consumer<JsonObject> push) {
        this.state = state;
        this.push = push;
    }

    /** Handles one request line; reply receives the answers meant for the sender only. */
    void handle(String line, Consumer<JsonObject> reply) {
        JsonObject req;
        try {
            req = new JsonParser().parse(line).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String api = Json.str(req, "api");
        JsonObject data = Json.child(req, "data");
        if (api == null) return;
        synchronized (state) {
            try {
                dispatch(api, data, reply);
            } catch (Json.Failure f) {
                reply.accept(Json.envelope(replyApi(api), f.retcode, f.getMessage(), f.data == null ? data : f.data));
            }
        }
    }

    private static String replyApi(String api) {
        if (api.equals("get_gw_dev_list")) return "gw_dev_list";
        if (api.equals("svr_do_scene")) return "gw_send_msg";
        return api + "_return";
    }

    private static JsonObject ok(String api, Object data) {
        return Json.envelope(api, 0, "", data);
    }

    private void dispatch(String api, JsonObject data, Consumer<JsonObject> reply) {
        if (api.equals("app_client_auth")) return;
        if (api.equals("app_ping_svr") || api.equals("gw_ping_svr")) {
            String pong = api.equals("app_ping_svr") ? "svr_ping_app" : "svr_ping_gw";
            reply.accept(ok(pong, Json.obj("gw_mac", Json.str(data, "gw_mac"), "time", Json.now())));
            return;
        }
        if (api.equals("wifi_contrl_cmd")) { // a Wi-Fi device: look it up on every gateway
            for (Gateway gw : state.gateways) {
                if (gw.device(Json.str(data, "did")) != null) exec(gw, data);
            }
            return;
        }
        Gateway gw = Json.need(state.gateway(Json.str(data, "gw_mac")), FAILED, "unknown gateway");
        String did = Json.str(data, "did");
        switch (api) {
            case "get_gw_dev_list":
                reply.accept(ok("gw_dev_list", Json.obj("gw_mac", gw.gw_mac, "dlist", gw.devices)));
                break;
            case "set_dev_info":
                push.accept(ok("set_dev_info_return", setDevInfo(gw, data)));
                break;
            case "del_dev_cmd":
                gw.devices.remove(device(gw, did));
                gw.crons.remove(did);
                gw.irKeys.keySet().removeIf(k -> k.startsWith(did + ":"));
                push.accept(ok("del_dev_cmd_return", Json.obj("gw_mac", gw.gw_mac, "did", did)));
                break;
            case "svr_exe_cmd":
                exec(gw, Json.child(data, "cmd"));
                break;
            case "get_gw_zone_list": { // the zones, then the gateway's built-in default zone ("default")
                List<Gateway.Zone> zlist = new ArrayList<>(gw.zones);
                Gateway.Zone byDefault = new Gateway.Zone();
                byDefault.zid = Gateway.DEFAULT_ZONE;
                byDefault.zname = "default";
                zlist.add(byDefault);
                reply.accept(ok("get_gw_zone_list_return", Json.obj("gw_mac", gw.gw_mac, "zlist", zlist)));
                break;
            }
            case "set_gw_zone":
                push.accept(ok("set_gw_zone_return", setZone(gw, data)));
                break;
            case "del_gw_zone":
                delZone(gw, zone(gw, data));
                push.accept(ok("del_gw_zone_return", Json.obj("gw_mac", gw.gw_mac, "zid", Json.integer(data, "zid", 0))));
                break;
            case "opt_gw_zone": {
                Gateway.Zone z = zone(gw, data);
                z.zstate = Json.integer(data, "zstate", 0);
                reply.accept(ok("opt_gw_zone_return", z));
                break;
            }
            case "get_scene_list":
                reply.accept(ok("get_scene_list_return", Json.obj("gw_mac", gw.gw_mac, "slist", sceneList(gw))));
                break;
            case "get_scene_detail": {
                JsonObject o = Json.tree(scene(gw, data)).getAsJsonObject();
                o.addProperty("gw_mac", gw.gw_mac);
                for (JsonElement e : o.getAsJsonArray("scontent")) named(gw, e.getAsJsonObject());
                reply.accept(ok("get_scene_detail_return", o));
                break;
            }
            case "set_gw_scene":
                push.accept(ok("set_gw_scene_return", Json.obj("gw_mac", gw.gw_mac, "sid", setScene(gw, data).sid)));
                break;
            case "del_scene_item":
                gw.scenes.remove(scene(gw, data));
                push.accept(ok("del_scene_item_return", Json.obj("gw_mac", gw.gw_mac, "sid", Json.integer(data, "sid", 0))));
                break;
            case "del_scene_list":
                gw.scenes.clear();
                push.accept(ok("del_scene_list_return", Json.obj("gw_mac", gw.gw_mac)));
                break;
            case "svr_do_scene": {
                Gateway.Scene s = doScene(gw, scene(gw, data));
                push.accept(ok("gw_send_msg", Json.obj("gw_mac", gw.gw_mac, "type", "scene", "msg_id", s.sid, "sname", s.sname)));
                break;
            }
            case "get_dev_cron":
                reply.accept(ok("get_dev_cron_return", Json.obj("gw_mac", gw.gw_mac, "did", did, "cron", gw.crons(did))));
                break;
            case "set_dev_cron":
                reply.accept(ok("set_dev_cron_return", Json.obj("gw_mac", gw.gw_mac, "did", did, "cron", setCrons(gw, data))));
                break;
            case "del_dev_cron": {
                int cid = Json.integer(data, "cid", 0);
                Json.need(gw.crons(did).removeIf(c -> c.cid == cid), FAILED, "unknown cron");
                countCrons(device(gw, did), gw.crons(did));
                reply.accept(ok("del_dev_cron_return", Json.obj("gw_mac", gw.gw_mac, "did", did, "cid", cid)));
                break;
            }
            case "get_ir_info": {
                int pid = Json.integer(data, "pid", 1);
                reply.accept(ok("get_ir_info_return", Json.obj("gw_mac", gw.gw_mac, "did", did, "sid", Json.str(data, "sid"),
                        "pid", pid, "info", gw.irKeys(did, pid))));
                break;
            }
            case "set_ir_info": {
                List<Gateway.IrKey> keys = setIrKeys(gw, data);
                JsonObject cmd = Json.obj("did", did, "dtype", Json.str(data, "dtype"), "sid", Json.str(data, "sid"),
                        "pid", Json.integer(data, "pid", 1), "info", keys);
                reply.accept(ok("set_ir_info_return", Json.obj("gw_mac", gw.gw_mac, "cmd", cmd)));
                break;
            }
            case "node_in_cmd": {
                String action = Json.str(data, "action");
                gw.nodeInAllowed = "allow".equals(action);
                reply.accept(ok("node_in_cmd_return", Json.obj("gw_mac", gw.gw_mac, "action", action)));
                break;
            }
            default:
                throw new Json.Failure(FAILED, "unsupported api: " + api);
        }
    }

    private static Gateway.Device device(Gateway gw, String did) {
        return Json.need(gw.device(did), FAILED, "unknown device");
    }

    private static Gateway.Zone zone(Gateway gw, JsonObject data) {
        return Json.need(gw.zone(Json.integer(data, "zid", 0)), FAILED, "unknown zone");
    }

    private static Gateway.Scene scene(Gateway gw, JsonObject data) {
        return Json.need(gw.scene(Json.integer(data, "sid", 0)), FAILED, "unknown scene");
    }

    // devices -----------------------------------------------------------------------------------------------

    private static Gateway.Device setDevInfo(Gateway gw, JsonObject data) {
        Gateway.Device d = device(gw, Json.str(data, "did"));
        if (Json.str(data, "dname") != null) d.dname = Json.str(data, "dname");
        d.dzone = Json.integer(data, "dzone", d.dzone);
        Gateway.Zone z = gw.zone(d.dzone);
        if (z != null || Json.str(data, "dzname") != null) d.dzname = z != null ? z.zname : Json.str(data, "dzname");
        JsonElement pinfo = data.get("pinfo");
        if (pinfo != null && pinfo.isJsonArray()) {
            for (JsonElement e : pinfo.getAsJsonArray()) {
                Gateway.Port port = d.port(Json.integer(e.getAsJsonObject(), "pid", 0));
                String pname = Json.str(e.getAsJsonObject(), "pname");
                if (port != null && pname != null) port.pname = pname;
            }
        }
        return d;
    }

    /** svr_exe_cmd: stores the port state, logs it and pushes gw_push_cmd_status. */
    private void exec(Gateway gw, JsonObject cmd) {
        Gateway.Device d = device(gw, Json.str(cmd, "did"));
        Json.need(d.donline != 0, DEVICE_OFFLINE, "device offline");
        Json.need(d.port(Json.integer(cmd, "pid", 1)), FAILED, "unknown port");
        setPort(gw, d, Json.integer(cmd, "pid", 1), answer(gw, d, Json.str(cmd, "pstate")));
    }

    /**
     * The state the device reports for a command: the IR hub (0054) adds its result code (00 = done) after a
     * match (0f00), send (1000) or learn (1100) command; a door lock (000a, 000b) puts it in place of the last
     * byte of a password command (02 normal, 03 one-time, 04 alarm password, 05 open: code, password, time); the
     * others report the command's state as sent. The lock keeps the passwords set (04000000 is the alarm finger,
     * no password): 05 opens with a one-time password once, with a normal or alarm one until its time, else
     * answers 04 (密码非法). 06 clears the one-time passwords, 12 the alarm ones; 0f<uid> deletes that lock user.
     */
    private static String answer(Gateway gw, Gateway.Device d, String pstate) {
        if (pstate == null) return null;
        if (d.dtype.equals("0054") && pstate.matches("(0f00|1000|1100).{4}")) return pstate + "00";
        if (!d.dtype.equals("000a") && !d.dtype.equals("000b")) return pstate;
        List<String> passwords = gw.lockPasswords(d.did);
        if (pstate.startsWith("06")) passwords.removeIf(p -> p.startsWith("03"));
        if (pstate.startsWith("12")) passwords.removeIf(p -> p.startsWith("04"));
        if (pstate.matches("0f.{14}")) gw.lockUsers.removeIf(u -> u.did.equals(d.did) && u.uid.equals(pstate.substring(2, 6)));
        if (!pstate.matches("0[2-5].{14}")) return pstate;
        if (!pstate.startsWith("05") && !pstate.startsWith("04000000")) passwords.add(pstate);
        String pwd = pstate.substring(2, 8);
        boolean opens = !pstate.startsWith("05") || passwords.removeIf(p -> p.startsWith("03" + pwd))
                || passwords.stream().anyMatch(p -> p.startsWith(pwd, 2) && seconds(p) >= seconds(pstate));
        return pstate.substring(0, 14) + (opens ? "00" : "04");
    }

    /** The time a lock command carries (seconds since 1970, hex, after the code and the password). */
    private static long seconds(String pstate) {
        return Long.parseLong(pstate.substring(8), 16);
    }

    private void setPort(Gateway gw, Gateway.Device d, int pid, String pstate) {
        Gateway.Port p = d.port(pid);
        if (p == null || d.donline == 0) return;
        p.pstate = pstate;
        Gateway.DeviceLog log = new Gateway.DeviceLog();
        log.gw_mac = gw.gw_mac;
        log.did = d.did;
        log.dtype = d.dtype;
        log.pid = pid;
        log.pstate = pstate;
        log.happend_time = Json.now();
        gw.logs.add(0, log);
        JsonObject status = Json.obj("did", d.did, "dtype", d.dtype, "sid", d.sid, "pid", pid, "pstate", pstate);
        push.accept(ok("gw_push_cmd_status", Json.obj("gw_mac", gw.gw_mac, "status", status)));
    }

    // zones -------------------------------------------------------------------------------------------------

    private static Gateway.Zone setZone(Gateway gw, JsonObject data) {
        int zid = Json.integer(data, "zid", 0);
        Gateway.Zone z = gw.zone(zid);
        if (z == null) {
            z = new Gateway.Zone();
            z.zid = zid;
            gw.zones.add(z);
        }
        if (Json.str(data, "zname") != null) z.zname = Json.str(data, "zname");
        if (Json.str(data, "zicon") != null) z.zicon = Json.str(data, "zicon");
        for (Gateway.Device d : gw.devices) if (d.dzone == zid) d.dzname = z.zname;
        return z;
    }

    /** Removes the zone; its devices go back to the default zone. */
    private static void delZone(Gateway gw, Gateway.Zone z) {
        gw.zones.remove(z);
        for (Gateway.Device d : gw.devices) {
            if (d.dzone == z.zid) {
                d.dzone = Gateway.DEFAULT_ZONE;
                d.dzname = "默认区域";
            }
        }
    }

    // scenes ------------------------------------------------------------------------------------------------

    private static JsonArray sceneList(Gateway gw) {
        JsonArray list = new JsonArray();
        for (Gateway.Scene s : gw.scenes) {
            list.add(Json.obj("sid", s.sid, "sname", s.sname, "sicon", s.sicon, "is_push_msg", s.is_push_msg,
                    "scron", s.scron.size(), "tri", s.tri));
        }
        return list;
    }

    /** A scene action as the app reads it back: the names and type of its device and port (did, pid). */
    private static void named(Gateway gw, JsonObject action) {
        Gateway.Device d = gw.device(Json.str(action, "did"));
        if (d == null) return;
        Gateway.Port p = d.port(Json.integer(action, "pid", 1));
        action.addProperty("dname", d.dname);
        action.addProperty("dtype", d.dtype);
        action.addProperty("pnum", String.valueOf(d.pnum));
        action.addProperty("pname", p == null ? d.dname : p.pname);
    }

    /** set_gw_scene: updates the scene sid, or adds it (a new sid when the app sends none). */
    private static Gateway.Scene setScene(Gateway gw, JsonObject data) {
        int sid = Json.integer(data, "sid", 0);
        Gateway.Scene s = gw.scene(sid);
        if (s == null) {
            if (sid == 0) {
                sid = 1;
                for (Gateway.Scene other : gw.scenes) sid = Math.max(sid, other.sid + 1);
            }
            s = new Gateway.Scene();
            s.sid = sid;
            gw.scenes.add(s);
        }
        if (Json.str(data, "sname") != null) s.sname = Json.str(data, "sname");
        if (Json.str(data, "sicon") != null) s.sicon = Json.str(data, "sicon");
        s.is_push_msg = Json.integer(data, "is_push_msg", s.is_push_msg);
        s.scontent = array(data, "scontent", s.scontent);
        s.tri = array(data, "tri", s.tri);
        s.scron = array(data, "scron", s.scron);
        return s;
    }

    private static JsonArray array(JsonObject data, String key, JsonArray old) {
        JsonElement e = data.get(key);
        return e == null ? old : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Runs the scene's content in "ord" order (the "sleep" delays are not waited for). */
    private Gateway.Scene doScene(Gateway gw, Gateway.Scene s) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : s.scontent) items.add(e.getAsJsonObject());
        items.sort((a, b) -> Integer.compare(Json.integer(a, "ord", 0), Json.integer(b, "ord", 0)));
        for (JsonObject item : items) {
            Gateway.Device d = gw.device(Json.str(item, "did"));
            if (d != null) setPort(gw, d, Json.integer(item, "pid", 1), Json.str(item, "pstate"));
        }
        return s;
    }

    // device crons and IR keys ------------------------------------------------------------------------------

    /** set_dev_cron: adds or replaces (by cid) the crons sent; cid 0 gets a new id. Returns the crons saved. */
    private static List<Gateway.Cron> setCrons(Gateway gw, JsonObject data) {
        String did = Json.str(data, "did");
        Gateway.Device d = device(gw, did);
        JsonElement sent = Json.need(data.get("cron"), FAILED, "no cron");
        List<Gateway.Cron> list = gw.crons(did);
        List<Gateway.Cron> saved = new ArrayList<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            Gateway.Cron c = Json.GSON.fromJson(e, Gateway.Cron.class);
            if (c.cid == 0) {
                c.cid = 1;
                for (Gateway.Cron other : list) c.cid = Math.max(c.cid, other.cid + 1);
            }
            list.removeIf(old -> old.cid == c.cid);
            list.add(c);
            saved.add(c);
        }
        countCrons(d, list);
        return saved;
    }

    private static void countCrons(Gateway.Device d, List<Gateway.Cron> list) {
        for (Gateway.Port p : d.pinfo) {
            p.pcron = 0;
            for (Gateway.Cron c : list) if (c.pid == p.pid) p.pcron++;
        }
    }

    /** set_ir_info carries only the changed keys: they replace the stored keys with the same code. */
    private static List<Gateway.IrKey> setIrKeys(Gateway gw, JsonObject data) {
        String did = device(gw, Json.str(data, "did")).did;
        List<Gateway.IrKey> keys = gw.irKeys(did, Json.integer(data, "pid", 1));
        JsonElement info = data.get("info");
        if (info != null && info.isJsonArray()) {
            for (JsonElement e : info.getAsJsonArray()) {
                Gateway.IrKey k = Json.GSON.fromJson(e, Gateway.IrKey.class);
                keys.removeIf(old -> old.code.equals(k.code));
                keys.add(k);
            }
        }
        return keys;
    }
}
