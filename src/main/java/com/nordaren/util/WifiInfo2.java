package com.nordaren.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.zip.CRC32;

/**
 * 手机当前 Wi-Fi 的信息：SSID、本机 IP、网关、子网掩码、MAC（配网和局域网搜索用）
 */
public class WifiInfo2 {
    private final WifiManager wifiManager;

    public WifiInfo2(Context context) {
        // Using the application context means holding this object does not keep an Activity alive.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private WifiInfo connection() {
        try {
            // A missing service and a system exception both give null, so the callers only need
            // one check.
            return wifiManager == null ? null : wifiManager.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    private DhcpInfo dhcp() {
        try {
            return wifiManager == null ? null : wifiManager.getDhcpInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** 当前 SSID（去掉引号），未连接时为 "" */
    public String getSsid() {
        WifiInfo info = connection();
        String ssid = info == null ? null : info.getSSID();
        // UNKNOWN_SSID means the system reports no name; it is treated like not being connected.
        if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID)) {
            return "";
        }
        // Strips the quotes the system puts around a readable SSID; an unquoted name stays as it
        // is.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** 系统不提供已保存的 Wi-Fi 密码，配网时广播里这一项为空 */
    public String getPsw() {
        return "";
    }

    /** 本机 IP（点分形式），配网广播里带给设备 */
    public String getData() {
        return intToIp(getIpAddress());
    }

    public int getIpAddress() {
        WifiInfo info = connection();
        return info == null ? 0 : info.getIpAddress();
    }

    public String getGatewayAddress() {
        DhcpInfo info = dhcp();
        return intToIp(info == null ? 0 : info.gateway);
    }

    public int getSubnetMaskInt() {
        DhcpInfo info = dhcp();
        return info == null ? 0 : info.netmask;
    }

    public String getSubnetMask() {
        return intToIp(getSubnetMaskInt());
    }

    /** 本机 Wi-Fi MAC（冒号分隔） */
    public String getMac() {
        WifiInfo info = connection();
        String mac = info == null ? null : info.getMacAddress();
        // A null MAC becomes a fixed placeholder, so callers never get null.
        return mac == null ? "02:00:00:00:00:00" : mac;
    }

    public byte[] getMacAddress() {
        // Returns the bytes of the colon-separated text, one per character (17 for a full MAC),
        // not the six raw address bytes.
        return getMac().getBytes();
    }

    /** SSID 的数字标识（CRC32） */
    public long getNumericId(String ssid) {
        CRC32 crc = new CRC32();
        crc.update((ssid == null ? "" : ssid).getBytes());
        // CRC32 over the bytes in the default encoding; both null and "" give 0.
        return crc.getValue();
    }

    /** Android 的 int 形式 IP（低字节在前）转点分形式 */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }
}
