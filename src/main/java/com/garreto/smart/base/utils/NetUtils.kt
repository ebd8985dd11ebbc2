package com.garreto.smart.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

/**
 * 网络状态与 Wi-Fi 操作
 */
object NetUtils {

    /** Wi-Fi 加密类型：0 无密码，1 WEP，2 WPA/WPA2 */
    const val SECURITY_NONE = 0
    const val SECURITY_WEP = 1
    const val SECURITY_WPA = 2

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val info = cm.activeNetworkInfo
        return info != null && info.isConnected
    }

    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val info = cm.activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    private fun wifiManager(context: Context?): WifiManager? =
            context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    @JvmStatic
    fun getWifiInfo(context: Context?): WifiInfo? = wifiManager(context)?.connectionInfo

    /** 当前连接的 Wi-Fi 的加密类型 */
    @JvmStatic
    fun getCurrentWifiSecurity(context: Context?): Int {
        val wifi = wifiManager(context) ?: return SECURITY_NONE
        val ssid = wifi.connectionInfo?.ssid ?: return SECURITY_NONE
        // connectionInfo reports the SSID wrapped in double quotes while scan results give it
        // bare, so both forms are compared; "\"Home\"" matches a scan SSID of Home, and the first
        // match is used.
        val result = wifi.scanResults?.firstOrNull { "\"" + it.SSID + "\"" == ssid || it.SSID == ssid }
                ?: return SECURITY_NONE
        val capabilities = result.capabilities ?: ""
        return when {
            // WPA is tested first, so capabilities listing WPA2, or both WPA and WEP, map to
            // SECURITY_WPA; anything with neither is treated as open.
            capabilities.contains("WPA") -> SECURITY_WPA
            capabilities.contains("WEP") -> SECURITY_WEP
            else -> SECURITY_NONE
        }
    }

    /** 本机 Wi-Fi 的 IPv4 地址 */
    @JvmStatic
    fun getIPAddress(context: Context?): String {
        // Without Wi-Fi info the address is 0, which formats as 0.0.0.0.
        val ip = getWifiInfo(context)?.ipAddress ?: 0
        return CommonUtils.intToIp(ip)
    }

    /** 添加并连接一个 Wi-Fi，type 为加密类型 */
    @JvmStatic
    fun addNetwork(context: Context?, ssid: String, password: String, type: Int): Boolean {
        val wifi = wifiManager(context) ?: return false
        val config = WifiConfiguration()
        // WifiConfiguration expects the SSID and text keys in double quotes.
        config.SSID = "\"" + ssid + "\""
        when (type) {
            SECURITY_WEP -> {
                config.wepKeys[0] = "\"" + password + "\""
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            }
            // A WPA password goes into preSharedKey; any type other than WEP or WPA is configured
            // as an open network.
            SECURITY_WPA -> config.preSharedKey = "\"" + password + "\""
            else -> config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }
        val id = wifi.addNetwork(config)
        // addNetwork returns -1 on failure; enableNetwork with true also disables the other saved
        // networks so this one is chosen.
        return id != -1 && wifi.enableNetwork(id, true)
    }

    /** 删除保存的 Wi-Fi */
    @JvmStatic
    fun removeNetwork(context: Context?, ssid: String) {
        val wifi = wifiManager(context) ?: return
        // Every saved entry with the quoted SSID is removed, not just the first.
        wifi.configuredNetworks?.filter { it.SSID == "\"" + ssid + "\"" }?.forEach {
            wifi.removeNetwork(it.networkId)
        }
    }
}
