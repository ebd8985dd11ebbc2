/*
 * Resolves network settings (server code, server address, device model list, panoramic device data
 * and device-type table) by asking a ServerConfigManager delegate first and falling back to
 * built-in static tables whenever the delegate returns null, empty or an "error" code. One eagerly
 * built instance is shared through getInstance, and its constructor creates the delegate.
 * updateContext supplies the region that getServerCode uses for its country-table fallback, so it
 * should run before any server lookup. getServerCode caches its answer in serverCode, and
 * getServerIp relies on that cached value for its own fallback. The static tables are filled once,
 * by the class initializer, and are shared by every caller.
 */
package com.nordaren.core.httpServer;

import android.content.Context;
import android.text.TextUtils;

import com.nordaren.util.PanoDataDecoder;
import com.nordaren.core.log.IXmLogger;
import com.nordaren.core.model.XmPanoEx;
import com.nordaren.core.sys.DevTypeEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class NetConfigStore implements INetConfigManager {
    /**
     * Created eagerly when the class initializes, so getInstance never returns null and needs no
     * locking; the constructor only builds the delegate and does not touch the static tables
     * below.
     */
    private static NetConfigStore instance = new NetConfigStore();
    /**
     * Always asked first by every getter; the static tables are used only when its answer is
     * unusable.
     */
    private ServerConfigManager delegate;
    private IXmLogger logger;
    /**
     * Maps a two-letter region key, as passed to updateContext, to a short server code; each value
     * is also a key of serverIps.
     */
    static HashMap<String, String> countryServerCodes;
    /**
     * Maps each server code to a dotted IPv4 address string, used by getServerIp when the delegate
     * has none.
     */
    static HashMap<String, String> serverIps;
    /**
     * Fallback model strings for getDevModels; the strings are stored and returned as-is.
     */
    static Set<String> devModels;
    /**
     * Fallback name-to-type table for getDevTypeMap, whose entries findDevType matches against
     * device ids.
     */
    static Set<DevTypeEntry> devTypes;
    /**
     * Fallback panoramic device entries for getDevPanoEx.
     */
    static Set<XmPanoEx> panoDevices;

    static {
        // Each entry pairs a numeric key and two string fields with a block produced by
        // PanoDataDecoder from its hex text; that decoding runs once, here, when the class loads.
        panoDevices = new HashSet<>();
        panoDevices.add(new XmPanoEx(12949913063129427L, "SC2035", "3604", PanoDataDecoder.decode("0078e010e0021e1480070e21000000004c3b190098d9fe03eceb0000998a09007023000050c9ffff3efbffff0f8ffeffb77cfeff29f9ffff6e33fbff251df7ffa0e3ffffbdd20e04968bffff58c50000a66afeff1f000000ab030000d443feff")));
        panoDevices.add(new XmPanoEx(11629810203754707L, "SC1135", "3604", PanoDataDecoder.decode("0050000f950214140005f01000000000ddb2f6ff050f14045bd6ffff6d65f7ff721affffb658feff590200000dbcfeff5eaafeff930200005231f7ffc3a70900887000001d872004c76ffeff49b0000098a1feff6bfaffff66fdffffa087feff")));
        panoDevices.add(new XmPanoEx(9026168380457043L, "SC1145", "3604", PanoDataDecoder.decode("0050400b010214140005b4000000000097a000000e79dc03d4fafffffd060400ba630000b2afffff00feffff902affff8024ffff47fdffffa726fbffedfafcff8f6dffff13c3e203140bffff0cabffff471fffff8ffeffffe60000003118ffff")));

        // Keys are upper-case, so getServerCode only finds a region given in the same case, such
        // as "BR" and not "br".
        countryServerCodes = new HashMap<>();
        countryServerCodes.put("CN", "sh");
        countryServerCodes.put("AO", "fr");
        countryServerCodes.put("AF", "sg");
        countryServerCodes.put("AL", "fr");
        countryServerCodes.put("DZ", "fr");
        countryServerCodes.put("AD", "fr");
        countryServerCodes.put("AI", "ca");
        countryServerCodes.put("AG", "ca");
        countryServerCodes.put("AR", "sp");
        countryServerCodes.put("AM", "sg");
        countryServerCodes.put("AU", "sg");
        countryServerCodes.put("AT", "fr");
        countryServerCodes.put("AZ", "fr");
        countryServerCodes.put("BS", "ca");
        countryServerCodes.put("BH", "sg");
        countryServerCodes.put("BD", "sg");
        countryServerCodes.put("BB", "ca");
        countryServerCodes.put("BY", "fr");
        countryServerCodes.put("BE", "fr");
        countryServerCodes.put("BZ", "ca");
        countryServerCodes.put("BJ", "fr");
        countryServerCodes.put("BM", "ca");
        countryServerCodes.put("BO", "sp");
        countryServerCodes.put("BW", "fr");
        countryServerCodes.put("BR", "sp");
        countryServerCodes.put("BN", "sg");
        countryServerCodes.put("BG", "fr");
        countryServerCodes.put("BF", "fr");
        countryServerCodes.put("MM", "sg");
        countryServerCodes.put("BI", "fr");
        countryServerCodes.put("CM", "fr");
        countryServerCodes.put("CA", "ca");
        countryServerCodes.put("KY", "ca");
        countryServerCodes.put("CF", "fr");
        countryServerCodes.put("TD", "fr");
        countryServerCodes.put("CL", "sp");
        countryServerCodes.put("CO", "sp");
        countryServerCodes.put("CG", "fr");
        countryServerCodes.put("CK", "sg");
        countryServerCodes.put("CR", "ca");
        countryServerCodes.put("CU", "ca");
        countryServerCodes.put("CY", "fr");
        countryServerCodes.put("CZ", "fr");
        countryServerCodes.put("DK", "fr");
        countryServerCodes.put("DJ", "sh");
        countryServerCodes.put("DO", "ca");
        countryServerCodes.put("EC", "sp");
        countryServerCodes.put("EG", "fr");
        countryServerCodes.put("SV", "ca");
        countryServerCodes.put("EE", "fr");
        countryServerCodes.put("ET", "fr");
        countryServerCodes.put("FJ", "sg");
        countryServerCodes.put("FI", "fr");
        countryServerCodes.put("FR", "fr");
        countryServerCodes.put("GF", "ca");
        countryServerCodes.put("GA", "fr");
        countryServerCodes.put("GM", "fr");
        countryServerCodes.put("GE", "fr");
        countryServerCodes.put("DE", "fr");
        countryServerCodes.put("GH", "fr");
        countryServerCodes.put("GI", "fr");
        countryServerCodes.put("GR", "fr");
        countryServerCodes.put("GD", "ca");
        countryServerCodes.put("GU", "sg");
        countryServerCodes.put("GT", "ca");
        countryServerCodes.put("GN", "fr");
        countryServerCodes.put("GY", "ca");
        countryServerCodes.put("HT", "ca");
        countryServerCodes.put("HN", "ca");
        countryServerCodes.put("HK", "sh");
        countryServerCodes.put("HU", "fr");
        countryServerCodes.put("IS", "fr");
        countryServerCodes.put("IN", "sg");
        countryServerCodes.put("ID", "sg");
        countryServerCodes.put("IR", "sg");
        countryServerCodes.put("IQ", "sg");
        countryServerCodes.put("IE", "fr");
        countryServerCodes.put("IL", "fr");
        countryServerCodes.put("IT", "fr");
        countryServerCodes.put("CI", "fr");
        countryServerCodes.put("JM", "ca");
        countryServerCodes.put("JP", "ca");
        countryServerCodes.put("JO", "sg");
        countryServerCodes.put("KH", "sg");
        countryServerCodes.put("KZ", "fr");
        countryServerCodes.put("KE", "fr");
        countryServerCodes.put("KR", "ca");
        countryServerCodes.put("KW", "sg");
        countryServerCodes.put("KG", "fr");
        countryServerCodes.put("LA", "sg");
        countryServerCodes.put("LV", "fr");
        countryServerCodes.put("LB", "fr");
        countryServerCodes.put("LS", "fr");
        countryServerCodes.put("LR", "fr");
        countryServerCodes.put("LY", "fr");
        countryServerCodes.put("LI", "fr");
        countryServerCodes.put("LT", "fr");
        countryServerCodes.put("LU", "fr");
        countryServerCodes.put("MO", "sh");
        countryServerCodes.put("MG", "fr");
        countryServerCodes.put("MW", "fr");
        countryServerCodes.put("MY", "sg");
        countryServerCodes.put("MV", "sg");
        countryServerCodes.put("ML", "fr");
        countryServerCodes.put("MT", "fr");
        countryServerCodes.put("MQ", "ca");
        countryServerCodes.put("MU", "fr");
        countryServerCodes.put("MX", "ca");
        countryServerCodes.put("MD", "fr");
        countryServerCodes.put("MC", "fr");
        countryServerCodes.put("MN", "sh");
        countryServerCodes.put("MS", "sp");
        countryServerCodes.put("MA", "fr");
        countryServerCodes.put("MZ", "fr");
        countryServerCodes.put("NA", "fr");
        countryServerCodes.put("NR", "sg");
        countryServerCodes.put("NP", "sg");
        countryServerCodes.put("NL", "fr");
        countryServerCodes.put("NZ", "sg");
        countryServerCodes.put("NI", "ca");

        // These four keys were already put above with the same values; HashMap.put replaces the
        // earlier value, so the map ends up the same either way.
        countryServerCodes.put("LS", "fr");
        countryServerCodes.put("LR", "fr");
        countryServerCodes.put("LY", "fr");
        countryServerCodes.put("LI", "fr");


        countryServerCodes.put("NE", "fr");
        countryServerCodes.put("NG", "fr");
        countryServerCodes.put("KP", "sh");
        countryServerCodes.put("NO", "fr");
        countryServerCodes.put("OM", "sg");
        countryServerCodes.put("PK", "sg");
        countryServerCodes.put("PA", "ca");
        countryServerCodes.put("PG", "sg");
        countryServerCodes.put("PY", "sp");
        countryServerCodes.put("PE", "sp");
        countryServerCodes.put("PH", "sg");
        countryServerCodes.put("PL", "fr");
        countryServerCodes.put("PF", "sg");
        countryServerCodes.put("PT", "fr");
        countryServerCodes.put("PR", "ca");
        countryServerCodes.put("QA", "sg");
        countryServerCodes.put("RO", "fr");
        countryServerCodes.put("RU", "fr");
        countryServerCodes.put("LC", "ca");
        countryServerCodes.put("VC", "ca");
        countryServerCodes.put("WS", "sg");
        countryServerCodes.put("SM", "fr");
        countryServerCodes.put("ST", "fr");
        countryServerCodes.put("SA", "sg");
        countryServerCodes.put("SN", "fr");
        countryServerCodes.put("SC", "fr");
        countryServerCodes.put("SL", "fr");
        countryServerCodes.put("SG", "sg");
        countryServerCodes.put("SK", "fr");
        countryServerCodes.put("SI", "fr");
        countryServerCodes.put("SB", "sg");
        countryServerCodes.put("SO", "fr");
        countryServerCodes.put("ZA", "fr");
        countryServerCodes.put("ES", "fr");
        countryServerCodes.put("LK", "sg");
        countryServerCodes.put("SD", "fr");
        countryServerCodes.put("SR", "sp");
        countryServerCodes.put("SZ", "fr");
        countryServerCodes.put("SE", "fr");
        countryServerCodes.put("CH", "fr");
        countryServerCodes.put("SY", "fr");
        countryServerCodes.put("TW", "ca");
        countryServerCodes.put("TJ", "fr");
        countryServerCodes.put("TH", "sg");
        countryServerCodes.put("TG", "fr");
        countryServerCodes.put("TO", "sg");
        countryServerCodes.put("TT", "ca");
        countryServerCodes.put("TN", "fr");
        countryServerCodes.put("TR", "fr");
        countryServerCodes.put("TM", "fr");
        countryServerCodes.put("UG", "fr");
        countryServerCodes.put("UA", "fr");
        countryServerCodes.put("AE", "sg");
        countryServerCodes.put("GB", "fr");
        countryServerCodes.put("US", "ca");
        countryServerCodes.put("UY", "sp");
        countryServerCodes.put("UZ", "fr");
        countryServerCodes.put("VE", "sp");
        countryServerCodes.put("VN", "sg");
        countryServerCodes.put("YE", "sg");
        countryServerCodes.put("YU", "fr");
        countryServerCodes.put("ZW", "fr");
        countryServerCodes.put("ZR", "fr");
        countryServerCodes.put("ZM", "fr");
        countryServerCodes.put("GL", "sh");
        countryServerCodes.put("RS", "fr");
        countryServerCodes.put("BL", "ca");

        countryServerCodes.put("AQ", "sh");
        countryServerCodes.put("AS", "ca");
        countryServerCodes.put("AW", "fr");
        countryServerCodes.put("AX", "fr");
        countryServerCodes.put("BA", "fr");
        countryServerCodes.put("BQ", "fr");
        countryServerCodes.put("BT", "sh");
        countryServerCodes.put("BV", "sp");
        countryServerCodes.put("CC", "sg");
        countryServerCodes.put("CD", "fr");
        countryServerCodes.put("CV", "fr");
        countryServerCodes.put("CW", "ca");
        countryServerCodes.put("CX", "sg");
        countryServerCodes.put("DM", "ca");
        countryServerCodes.put("FK", "sp");
        countryServerCodes.put("FM", "sg");
        countryServerCodes.put("GG", "fr");
        countryServerCodes.put("GP", "fr");
        countryServerCodes.put("GQ", "fr");
        countryServerCodes.put("GS", "fr");
        countryServerCodes.put("GW", "fr");
        countryServerCodes.put("HM", "fr");
        countryServerCodes.put("HR", "fr");
        countryServerCodes.put("IM", "fr");
        countryServerCodes.put("IO", "sg");
        countryServerCodes.put("JE", "fr");
        countryServerCodes.put("KI", "fr");
        countryServerCodes.put("KN", "ca");
        countryServerCodes.put("MF", "ca");
        countryServerCodes.put("MH", "fr");
        countryServerCodes.put("MP", "ca");
        countryServerCodes.put("NF", "sg");
        countryServerCodes.put("NU", "sg");
        countryServerCodes.put("PM", "ca");
        countryServerCodes.put("PN", "sg");
        countryServerCodes.put("PW", "sg");
        countryServerCodes.put("RW", "fr");
        countryServerCodes.put("SH", "fr");
        countryServerCodes.put("SJ", "fr");
        countryServerCodes.put("SS", "fr");
        countryServerCodes.put("SX", "ca");
        countryServerCodes.put("TC", "ca");
        countryServerCodes.put("TF", "sg");
        countryServerCodes.put("TK", "sg");
        countryServerCodes.put("TL", "sg");
        countryServerCodes.put("TV", "sg");
        countryServerCodes.put("UM", "ca");
        countryServerCodes.put("VA", "fr");
        countryServerCodes.put("VG", "ca");
        countryServerCodes.put("VI", "ca");
        countryServerCodes.put("VU", "sg");
        countryServerCodes.put("WF", "sg");
        countryServerCodes.put("YT", "fr");
        countryServerCodes.put("ME", "fr");
        countryServerCodes.put("MK", "fr");
        countryServerCodes.put("NC", "sg");
        countryServerCodes.put("RE", "sp");
        countryServerCodes.put("FO", "fr");
        countryServerCodes.put("EH", "fr");
        countryServerCodes.put("ER", "fr");
        countryServerCodes.put("KM", "fr");
        countryServerCodes.put("MR", "fr");
        countryServerCodes.put("PS", "fr");

        // Five codes, matching exactly the distinct values used in countryServerCodes, so a code
        // taken from that table always has an address here.
        serverIps = new HashMap<>();
        serverIps.put("sh", "203.0.113.1");
        serverIps.put("sg", "203.0.113.2");
        serverIps.put("ca", "203.0.113.3");
        serverIps.put("fr", "203.0.113.4");
        serverIps.put("sp", "203.0.113.5");

        // Only consulted when the delegate returns no models; toArray copies them out in HashSet
        // order, which is not the order added here.
        devModels = new HashSet<>();
        devModels.add("AR#OOL4INO2X9OAO972896BN1O8O56COOOO1ODOOOOO1");
        devModels.add("RA#OOL4INO2X9OA9OOOO83BN925141COOOO49DOOOOO4");
        devModels.add("AR#O1L4INO2X9OAO972896BN1O8O55COOOO1ODOOOOO1");
        devModels.add("RA#O1L4INO2X9OA9OOOO83BN925141COOOO49DOOOOO4");
        devModels.add("AR#O2L4INO2X9OAO972896BN1O8O55COOOO1ODOOOOO1");
        devModels.add("RA#O2L4INO2X9OA9OOOO83BN925141COOOO49DOOOOO4");

        // The int in each entry is the type findDevType returns for ids ending in that name; this
        // table uses the values 0 to 3.
        devTypes = new HashSet<>();
        devTypes.add(new DevTypeEntry("CP351118", 1));
        devTypes.add(new DevTypeEntry("XD351019", 1));
        devTypes.add(new DevTypeEntry("CP351118A", 1));
        devTypes.add(new DevTypeEntry("XM1101-W", 0));
        devTypes.add(new DevTypeEntry("XM1101-I", 0));
        devTypes.add(new DevTypeEntry("CP361018", 1));
        devTypes.add(new DevTypeEntry("XM1201-W", 0));
        devTypes.add(new DevTypeEntry("CP351018", 1));
        devTypes.add(new DevTypeEntry("YT351006A", 2));
        devTypes.add(new DevTypeEntry("XM1301-W", 0));
        devTypes.add(new DevTypeEntry("XM1201-I", 1));
        devTypes.add(new DevTypeEntry("XM1301-I", 1));
        devTypes.add(new DevTypeEntry("XD351119A", 1));

        devTypes.add(new DevTypeEntry("CP362018A", 1));
        devTypes.add(new DevTypeEntry("XM1401A-I", 1));
        devTypes.add(new DevTypeEntry("XM1401A-W", 0));
        devTypes.add(new DevTypeEntry("CP362118A", 1));
        devTypes.add(new DevTypeEntry("XD351019B", 0));
        devTypes.add(new DevTypeEntry("XD363019A", 1));
        devTypes.add(new DevTypeEntry("XD363119A", 1));
        devTypes.add(new DevTypeEntry("YT35D006A", 2));
        devTypes.add(new DevTypeEntry("YT362006A", 2));
        devTypes.add(new DevTypeEntry("CP3F2018A", 1));

        devTypes.add(new DevTypeEntry("YT351006J", 2));
        devTypes.add(new DevTypeEntry("YT362106A", 2));
        devTypes.add(new DevTypeEntry("CP362012A", 1));
        devTypes.add(new DevTypeEntry("YT352106A", 2));
        devTypes.add(new DevTypeEntry("XM3401A-W", 0));
        devTypes.add(new DevTypeEntry("XM3501A-W", 0));

        devTypes.add(new DevTypeEntry("ML351019", 1));
        devTypes.add(new DevTypeEntry("ML351119A", 1));
        devTypes.add(new DevTypeEntry("YE351006A", 2));
        devTypes.add(new DevTypeEntry("YE35D006A", 2));
        devTypes.add(new DevTypeEntry("YE362106A", 2));
        devTypes.add(new DevTypeEntry("CP362113A", 3));

        devTypes.add(new DevTypeEntry("YE351006A-S", 2));
        devTypes.add(new DevTypeEntry("YE35D006A-S", 2));
        devTypes.add(new DevTypeEntry("YE362106A-S", 2));
        devTypes.add(new DevTypeEntry("CP351118A-R", 1));
        devTypes.add(new DevTypeEntry("XD351019-R", 1));
        devTypes.add(new DevTypeEntry("YE362206A", 2));
        devTypes.add(new DevTypeEntry("YE362306A-S", 2));
        devTypes.add(new DevTypeEntry("YE362406A-S", 2));
        devTypes.add(new DevTypeEntry("YE362206A-S", 2));

        devTypes.add(new DevTypeEntry("YE351006A-R", 2));
        devTypes.add(new DevTypeEntry("YE35D006A-R", 2));
        devTypes.add(new DevTypeEntry("YE362006A-R", 2));
        devTypes.add(new DevTypeEntry("XD351019-GS", 1));
        devTypes.add(new DevTypeEntry("YE352106A", 2));
        devTypes.add(new DevTypeEntry("YE352106A-S", 2));
        devTypes.add(new DevTypeEntry("CP351012A", 3));
        devTypes.add(new DevTypeEntry("CP351118A-W", 1));
        devTypes.add(new DevTypeEntry("CP362118A-W", 1));
        devTypes.add(new DevTypeEntry("XD351019-W", 1));
        devTypes.add(new DevTypeEntry("XD363019A-W", 1));
        devTypes.add(new DevTypeEntry("XD363119A-W", 1));
        devTypes.add(new DevTypeEntry("CP351012A-R", 1));
        devTypes.add(new DevTypeEntry("CP352218A", 1));

        devTypes.add(new DevTypeEntry("YE352206A-S", 2));
        devTypes.add(new DevTypeEntry("YE352206A", 2));
        devTypes.add(new DevTypeEntry("XD363019A-R", 1));
    }

    /**
     * Last result of getServerCode; it stays null until the first call, which getServerIp checks
     * for.
     */
    private String serverCode;

    /**
     * Kept for reference only; the lookups in this class read region, not context.
     */
    private Context context;

    /**
     * Set only by updateContext; while it is null, the country lookup misses and getServerCode
     * falls through to "sh".
     */
    private String region;

    /**
     * Private so the only instance is the static one above.
     */
    private NetConfigStore() {
        delegate = new ServerConfigManager();
    }

    /**
     * Scans the given table in order and returns the type of the first entry whose name is a
     * case-insensitive suffix of did. For example, "abcd-xd351019-r" ends with "xd351019-r",
     * giving type 1. When no entry matches, the id's prefix decides. A null table gives -1 at
     * once, but did must be non-null, because toLowerCase and startsWith are called on it.
     */
    public static int findDevType(DevTypeEntry[] devTypes, String did) {
        if (devTypes != null) {
            for (int i = 0; i < devTypes.length; i++) {
                // Matching uses the array's order, so when the array came from the HashSet
                // fallback, which entry wins among overlapping suffixes depends on iteration
                // order.
                if (did.toLowerCase().endsWith(devTypes[i].name.toLowerCase())) {
                    return devTypes[i].type;
                }
            }
            // Unlisted ids: "0000" prefix maps to 0, "0111" prefix to 1, anything else is unknown
            int type = -1;
            // Prefix tests are case-sensitive, unlike the suffix test above. Tracing "0111xyz": it
            // does not start with "0000", it does start with "0111", so the result is 1; "0222xyz"
            // stays -1.
            if (!did.startsWith("0000")) {
                if (did.startsWith("0111")) {
                    type = 1;
                }
            } else {
                type = 0;
            }
            return type;
        }
        // Reached only for a null table; an empty array skips the loop and goes through the prefix
        // rules instead.
        return -1;
    }

    public static NetConfigStore getInstance() {
        return instance;
    }

    @Override
    public Boolean checkBind(String userCode, String deviceCode) {
        // Pure pass-through; the result, including null, comes straight from the delegate with no
        // fallback.
        return delegate.checkBind(userCode, deviceCode);
    }

    @Override
    public Boolean checkBindWithJump(String userCode, String deviceCode) {
        // Same pass-through as checkBind, with no local fallback or caching.
        return delegate.checkBindWithJump(userCode, deviceCode);
    }

    @Override
    public String[] getDevModels() {
        // The delegate's list is preferred; only a null or zero-length result triggers the copy of
        // the static set.
        String[] models = delegate.getDevModels();
        if (models == null || models.length == 0) {
            String[] modelArray = new String[devModels.size()];
            // toArray fills the presized array and returns it, so each call hands out a fresh
            // array that callers may change without touching devModels.
            models = devModels.toArray(modelArray);
        }
        return models;
    }

    @Override
    public XmPanoEx[] getDevPanoEx() {
        // Unlike the other list getters, only null triggers the fallback; an empty array from the
        // delegate is returned as it is.
        XmPanoEx[] panoEx = delegate.getDevPanoEx();
        if (panoEx == null) {
            XmPanoEx[] devArray = new XmPanoEx[panoDevices.size()];
            panoEx = panoDevices.toArray(devArray);
        }
        return panoEx;
    }

    @Override
    public DevTypeEntry[] getDevTypeMap() {
        // Null or zero-length both fall back, so findDevType given this result sees either the
        // delegate's table or the static one, never an empty array.
        DevTypeEntry[] typeEmtries = delegate.getDevTypeMap();
        if (typeEmtries == null || typeEmtries.length == 0) {
            DevTypeEntry[] entryArray = new DevTypeEntry[devTypes.size()];
            typeEmtries = devTypes.toArray(entryArray);
        }
        return typeEmtries;
    }

    @Override
    public String getServerCode() {
        // Resolution order: delegate code, then the region's entry in countryServerCodes, then
        // "sh". For example, if the delegate returns "ERROR" and region is "BR", the test below
        // matches, the table gives "sp", and that is returned.
        String code = delegate.getServerCode();
        // The "error" check ignores case, so "Error" and "ERROR" also fall back.
        if (TextUtils.isEmpty(code) || code.toLowerCase().equals("error")) {
            // Gives null for an unknown region such as "ZZ", or for a null region, since the map
            // holds no null key; the next check then covers both cases.
            code = countryServerCodes.get(region);
        }
        if (TextUtils.isEmpty(code)) {
            code = "sh";
        }
        // Caches the resolved code in serverCode on every call, overwriting any earlier value, and
        // returns it.
        return this.serverCode = code;
    }

    @Override
    public String getServerIp(String code) {
        // Makes sure serverCode is filled before the fallback below; getServerCode is not called
        // again once a value is cached.
        if (TextUtils.isEmpty(serverCode)) {
            getServerCode();
        }
        // The delegate is asked with the argument, but the fallback is keyed by the cached
        // serverCode rather than by code, so it follows the last getServerCode result. For
        // example, with serverCode "sg" and an empty delegate answer, the result is the "sg" entry
        // of serverIps whatever code was passed.
        String serverIp = delegate.getServerIp(code);
        if (TextUtils.isEmpty(serverIp)) {
            // Every code getServerCode can return has an entry in serverIps, so this gives null
            // only if the delegate itself returned an unlisted code.
            serverIp = serverIps.get(serverCode);
        }
        return serverIp;
    }

    @Override
    public void setLogger(IXmLogger logger) {
        // The delegate gets the logger first, then the same reference is kept in this instance's
        // field.
        delegate.setLogger(logger);
        this.logger = logger;
    }

    @Override
    public void updateContext(Context context, String regionStr) {
        // Region is stored here before the delegate is updated, so later getServerCode calls use
        // it; the delegate receives the same context and region string.
        this.context = context;
        this.region = regionStr;
        delegate.updateContext(context, regionStr);
    }
}
