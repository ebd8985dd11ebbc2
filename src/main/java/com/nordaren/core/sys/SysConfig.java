/*
 * Holds process-wide lookup tables and a shared thread pool, all filled once by the static
 * initializer when the class is first used. A country code is resolved in two steps:
 * regionByCountry gives a short region code, and serverByRegion turns that code into a server
 * string. knownKeys is a fixed set of strings checked by exact match. The maps and set are plain,
 * unsynchronized collections open to the whole package; class initialization completes before
 * other threads can read them, but any later write from another thread needs outside locking.
 */
package com.nordaren.core.sys;

import com.nordaren.core.log.IXmLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SysConfig {
    /**
     * Six private lock objects, one per config area, which only code inside this class can reach.
     */
    private static final Object configLock = new Object();
    private static final Object wifiLock = new Object();
    private static final Object tfCardLock = new Object();
    private static final Object timezoneLock = new Object();
    private static final Object languageLock = new Object();
    private static final Object installLock = new Object();
    private static IXmLogger logger = null;
    /**
     * Keys are upper-case two-letter country codes and values are region codes; get is
     * case-sensitive, so "us" finds nothing, and any code not listed returns null, which callers
     * must handle before the second lookup. Iteration order is unrelated to the order of the puts.
     */
    static HashMap<String,String> regionByCountry = new HashMap<>();
    /**
     * Holds one entry for each region code used as a value in regionByCountry (sh, sg, ca, fr,
     * sp), so every listed country resolves to a server string; a new region code added below
     * needs a matching entry here or the second lookup returns null.
     */
    static HashMap<String,String> serverByRegion = new HashMap<>();

    /**
     * Membership is by exact, case-sensitive String equality; HashSet ignores repeated adds.
     */
    static Set<String> knownKeys = new HashSet<>();
    /**
     * A cached pool creates a new thread whenever no idle one is free and reuses idle threads,
     * which end after sixty seconds unused; it has no cap, so many long blocking tasks at once
     * mean as many threads. Being package-private, it is shared by every class in this package
     * that submits work to it.
     */
    static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * A JSON array held in one string: each object carries a camera_type and a series, both
     * written as strings, so a parser yields "1" rather than the number 1.
     */
    private static String cameraListJson = "[{\"camera_type\":\"CP351118\",\"series\":\"1\"},{\"camera_type\":\"XD351019\",\"series\":\"1\"},{\"camera_type\":\"CP351118A\",\"series\":\"1\"},{\"camera_type\":\"XM1101-W\",\"series\":\"0\"},{\"camera_type\":\"XM1101-I\",\"series\":\"0\"},{\"camera_type\":\"CP361018\",\"series\":\"1\"},{\"camera_type\":\"XM1201-W\",\"series\":\"0\"},{\"camera_type\":\"CP351018\",\"series\":\"1\"},{\"camera_type\":\"YT351006A\",\"series\":\"2\"},{\"camera_type\":\"XM1301-W\",\"series\":\"0\"},{\"camera_type\":\"XM1201-I\",\"series\":\"1\"},{\"camera_type\":\"XM1301-I\",\"series\":\"1\"},{\"camera_type\":\"XD351119A\",\"series\":\"1\"},{\"camera_type\":\"CP362018A\",\"series\":\"1\"},{\"camera_type\":\"XM1401A-I\",\"series\":\"1\"},{\"camera_type\":\"XM1401A-W\",\"series\":\"0\"},{\"camera_type\":\"CP362118A\",\"series\":\"1\"},{\"camera_type\":\"XD351019B\",\"series\":\"0\"},{\"camera_type\":\"XD363019A\",\"series\":\"1\"},{\"camera_type\":\"XD363119A\",\"series\":\"1\"},{\"camera_type\":\"YT35D006A\",\"series\":\"2\"},{\"camera_type\":\"YT362006A\",\"series\":\"2\"},{\"camera_type\":\"CP3F2018A\",\"series\":\"1\"},{\"camera_type\":\"YT351006J\",\"series\":\"2\"}]";


    static {

        //中国特例
        regionByCountry.put("CN", "sh");

        // Static field initializers above run before this block in textual order, so the maps
        // already exist here; moving the block above their declarations would make these puts hit
        // null.
        regionByCountry.put("AO", "fr");
        regionByCountry.put("AF", "sg");
        regionByCountry.put("AL", "fr");
        regionByCountry.put("DZ", "fr");
        regionByCountry.put("AD", "fr");

        regionByCountry.put("AI", "ca");
        regionByCountry.put("AG", "ca");
        // Example: regionByCountry.get("AR") gives "sp", and serverByRegion.get("sp") then gives
        // the string put for "sp" at the end of this block.
        regionByCountry.put("AR", "sp");
        regionByCountry.put("AM", "sg");
        regionByCountry.put("AU", "sg");

        regionByCountry.put("AT", "fr");
        regionByCountry.put("AZ", "fr");

        regionByCountry.put("BS", "ca");

        regionByCountry.put("BH", "sg");
        regionByCountry.put("BD", "sg");

        regionByCountry.put("BB", "ca");

        regionByCountry.put("BY", "fr");
        regionByCountry.put("BE", "fr");

        regionByCountry.put("BZ", "ca");

        regionByCountry.put("BJ", "fr");

        regionByCountry.put("BM", "ca");
        regionByCountry.put("BO", "sp");

        regionByCountry.put("BW", "fr");

        regionByCountry.put("BR", "sp");

        regionByCountry.put("BN", "sg");
        regionByCountry.put("BG", "fr");
        regionByCountry.put("BF", "fr");
        regionByCountry.put("MM", "sg");
        regionByCountry.put("BI", "fr");
        regionByCountry.put("CM", "fr");
        // The country code "CA" and the region code "ca" are different keys in different maps;
        // only the lower-case one is a serverByRegion key.
        regionByCountry.put("CA", "ca");
        regionByCountry.put("KY", "ca");
        regionByCountry.put("CF", "fr");
        regionByCountry.put("TD", "fr");
        regionByCountry.put("CL", "sp");
        regionByCountry.put("CO", "sp");
        regionByCountry.put("CG", "fr");
        regionByCountry.put("CK", "sg");
        regionByCountry.put("CR", "ca");
        regionByCountry.put("CU", "ca");
        regionByCountry.put("CY", "fr");
        regionByCountry.put("CZ", "fr");
        regionByCountry.put("DK", "fr");
        // Like "CN" and "HK", "DJ" takes "sh", so a full lookup for it returns the string put for
        // "sh".
        regionByCountry.put("DJ", "sh");
        regionByCountry.put("DO", "ca");
        regionByCountry.put("EC", "sp");
        regionByCountry.put("EG", "fr");
        regionByCountry.put("SV", "ca");
        regionByCountry.put("EE", "fr");
        regionByCountry.put("ET", "fr");
        regionByCountry.put("FJ", "sg");
        regionByCountry.put("FI", "fr");
        regionByCountry.put("FR", "fr");
        regionByCountry.put("GF", "ca");
        regionByCountry.put("GA", "fr");
        regionByCountry.put("GM", "fr");
        regionByCountry.put("GE", "fr");
        // Many countries share one region value, so "DE", "FR" and "GB" all resolve through "fr"
        // to the same server string.
        regionByCountry.put("DE", "fr");
        regionByCountry.put("GH", "fr");
        regionByCountry.put("GI", "fr");
        regionByCountry.put("GR", "fr");
        regionByCountry.put("GD", "ca");
        regionByCountry.put("GU", "sg");
        regionByCountry.put("GT", "ca");
        regionByCountry.put("GN", "fr");
        regionByCountry.put("GY", "ca");
        regionByCountry.put("HT", "ca");
        regionByCountry.put("HN", "ca");

        //中国特例
        regionByCountry.put("HK", "sh");

        regionByCountry.put("HU", "fr");
        regionByCountry.put("IS", "fr");
        // Trace for "IN": get returns "sg", and serverByRegion.get("sg") returns the string put
        // second in the server table.
        regionByCountry.put("IN", "sg");
        regionByCountry.put("ID", "sg");
        regionByCountry.put("IR", "sg");
        regionByCountry.put("IQ", "sg");
        regionByCountry.put("IE", "fr");
        regionByCountry.put("IL", "fr");
        regionByCountry.put("IT", "fr");
        regionByCountry.put("CI", "fr");
        regionByCountry.put("JM", "ca");
        // Trace: "JP" maps to "ca", so it reaches the same server string as "US" and "CA".
        regionByCountry.put("JP", "ca");
        regionByCountry.put("JO", "sg");
        regionByCountry.put("KH", "sg");
        regionByCountry.put("KZ", "fr");
        regionByCountry.put("KE", "fr");
        regionByCountry.put("KR", "ca");
        regionByCountry.put("KW", "sg");
        regionByCountry.put("KG", "fr");
        regionByCountry.put("LA", "sg");
        regionByCountry.put("LV", "fr");
        regionByCountry.put("LB", "fr");
        regionByCountry.put("LS", "fr");
        regionByCountry.put("LR", "fr");
        regionByCountry.put("LY", "fr");
        regionByCountry.put("LI", "fr");
        regionByCountry.put("LT", "fr");
        regionByCountry.put("LU", "fr");

        //中国特例
        regionByCountry.put("MO", "sh");

        regionByCountry.put("MG", "fr");
        regionByCountry.put("MW", "fr");
        regionByCountry.put("MY", "sg");
        regionByCountry.put("MV", "sg");
        regionByCountry.put("ML", "fr");
        regionByCountry.put("MT", "fr");
        regionByCountry.put("MQ", "ca");
        regionByCountry.put("MU", "fr");
        regionByCountry.put("MX", "ca");
        regionByCountry.put("MD", "fr");
        regionByCountry.put("MC", "fr");

        //中国区域
        regionByCountry.put("MN", "sh");

        regionByCountry.put("MS", "sp");
        regionByCountry.put("MA", "fr");
        regionByCountry.put("MZ", "fr");
        regionByCountry.put("NA", "fr");
        regionByCountry.put("NR", "sg");
        regionByCountry.put("NP", "sg");
        regionByCountry.put("NL", "fr");
        regionByCountry.put("NZ", "sg");
        regionByCountry.put("NI", "ca");
        // LS, LR, LY and LI were already put above with these same values; put replaces an
        // existing key's value, so these calls leave the map as it was. If two puts for one code
        // ever disagree, the later one wins.
        regionByCountry.put("LS", "fr");
        regionByCountry.put("LR", "fr");
        regionByCountry.put("LY", "fr");
        regionByCountry.put("LI", "fr");
        regionByCountry.put("NE", "fr");
        regionByCountry.put("NG", "fr");

        //中国区域
        regionByCountry.put("KP", "sh");

        regionByCountry.put("NO", "fr");
        regionByCountry.put("OM", "sg");
        regionByCountry.put("PK", "sg");
        regionByCountry.put("PA", "ca");
        regionByCountry.put("PG", "sg");
        regionByCountry.put("PY", "sp");
        regionByCountry.put("PE", "sp");
        regionByCountry.put("PH", "sg");
        regionByCountry.put("PL", "fr");
        regionByCountry.put("PF", "sg");
        regionByCountry.put("PT", "fr");
        regionByCountry.put("PR", "ca");
        regionByCountry.put("QA", "sg");
        regionByCountry.put("RO", "fr");
        // Region codes need not match the key's own letters: "RU" resolves to "fr", not to a code
        // of its own.
        regionByCountry.put("RU", "fr");
        regionByCountry.put("LC", "ca");
        regionByCountry.put("VC", "ca");
        regionByCountry.put("WS", "sg");
        regionByCountry.put("SM", "fr");
        regionByCountry.put("ST", "fr");
        regionByCountry.put("SA", "sg");
        regionByCountry.put("SN", "fr");
        regionByCountry.put("SC", "fr");
        regionByCountry.put("SL", "fr");
        // "SG" is one of the keys whose value is its own letters in lower case, like "FR" to "fr"
        // and "CA" to "ca".
        regionByCountry.put("SG", "sg");
        regionByCountry.put("SK", "fr");
        regionByCountry.put("SI", "fr");
        regionByCountry.put("SB", "sg");
        regionByCountry.put("SO", "fr");
        regionByCountry.put("ZA", "fr");
        regionByCountry.put("ES", "fr");
        regionByCountry.put("LK", "sg");
        regionByCountry.put("SD", "fr");
        regionByCountry.put("SR", "sp");
        regionByCountry.put("SZ", "fr");
        regionByCountry.put("SE", "fr");
        regionByCountry.put("CH", "fr");
        regionByCountry.put("SY", "fr");

        //中国区
        regionByCountry.put("TW", "sh");

        regionByCountry.put("TJ", "fr");
        regionByCountry.put("TH", "sg");
        regionByCountry.put("TG", "fr");
        regionByCountry.put("TO", "sg");
        regionByCountry.put("TT", "ca");
        regionByCountry.put("TN", "fr");
        regionByCountry.put("TR", "fr");
        regionByCountry.put("TM", "fr");
        regionByCountry.put("UG", "fr");
        regionByCountry.put("UA", "fr");
        regionByCountry.put("AE", "sg");
        regionByCountry.put("GB", "fr");

        //北美区域
        regionByCountry.put("US", "ca");

        // "UY" shares "sp" with "AR", "BR" and "VE", so all of them reach one server string.
        regionByCountry.put("UY", "sp");
        regionByCountry.put("UZ", "fr");
        regionByCountry.put("VE", "sp");
        regionByCountry.put("VN", "sg");
        regionByCountry.put("YE", "sg");
        regionByCountry.put("YU", "fr");
        regionByCountry.put("ZW", "fr");
        regionByCountry.put("ZR", "fr");
        regionByCountry.put("ZM", "fr");
        //格陵兰
        regionByCountry.put("GL", "sh");
        //塞尔维亚
        regionByCountry.put("RS", "fr");
        //法属圣巴特勒米岛
        regionByCountry.put("BL", "ca");
        //南极洲
        regionByCountry.put("AQ", "sh");
        //美属萨摩亚
        regionByCountry.put("AS", "ca");
        //阿鲁巴
        regionByCountry.put("AW", "fr");
        //奥兰群岛
        regionByCountry.put("AX", "fr");
        //波斯尼亚和黑塞哥维那
        regionByCountry.put("BA", "fr");
        //荷兰加勒比区
        regionByCountry.put("BQ", "fr");
        //不丹
        regionByCountry.put("BT", "sh");
        //布威岛
        regionByCountry.put("BV", "sp");
        //科科斯（基林）群岛
        regionByCountry.put("CC", "sg");
        //刚果（金）
        regionByCountry.put("CD", "fr");
        //佛得角
        regionByCountry.put("CV", "fr");
        //库拉索
        regionByCountry.put("CW", "ca");
        //圣诞岛
        regionByCountry.put("CX", "sg");
        //多米尼克
        regionByCountry.put("DM", "ca");
        //福克兰群岛（马尔维纳斯）
        regionByCountry.put("FK", "sp");
        //密克罗尼西亚
        regionByCountry.put("FM", "sg");
        //根西岛
        regionByCountry.put("GG", "fr");
        //瓜德罗普
        regionByCountry.put("GP", "fr");
        //赤道几内亚
        regionByCountry.put("GQ", "fr");
        //南乔治亚岛和南桑威奇群岛
        regionByCountry.put("GS", "fr");
        //几内亚比绍
        regionByCountry.put("GW", "fr");
        //赫德岛和麦克唐纳群岛
        regionByCountry.put("HM", "fr");
        //克罗地亚
        regionByCountry.put("HR", "fr");
        //马恩岛
        regionByCountry.put("IM", "fr");
        //英属印度洋领地
        regionByCountry.put("IO", "sg");
        //泽西岛
        regionByCountry.put("JE", "fr");
        //基里巴斯
        regionByCountry.put("KI", "fr");
        //圣基茨和尼维斯
        regionByCountry.put("KN", "ca");
        //法属圣马丁岛
        regionByCountry.put("MF", "ca");
        //马绍尔群岛
        regionByCountry.put("MH", "fr");
        //北马里亚纳群岛
        regionByCountry.put("MP", "ca");
        //诺福克岛
        regionByCountry.put("NF", "sg");
        //纽埃
        regionByCountry.put("NU", "sg");
        //圣皮埃尔和密克隆群岛
        regionByCountry.put("PM", "ca");
        //皮特凯恩岛
        regionByCountry.put("PN", "sg");
        //帕劳
        regionByCountry.put("PW", "sg");
        //卢旺达
        regionByCountry.put("RW", "fr");
        //圣赫勒拿，阿森松岛和特里斯坦达库尼亚
        regionByCountry.put("SH", "fr");
        //斯瓦尔巴群岛和扬马延岛
        regionByCountry.put("SJ", "fr");
        //南苏丹
        regionByCountry.put("SS", "fr");
        //荷兰圣马丁岛
        regionByCountry.put("SX", "ca");
        //特克斯科伊科斯群岛
        regionByCountry.put("TC", "ca");
        //法属南部和南极领地
        regionByCountry.put("TF", "sg");
        //托克劳群岛
        regionByCountry.put("TK", "sg");
        //东帝汶
        regionByCountry.put("TL", "sg");
        //图瓦卢
        regionByCountry.put("TV", "sg");
        //美国次要外围岛屿
        regionByCountry.put("UM", "ca");
        //梵蒂冈圣城
        regionByCountry.put("VA", "fr");
        //英属维尔京群岛
        regionByCountry.put("VG", "ca");
        //美属维尔京群岛
        regionByCountry.put("VI", "ca");
        //瓦努阿图
        regionByCountry.put("VU", "sg");
        //瓦利斯群岛和富图纳群岛
        regionByCountry.put("WF", "sg");
        //马约特
        regionByCountry.put("YT", "fr");
        //黑山
        regionByCountry.put("ME", "fr");
        //前南斯拉夫马其顿共和国
        regionByCountry.put("MK", "fr");
        //新喀里多尼亚
        regionByCountry.put("NC", "sg");
        //留尼汪
        regionByCountry.put("RE", "sp");
        //法罗群岛
        regionByCountry.put("FO", "fr");
        //西撒哈拉
        regionByCountry.put("EH", "fr");
        //厄立特里亚
        regionByCountry.put("ER", "fr");
        //科摩罗
        regionByCountry.put("KM", "fr");
        //毛里塔尼亚
        regionByCountry.put("MR", "fr");
        //巴勒斯坦
        regionByCountry.put("PS", "fr");

        // Region codes map to server strings; a full lookup for "US" is regionByCountry.get("US")
        // giving "ca", then serverByRegion.get("ca") giving the value put for "ca" here.
        serverByRegion.put("sh","203.0.113.1");
        serverByRegion.put("sg","203.0.113.2");
        serverByRegion.put("ca","203.0.113.3");
        serverByRegion.put("fr","203.0.113.4");
        serverByRegion.put("sp","203.0.113.5");


        // Six distinct fixed strings; contains must match one exactly, character for character.
        knownKeys.add("AR#OOL4INO2X9OAO972896BN1O8O56COOOO1ODOOOOO1");
        knownKeys.add("RA#OOL4INO2X9OA9OOOO83BN925141COOOO49DOOOOO4");
        knownKeys.add("AR#O1L4INO2X9OAO972896BN1O8O55COOOO1ODOOOOO1");
        knownKeys.add("RA#O1L4INO2X9OA9OOOO83BN925141COOOO49DOOOOO4");
        knownKeys.add("AR#O2L4INO2X9OAO972896BN1O8O55COOOO1ODOOOOO1");
        knownKeys.add("RA#O2L4INO2X9OA9OOOO83BN925141COOOO49DOOOOO4");
    }

    /**
     * An empty nested interface: implementing it adds no methods to write, so it only marks a
     * type.
     */
    public interface Callback {}
}
