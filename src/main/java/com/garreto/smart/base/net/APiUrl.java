/*
 * Reads two system properties once, when the class loads, to set the server and speaker addresses.
 * Each property is split on ":" and is used only when it gives exactly three parts. Otherwise
 * fixed default hosts and ports apply. The class also holds request paths, some relative and some
 * absolute.
 */
package com.garreto.smart.base.net;

public class APiUrl {

    /**
     * 服务器地址：系统属性 smarthome.server=主机:TCP端口:HTTP端口 把 HTTP 接口和默认网关指向该主机（如本机的替身服务器），未设置时用默认地址
     */
    private static final String[] SERVER = System.getProperty("smarthome.server", "").split(":");
    public static final String BASE_URL = SERVER.length == 3 ? "http://" + SERVER[0] + ":" + SERVER[2] + "/" : "http://api.smarthome.example/";
    public static final String GW_ADDR = SERVER.length == 3 ? SERVER[0] : "203.0.113.10";
    /**
     * A three-part value with a non-numeric port makes Integer.parseInt throw, so the class fails
     * to initialize.
     */
    public static final int GW_PORT = SERVER.length == 3 ? Integer.parseInt(SERVER[1]) : 8017;
    /** 设置了 smarthome.server 时，APIService 中以绝对地址写的外部服务（天气、IP、广告、微信、QQ）也发到该主机（NetCenter） */
    public static final boolean OUTSIDE_TO_SERVER = SERVER.length == 3;

    /**
     * 小智音箱配网：系统属性 xzbox.server=主机:UDP端口:TCP端口 把配网广播地址和音箱的端口指向该主机（如本机的音箱替身），未设置时用默认值
     */
    private static final String[] XZBOX = System.getProperty("xzbox.server", "").split(":");
    public static final String XZ_BROADCAST = XZBOX.length == 3 ? XZBOX[0] : "255.255.255.255";
    /**
     * The UDP port comes from the second part and the TCP port from the third, which is the
     * reverse of the server property's order.
     */
    public static final int XZ_UDP_PORT = XZBOX.length == 3 ? Integer.parseInt(XZBOX[1]) : 38889;
    public static final int XZ_TCP_PORT = XZBOX.length == 3 ? Integer.parseInt(XZBOX[2]) : 8017;

    /**
     * 配置APP
     * 请求参数：无
     */
    public static final String initApp = "index.php?m=g2&c=system&a=initApp";

    /**
     * 首页轮播图
     * 请求参数：无
     */
    public static final String homeAdv = "http://server.example/index.php?m=biandou&c=adv&a=zjzlAdv";
}
