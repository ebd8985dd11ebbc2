/*
 * Data layer for the user, login, authorisation, weather and home-advert features, using LiteOrm
 * storage, SharedPreferences and the network API. Most network methods build a body with
 * HttpUtils.addCommomBody from an api name and their fields, then return an Observable that works
 * on the IO scheduler and delivers on the main thread. Nothing is sent until a caller subscribes,
 * except in initApp and updateWeather, which subscribe themselves and store their results in
 * settings. The user and phone info are saved under id 0.
 */
package com.garreto.smart.mode

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.garreto.smart.base.BaseModel
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.GwAddr
import com.garreto.smart.base.entity.HomeAdv
import com.garreto.smart.base.entity.PhoneInfo
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.entity.WXToken
import com.garreto.smart.base.entity.WXUser
import com.garreto.smart.base.net.HttpUtils
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.base.utils.RxManage
import java.util.Locale
import okhttp3.ResponseBody
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 用户、登录、授权和首页广告的数据层
 */
class SystemMode(context: Context) : BaseModel(context) {

    /** 当前登录的用户 */
    fun queryUserNow(): User? = orm.query<User>(0, User::class.java)

    fun saveUser(user: User) {
        // Id 0 is the same id queryUserNow reads, so the saved user is the one it returns.
        user.id = 0
        orm.save(user)
    }

    /** 设备操作提示音是否打开 */
    val isOpenDeviceHint: Boolean
        get() = setting.loadBoolean("device_hint", true)

    /**
     * Stores isOpen under the key that isOpenDeviceHint reads, which counts as true when nothing
     * has been saved.
     */
    fun setCloseDeviceHint(isOpen: Boolean) {
        setting.saveBoolean("device_hint", isOpen)
    }

    /** 保存手机信息，每个 HTTP 请求都会带上 */
    fun initPhoneInfo() {
        val phoneInfo = PhoneInfo()
        // Saved under id 0, as the user is.
        phoneInfo.id = 0
        phoneInfo.phooneos = "android"
        phoneInfo.phoneid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        phoneInfo.appversion = CommonUtils.getVersionCode(context).toString()
        phoneInfo.version_name = CommonUtils.getVersionName(context)
        phoneInfo.phonelang = Locale.getDefault().language
        phoneInfo.os_version = Build.VERSION.RELEASE
        phoneInfo.phone_ip = NetUtils.getIPAddress(context)
        phoneInfo.app_mac = CommonUtils.getMac(context)
        orm.save(phoneInfo)
    }

    /** 检查更新：服务器上的最新版本高于本机版本时记下 app_is_update，版本信息存为 app_update_content */
    fun initApp() {
        // Subscribes at once, so the check runs as soon as initApp is called; errors are only
        // logged.
        io(api().initApp(HttpUtils.addCommomBody("initApp", HashMap(), context))).subscribe({
            if (it.retcode == 0 && it.data != null) {
                // The flag is true only for a strictly greater version: server 12 against local 11
                // stores true, and equal versions store false.
                setting.saveBoolean("app_is_update", it.data.latest_version > CommonUtils.getVersionCode(context))
                // The whole data object is stored as Gson JSON text.
                setting.saveString("app_update_content", CommonUtils.getGson().toJson(it.data))
            }
        }, { Logger.e("initApp:$it") })
    }

    /** 首页天气：按本机 IP 查所在城市，取该城市的天气存入 weather_tem、weather_city、weather_msg，并通知首页 */
    fun updateWeather() {
        io(api().getIpInfo().flatMap { api().getIpTaobaoInfo(Regex("\\d+(\\.\\d+){3}").find(it.string())?.value ?: "") }
                .flatMap { api().getWeather(it.data?.city ?: "") }).subscribe({
            val info = it.weatherinfo
            // Nothing is saved or posted when the response has no weatherinfo.
            if (info != null) {
                setting.saveInt("weather_tem", info.st1)
                setting.saveString("weather_city", info.city)
                setting.saveString("weather_msg", info.weather1)
                RxManage().post("action_update_weather", "")
            }
        }, { Logger.e("updateWeather:$it") })
    }

