/*
 * Stand-in for the smart-home cloud server (not available): the whole in-memory state the server keeps,
 * i.e. the user accounts (with their gateway links), the gateways and the cameras, the app version it offers, the
 * places of IP addresses and the weather per city, plus the seeded demo state.
 * Every reader and writer synchronizes on this object.
 */
package smarthome;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HomeState {
    public final List<User> users = new ArrayList<>();
    public final List<Gateway> gateways = new ArrayList<>();
    public final List<Camera> cameras = new ArrayList<>();
    /** The app version the server offers (initApp); publishing a newer one offers the update. */
    public final AppVersion app = new AppVersion();
    /** The city an IP address lies in (the IP lookup services). */
    public final Map<String, String> ipCities = new HashMap<>();
    /** The weather of each city (the weather service). */
    public final Map<String, Weather> weather = new HashMap<>();

    public User user(String userid) {
        for (User u : users) if (u.userid.equals(userid)) return u;
        return null;
    }

    public User userByName(String name) {
        for (User u : users) if (name.equals(u.user_name) || name.equals(u.userid)) return u;
        return null;
    }

    /** Gateway MACs are compared ignoring case (the app lower-cases scanned MACs). */
    public Gateway gateway(String gwMac) {
        if (gwMac == null) return null;
        for (Gateway g : gateways) if (g.gw_mac.equalsIgnoreCase(gwMac)) return g;
        return null;
    }

    /** The user holding lev 0 (administrator) on the gateway, or null. */
    public User admin(Gateway gw) {
        for (User u : users) {
            Link l = u.link(gw.gw_mac);
            if (l != null && l.lev == 0) return u;
        }
        return null;
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class User {
        public int id;
        public String userid, user_name, user_gender = "", user_icon = "", user_loc = "", user_tel = "", user_email = "", user_type;
        /** MD5 hex of the password (what ycLogin sends); not serialized. */
        public transient String passwordMd5;
        public final transient List<Link> links = new ArrayList<>();

        public Link link(String gwMac) {
            for (Link l : links) if (l.gw_mac.equalsIgnoreCase(gwMac)) return l;
            return null;
        }
    }

    /** A user's access to a gateway: lev 0 = administrator, higher = granted user. */
    public static final class Link {
        public String gw_mac;
        public int lev;
        public String exp_time = "0";

        public Link(String gwMac, int lev) {
            this.gw_mac = gwMac;
            this.lev = lev;
        }
    }

    /** One camera as seen by one user (the app's DeviceCamera: an owner row plus one row per share). */
    public static final class Camera {
        public String dev_mac, dev_name, dev_type, dev_id, dev_ip = "";
        public int dev_port = 8080;
        public String dev_user = "", dev_pwd = "";
        public int lev = 1;
        public String userid, user_type, user_name;
        /** A share's end (seconds since 1970; 0 or none: no end). */
        public String exp_time = "0";
    }

    /** An app version as initApp answers it; the app's own is version code 1, "1.0". */
    public static final class AppVersion {
        public int latest_version = 1;
        public String version_name = "1.0", download_url = "", pwd = "";
        public List<String> update_content = new ArrayList<>();
    }

    /** A city's weather: the temperature in ℃ and the weather's words (晴, 多云, ...). */
    public static final class Weather {
        public final int temp;
        public final String text;

        public Weather(int temp, String text) {
            this.temp = temp;
            this.text = text;
        }
    }

    /** The demo state: user demo/123456 owning one gateway with six devices, two zones and one scene. */
    public static HomeState demo() {
        HomeState s = new HomeState();
        User u = new User();
        u.id = 1;
        u.userid = "10001";
        u.user_name = "demo";
        u.user_type = "yc";
        u.passwordMd5 = md5("123456");
        s.users.add(u);

        Gateway gw = new Gateway("00124B0001A2B3C4", "智能控制器");
        s.gateways.add(gw);
        u.links.add(new Link(gw.gw_mac, 0));

        gw.zones.add(seed("{zid:1001, zname:'客厅'}", Gateway.Zone.class));
        gw.zones.add(seed("{zid:1002, zname:'卧室'}", Gateway.Zone.class));

        gw.addDevice("00124b0011000001", "1001", "二路开关", "0100", 1001, "左键", "00", "右键", "00");
        gw.addDevice("00124b0011000002", "1002", "插座", "0056", 1001, "插座", "00");
        gw.addDevice("00124b0011000003", "1003", "变色灯", "0058", 1002, "变色灯", "ffffff00");
        gw.addDevice("00124b0011000004", "1004", "智能窗帘", "0202", 1002, "窗帘", "00");
        gw.addDevice("00124b0011000005", "1005", "红外转发器", "0054", 1001,
                "空调", "10000100", "电视", "00", "机顶盒", "00", "投影仪", "00", "自定义", "00");
        gw.addDevice("00124b0011000006", "1006", "指纹锁", "000b", Gateway.DEFAULT_ZONE, "门锁", "00");

        gw.scenes.add(seed("{sid:1, sname:'回家', sicon:'back_home', is_push_msg:1, tri:[], scron:[], scontent:["
                + "{ord:1, did:'00124b0011000001', pid:1, pstate:'01', sleep:0},"
                + "{ord:2, did:'00124b0011000004', pid:1, pstate:'01', sleep:0}]}", Gateway.Scene.class));
        gw.irKeys("00124b0011000005", 5).add(seed("{code:'1', name:'开关', state:1}", Gateway.IrKey.class));
        gw.lockUsers.add(seed("{gw_mac:'00124B0001A2B3C4', did:'00124b0011000006', dtype:'000b', pid:1, uid:'0001',"
                + " uname:'爸爸', utype:'01', exp_time:'00000000'}", Gateway.LockUser.class));
        s.cameras.add(seed("{dev_mac:'cam0000000001', dev_name:'门口摄像机', dev_type:'9970', dev_id:'5960226', dev_ip:'',"
                + " dev_port:8080, dev_user:'', dev_pwd:'', lev:1, userid:'10001', user_type:'yc', user_name:'demo'}", Camera.class));
        return s;
    }

    /** Parses a lenient JSON literal (single quotes, bare names) into one seed object. */
    private static <T> T seed(String json, Class<T> type) {
        return Json.GSON.fromJson(json, type);
    }
}
