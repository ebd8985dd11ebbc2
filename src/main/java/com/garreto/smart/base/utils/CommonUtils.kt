/*
 * Shared helpers for MD5 hex digests, with and without the fixed signing key appended, date
 * formatting and parsing, JSON checks through Gson, and reads of app, package and Wi-Fi data.
 * Several helpers fall back to the global BaseApplication instance when no context is given, so
 * they need onCreate to have run.
 */
package com.garreto.smart.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.wifi.WifiManager
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.garreto.smart.app.BaseApplication
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ziwuxian.c2.R
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 通用工具：加密、时间、JSON、系统信息、提示
 */
object CommonUtils {

    /** 与服务器约定的签名密钥 */
    private const val SIGN_KEY = "ZiWuXianSmart2"

    private val gsonInstance = Gson()

    /**
     * The JVM getter is renamed to gson so it does not clash with the getGson function below,
     * while Kotlin callers read it as a property.
     */
    @get:JvmName("gson")
    val gson: Gson
        get() = gsonInstance

    /** 月-日 格式 */
    @JvmField
    val formatMonthDay = SimpleDateFormat("MM-dd", Locale.getDefault())

    @JvmStatic
    fun getGson(): Gson = gsonInstance

    @JvmStatic
    fun EncryptMD5(str: String?): String {
        // Null input is hashed as the empty string; Kotlin's toByteArray encodes as UTF-8.
        val digest = MessageDigest.getInstance("MD5").digest((str ?: "").toByteArray())
        val sb = StringBuilder()
        for (b in digest) {
            // Masking with 0xff turns the signed byte into 0..255 so each byte prints as exactly
            // two hex digits; byte -1 becomes ff.
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /**
     * The key is appended after the input before hashing, so the same input always gives the same
     * signature.
     */
    @JvmStatic
    fun EncryptMD5ByKey(str: String?): String = EncryptMD5((str ?: "") + SIGN_KEY)

    @JvmStatic
    fun getTimestamp(): Long = System.currentTimeMillis()

    /** 毫秒时间戳转 yyyy-MM-dd */
    @JvmStatic
    fun parseDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))

    /** 毫秒时间戳转 yyyy-MM-dd HH:mm:ss */
    @JvmStatic
    fun parseDateTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))

    /** yyyy-MM-dd HH:mm:ss 转 Date */
    @JvmStatic
    fun parseDateTime(time: String): Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)!!

    /** y-M-d H:m:s 转毫秒时间戳字符串 */
    @JvmStatic
    fun dateToStamp(time: String): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)!!.time.toString()

    /** 两个 y-M-d 日期相差的天数 */
    @JvmStatic
    fun daysBetween(start: String, end: String): Int {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val from = format.parse(start)!!.time
        val to = format.parse(end)!!.time
        // The millisecond gap is divided by one day and truncated toward zero; an end before the
        // start gives a negative count, and text that does not parse throws ParseException.
        return ((to - from) / (1000L * 3600 * 24)).toInt()
    }

    @JvmStatic
    fun isJsonFormat(json: String?): Boolean {
        if (json == null || json.isEmpty()) {
            return false
        }
        return try {
            // Only a top-level JSON object counts; arrays, primitives and text that fails to parse
            // all give false.
            JsonParser().parse(json).isJsonObject
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun closeInputMethod(context: Context?, view: View?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (view != null) {
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun readMetaDataFromApplication(key: String): String {
        val context = BaseApplication.getInstance()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing meta-data bundle or key gives an empty string; any other value is turned into
        // text with toString.
        return info.metaData?.get(key)?.toString() ?: ""
    }

    @JvmStatic
    fun getMac(context: Context?): String {
        // A null context, service or connection info gives an empty string.
        val wifi = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return wifi?.connectionInfo?.macAddress ?: ""
    }

    @JvmStatic
    fun getAppName(context: Context): String =
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()

    @JvmStatic
    fun getVersionCode(context: Context): Int =
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    @JvmStatic
    fun getVersionName(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * The int holds the address with the low byte first, as WifiInfo.ipAddress does; 0x0101A8C0
     * gives 192.168.1.1.
     */
    @JvmStatic
    fun intToIp(ip: Int): String =
            "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"

    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false, and a null context also gives false.
            context?.packageManager?.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun playMusic(context: Context?) {
        playMusic(context, R.raw.device_hint)
    }

    @JvmStatic
    fun playMusic(context: Context?, rawId: Int) {
        // MediaPlayer.create returns null when the sound cannot be prepared, and then nothing
        // plays.
        val player = MediaPlayer.create(context ?: BaseApplication.getInstance(), rawId) ?: return
        // Each player releases itself when playback ends, so no caller has to keep a reference.
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    @JvmStatic
    fun toast(message: String) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun vibrate(context: Context, milliseconds: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(milliseconds)
    }
}