    /**
     * Threading shared by the network calls: work runs on Schedulers.io and results arrive on the
     * Android main thread.
     */
    private fun <T> io(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Throws NullPointerException if the API service has not been created.
     */
    private fun api() = netCenter.apiService!!

    /** 账号密码登录，password 为 MD5 */
    fun ycLogin(user_name: String, password: String, user_type: String): Observable<BaseRespone<User>> {
        val bodys = HashMap<String, String>()
        bodys["user_name"] = user_name
        bodys["password"] = password
        bodys["user_type"] = user_type
        return io(api().ycLogin(HttpUtils.addCommomBody("ycLogin", bodys, context)))
    }

    /** 第三方或自动登录 */
    fun login(userid: String, user_name: String, user_gender: String, user_icon: String,
              user_email: String?, user_tel: String?, user_type: String): Observable<BaseRespone<User>> {
        val bodys = HashMap<String, String>()
        bodys["userid"] = userid
        bodys["user_name"] = user_name
        bodys["user_gender"] = user_gender
        bodys["user_icon"] = user_icon
        // Missing email and phone are sent as empty strings rather than left out.
        bodys["user_email"] = user_email ?: ""
        bodys["user_tel"] = user_tel ?: ""
        bodys["user_type"] = user_type
        return io(api().login(HttpUtils.addCommomBody("login", bodys, context)))
    }

    /**
     * Exchanges a WeChat authorisation code for a token using the fixed app id and secret; this
     * request does not go through addCommomBody.
     */
    fun getWXToken(code: String): Observable<WXToken> =
            io(api().getWXToken(WX_APP_ID, WX_APP_SECRET, code, "authorization_code"))

    fun getWXUser(access_token: String, openid: String): Observable<WXUser> =
            io(api().getWXUser(access_token, openid))

    /**
     * The response is returned as a raw body for the caller to parse.
     */
    fun getQQUnionid(access_token: String): Observable<ResponseBody> =
            io(api().getQQUnionid(access_token, 1))

    /** 首页广告，成功时缓存到数据库 */
    fun homeAdv(): Observable<BaseRespone<HomeAdv>> {
        val bodys = HashMap<String, String>()
        // Because doOnNext follows observeOn, the cache is written on the main thread, and only
        // when a subscriber exists.
        return io(api().homeAdv(HttpUtils.addCommomBody("homeAdv", bodys, context))).doOnNext {
            val content = it.data?.adv_content
            if (it.retcode == 0 && content != null) {
                // Old adverts are deleted first, so the cache holds only the latest set.
                orm.deleteAll(HomeAdv.Content::class.java)
                orm.save(content)
            }
        }
    }

    /**
     * Returns the adverts that homeAdv last cached.
     */
    fun loadHomeAdv(): List<HomeAdv.Content> = orm.query(HomeAdv.Content::class.java)

    fun getUserName(userids: String): Observable<BaseListRespone<User>> {
        val bodys = HashMap<String, String>()
        bodys["userids"] = userids
        return io(api().getUserName(HttpUtils.addCommomBody("getUserName", bodys, context)))
    }

    /** 管理员同意网关授权 */
    fun allowAuth(userid: String, user_type: String, gw_name: String, gw_mac: String,
                  to_userid: String, to_user_type: String, to_user_name: String, is_admin: String,
                  lev: String, exp_time: String, sign: String, appkey: String, app_secret: String): Observable<BaseRespone<GwAddr>> {
        // All thirteen arguments go into the body under their own names.
        val bodys = HashMap<String, String>()
        bodys["userid"] = userid
        bodys["user_type"] = user_type
        bodys["gw_name"] = gw_name
        bodys["gw_mac"] = gw_mac
        bodys["to_userid"] = to_userid
        bodys["to_user_type"] = to_user_type
        bodys["to_user_name"] = to_user_name
        bodys["is_admin"] = is_admin
        bodys["lev"] = lev
        bodys["exp_time"] = exp_time
        bodys["sign"] = sign
        bodys["appkey"] = appkey
        bodys["app_secret"] = app_secret
        return io(api().allowAuth(HttpUtils.addCommomBody("allowAuth", bodys, context)))
    }

    /** 向网关管理员申请使用权限 */
    fun getAuth(userid: String, user_name: String, user_type: String, user_icon: String,
                admin_id: String, admin_name: String, gw_mac: String, admin_type: String?,
                appkey: String, app_secret: String): Observable<BaseRespone<String>> {
        val bodys = HashMap<String, String>()
        bodys["userid"] = userid
        bodys["user_name"] = user_name
        bodys["user_type"] = user_type
        bodys["user_icon"] = user_icon
        bodys["admin_id"] = admin_id
        bodys["admin_name"] = admin_name
        bodys["gw_mac"] = gw_mac
        // admin_type is the only optional field here and is sent as an empty string when null.
        bodys["admin_type"] = admin_type ?: ""
        bodys["appkey"] = appkey
        bodys["app_secret"] = app_secret
        return io(api().getAuth(HttpUtils.addCommomBody("getAuth", bodys, context)))
    }

    /** 向摄像头管理员申请使用权限 */
    fun getCamAuth(userid: String, user_name: String, user_type: String, user_icon: String,
                   admin_id: String, admin_name: String, admin_type: String, appkey: String, app_secret: String,
                   dev_mac: String, dev_type: String, exp_time: String, dev_id: String, dev_name: String): Observable<BaseRespone<String>> {
        // Unlike getAuth, admin_type is required and no gw_mac is sent; the device fields dev_mac,
        // dev_type, dev_id and dev_name are sent instead, with exp_time.
        val bodys = HashMap<String, String>()
        bodys["userid"] = userid
        bodys["user_name"] = user_name
        bodys["user_type"] = user_type
        bodys["user_icon"] = user_icon
        bodys["admin_id"] = admin_id
        bodys["admin_name"] = admin_name
        bodys["admin_type"] = admin_type
        bodys["appkey"] = appkey
        bodys["app_secret"] = app_secret
        bodys["dev_mac"] = dev_mac
        bodys["dev_type"] = dev_type
        bodys["exp_time"] = exp_time
        bodys["dev_id"] = dev_id
        bodys["dev_name"] = dev_name
        return io(api().getCamAuth(HttpUtils.addCommomBody("getCamAuth", bodys, context)))
    }

    /** 管理员同意摄像头授权 */
    fun allowCamAuth(userid: String, user_type: String, admin_id: String, admin_type: String, admin_name: String,
                     is_admin: String, lev: String, exp_time: String, sign: String, appkey: String, app_secret: String,
                     dev_mac: String, dev_type: String): Observable<BaseRespone<String>> {
        // Thirteen fields, with the device's dev_mac and dev_type in place of the gateway name and
        // MAC that allowAuth sends.
        val bodys = HashMap<String, String>()
        bodys["userid"] = userid
        bodys["user_type"] = user_type
        bodys["admin_id"] = admin_id
        bodys["admin_type"] = admin_type
        bodys["admin_name"] = admin_name
        bodys["is_admin"] = is_admin
        bodys["lev"] = lev
        bodys["exp_time"] = exp_time
        bodys["sign"] = sign
        bodys["appkey"] = appkey
        bodys["app_secret"] = app_secret
        bodys["dev_mac"] = dev_mac
        bodys["dev_type"] = dev_type
        return io(api().allowCamAuth(HttpUtils.addCommomBody("allowCamAuth", bodys, context)))
    }

    /** 扫码登录智能镜 */
    fun mirrorLogin(userid: String, user_type: String, did: String, gw_mac: String, sign: String, lev: String): Observable<BaseRespone<String>> {
        val bodys = HashMap<String, String>()
        bodys["userid"] = userid
        bodys["user_type"] = user_type
        bodys["did"] = did
        bodys["gw_mac"] = gw_mac
        bodys["sign"] = sign
        bodys["lev"] = lev
        return io(api().mirrorLogin(HttpUtils.addCommomBody("mirrorLogin", bodys, context)))
    }

    /** 收到的授权申请，按管理员过滤 */
    fun queryAuthApplyList(userid: String): MutableList<AuthApply> =
            orm.queryWhere<AuthApply>(AuthApply::class.java, AuthApply.column.DEVICE_ADM_USER_ID, userid).toMutableList()

    /** 保存授权申请；新的申请给其管理员的未读数加一，并通知"我的"角标和授权列表 */
    fun saveAuthApply(authApply: AuthApply) {
        // Records are looked up by happend_time, so an application counts as new only if no record
        // with that time exists; a repeat with the same time is saved again without raising the
        // count.
        if (orm.query<AuthApply>(authApply.happend_time, AuthApply::class.java) == null) {
            val key = "system_auth_num:" + authApply.adm_user_id
            // loadInt gives -1 for a missing key, and max with 0 makes the count start from 0: the
            // first new application stores 1, the next 2.
            setting.saveInt(key, Math.max(setting.loadInt(key), 0) + 1)
            RxManage().post("main_activity", "")
            RxManage().post("action_system_main_update", "")
        }
        // Saved whether or not it was new.
        orm.save(authApply)
    }

    fun deleteAuthApply(authApply: AuthApply) {
        orm.delete(authApply)
    }

    companion object {
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"
    }
}
