/*
 * Stand-in for the smart-home cloud/gateway server (not available): the in-memory model of one gateway
 * (its devices with ports, zones, scenes, device crons, learned IR keys, lock users and device logs).
 * Field names are the JSON names the app uses (base/entity/*.kt), so Gson writes these objects as they are.
 */
package smarthome;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Gateway {
    public static final int DEFAULT_ZONE = 1000000000;

    public String gw_mac;
    public String gw_name;
    public String svr_addr = "127.0.0.1";
    public int app_port;
    /** True between node_in_cmd "allow" and "disallow" (the gateway accepts new devices). */
    public boolean nodeInAllowed;

    public final List<Device> devices = new ArrayList<>();
    /** Wi-Fi devices the app registers over HTTP (addWFDev); wfDevList merges them into the device list. */
    public final List<Device> wifiDevices = new ArrayList<>();
    public final List<Zone> zones = new ArrayList<>();
    public final List<Scene> scenes = new ArrayList<>();
    /** Device crons by did. */
    public final Map<String, List<Cron>> crons = new LinkedHashMap<>();
    /** Learned IR keys by "did:pid". */
    public final Map<String, List<IrKey>> irKeys = new LinkedHashMap<>();
    public final List<LockUser> lockUsers = new ArrayList<>();
    /** The passwords set on each lock (by did): the lock command that set it (02 normal, 03 one-time, 04 alarm; password, time). */
    public final Map<String, List<String>> lockPasswords = new LinkedHashMap<>();
    public final List<DeviceLog> logs = new ArrayList<>();

    public Gateway(String gwMac, String gwName) {
        this.gw_mac = gwMac;
        this.gw_name = gwName;
    }

    public Device device(String did) {
        for (Device d : devices) if (d.did.equals(did)) return d;
        for (Device d : wifiDevices) if (d.did.equals(did)) return d;
        return null;
    }

    public Zone zone(int zid) {
        for (Zone z : zones) if (z.zid == zid) return z;
        return null;
    }

    public Scene scene(int sid) {
        for (Scene s : scenes) if (s.sid == sid) return s;
        return null;
    }

    public List<Cron> crons(String did) {
        return crons.computeIfAbsent(did, k -> new ArrayList<>());
    }

    public List<String> lockPasswords(String did) {
        return lockPasswords.computeIfAbsent(did, k -> new ArrayList<>());
    }

    public List<IrKey> irKeys(String did, int pid) {
        return irKeys.computeIfAbsent(did + ":" + pid, k -> new ArrayList<>());
    }

    public Device addDevice(String did, String sid, String dname, String dtype, int zid, String... portNamesAndStates) {
        Device d = new Device();
        d.did = did;
        d.sid = sid;
        d.dname = dname;
        d.dtype = dtype;
        d.gw_mac = gw_mac;
        Zone z = zone(zid);
        d.dzone = z == null ? DEFAULT_ZONE : zid;
        d.dzname = z == null ? "默认区域" : z.zname;
        for (int i = 0; i + 1 < portNamesAndStates.length; i += 2) {
            Port p = new Port();
            p.pid = i / 2 + 1;
            p.pname = portNamesAndStates[i];
            p.pstate = portNamesAndStates[i + 1];
            p.did = did;
            d.pinfo.add(p);
        }
        d.pnum = d.pinfo.size();
        devices.add(d);
        return d;
    }

    public static final class Device {
        public String did, sid, dname, dtype;
        public int dzone = DEFAULT_ZONE;
        public String dzname;
        public int pnum;
        public String gw_mac;
        public int donline = 1;
        public List<Port> pinfo = new ArrayList<>();

        public Port port(int pid) {
            for (Port p : pinfo) if (p.pid == pid) return p;
            return null;
        }
    }

    /** A device port; pcron counts the crons set on it. */
    public static final class Port {
        public int pid;
        public String pname, pstate;
        public int ponline = 1, ppower, pcron;
        public String did;
    }

    public static final class Zone {
        public int zid;
        public String zname, zicon = "default";
        public int zstate;
    }

    /** A scene; content, triggers and crons are kept as the app sent them. */
    public static final class Scene {
        public int sid;
        public String sname, sicon = "back_home";
        public int is_push_msg = 1;
        public JsonArray scontent = new JsonArray(), tri = new JsonArray(), scron = new JsonArray();
    }

    public static final class Cron {
        public int cid, pid = 1, cexe;
        public String pstate;
        public int year, month = 12, day, hour, min, sec;
        public String ctype = "week";
        public int loop = 1;
        public List<Integer> week = new ArrayList<>();
    }

    public static final class IrKey {
        public String code, name;
        public int state;
    }

    public static final class LockUser {
        public String gw_mac, did, uid, dtype;
        public int pid = 1;
        public String uname, utype, exp_time;
    }

    public static final class DeviceLog {
        public String gw_mac, did, dtype;
        public int pid;
        public String pstate, happend_time;
    }
}
