/*
 * Declares the Retrofit endpoints the app calls, most of them form-encoded POSTs whose path is a
 * query string on index.php that Retrofit resolves against the base URL set where the interface is
 * built. Callers pass every request parameter in one Map, which @FieldMap sends as form fields, so
 * the interface checks no field names. Most calls return an RxJava 1 Observable that runs the
 * request when subscribed and emits one parsed body, either BaseRespone with a single item or
 * BaseListRespone with a list.
 */
package com.garreto.smart.base.net

import com.garreto.smart.base.entity.AppVersion
import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceAddr
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.DeviceLockUser
import com.garreto.smart.base.entity.DeviceLog
import com.garreto.smart.base.entity.GwAddr
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.GwSwitchAuth
import com.garreto.smart.base.entity.HomeAdv
import com.garreto.smart.base.entity.TaobaoIp
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.entity.WXToken
import com.garreto.smart.base.entity.WXUser
import com.garreto.smart.base.entity.WeatherInfo

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import rx.Observable

interface APIService {

    /**
     * An absolute URL here overrides the base URL, so this call reaches an outside host whatever
     * base the client was built with; the city name goes in the query string.
     */
    @GET("http://wthrcdn.etouch.cn/weather_mini")
    fun getWeather(@Query("city") city: String): Observable<WeatherInfo>

    @FormUrlEncoded
    @POST("http://ads.vendor.example/index.php?m=biandou&c=adv&a=zjzlAdv")
    fun homeAdv(@FieldMap body: Map<String, String>): Observable<BaseRespone<HomeAdv>>

    /**
     * Returns the raw ResponseBody unparsed, so the caller reads and interprets the text itself.
     */
    @GET("http://ip.chinaz.com/getip.aspx")
    fun getIpInfo(): Observable<ResponseBody>

    @GET("http://ip.taobao.com/service/getIpInfo2.php")
    fun getIpTaobaoInfo(@Query("ip") ip: String): Observable<TaobaoIp>

    //登录
    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=ycLogin")//以@POST注释指明请求方式（这里有GET、PUT、DELETE），并指明了请求接口地址
    //使用@FieldMap注解和Map集合，指明是表单请求，并指定参数
    fun ycLogin(@FieldMap body: Map<String, String>): Observable<BaseRespone<User>>//采用rx实现接口回调

    //登录
    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=login")//以@POST注释指明请求方式（这里有GET、PUT、DELETE），并指明了请求接口地址
    //使用@FieldMap注解和Map集合，指明是表单请求，并指定参数
    fun login(@FieldMap body: Map<String, String>): Observable<BaseRespone<User>>//采用rx实现接口回调


    /**
     * The four query parameters are added to a full third-party OAuth URL, and the reply JSON is
     * parsed into WXToken.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    fun getWXToken(@Query("appid") appid: String, @Query("secret") secret: String,
                   @Query("code") code: String, @Query("grant_type") grant_type: String): Observable<WXToken>//采用rx实现接口回调


    /**
     * Takes an access token and openid as query parameters and parses the reply into WXUser.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    fun getWXUser(@Query("access_token") access_token: String, @Query("openid") openid: String): Observable<WXUser>//采用rx实现接口回调

    /**
     * The reply stays a raw ResponseBody; unionid is an Int, so Retrofit writes its decimal form
     * into the query.
     */
    @GET("https://graph.qq.com/oauth2.0/me")
    fun getQQUnionid(@Query("access_token") access_token: String, @Query("unionid") unionid: Int): Observable<ResponseBody>//采用rx实现接口回调


    /**
     * Posts to the same login action as login but returns the unparsed ResponseBody, so the raw
     * server text can be inspected instead of a BaseRespone<User>.
     */
    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=login")
    fun loginTest(@FieldMap body: Map<String, String>): Observable<ResponseBody>//采用rx实现接口回调

    /**
     * addWFDev, delWFDev and modWFDev share the device controller; only adding returns a GwAddr,
     * while delete and modify yield a BaseRespone<String>.
     */
    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=addWFDev")
    fun addWFDev(@FieldMap body: Map<String, String>): Observable<BaseRespone<GwAddr>>

    /**
     * List endpoints like this one parse into BaseListRespone, so callers read a collection of
     * Device rather than one object.
     */
    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=wfDevList")
    fun wfDevList(@FieldMap body: Map<String, String>): Observable<BaseListRespone<Device>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=delWFDev")
    fun delWFDev(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=modWFDev")
    fun modWFDev(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>

    @FormUrlEncoded
    @POST("index.php?m=g2&c=system&a=initApp")
    fun initApp(@FieldMap body: Map<String, String>): Observable<BaseRespone<AppVersion>>

    @GET
    @Streaming
    fun updateApp(@Url url: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=gwAdmin")
    fun gwAdmin(@FieldMap body: Map<String, String>): Observable<BaseListRespone<GwSwitchAuth>>

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=gwList")
    fun gwList(@FieldMap body: Map<String, String>): Observable<BaseListRespone<GwInfo>>

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=initandroidgw")
    fun initAndroidGw(@FieldMap body: Map<String, String>): Observable<BaseRespone<DeviceAddr>>

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=svrLink")
    fun svrLink(@FieldMap body: Map<String, String>): Observable<BaseRespone<GwAddr>>

    /**
     * Returns one DeviceLockUser, while getLockUser below returns a list of the same type.
     */
    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=getFId")
    fun getFId(@FieldMap body: Map<String, String>): Observable<BaseRespone<DeviceLockUser>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=getLockUser")
    fun getLockUser(@FieldMap body: Map<String, String>): Observable<BaseListRespone<DeviceLockUser>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=addLockUser")
    fun addLockUser(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    /**
     * delGw yields only a string payload, whereas modGw and addGw return the resulting GwAddr.
     */
    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=delGw")
    fun delGw(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=modGw")
    fun modGw(@FieldMap body: Map<String, String>): Observable<BaseRespone<GwAddr>>

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=addGw")
    fun addGw(@FieldMap body: Map<String, String>): Observable<BaseRespone<GwAddr>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=getUserName")
    fun getUserName(@FieldMap body: Map<String, String>): Observable<BaseListRespone<User>>//采用rx实现接口回调

    /**
     * allowAuth returns a GwAddr, whereas getAuth, getCamAuth, allowCamAuth and switchAuth below
     * all return a string payload.
     */
    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=allowAuth")
    fun allowAuth(@FieldMap body: Map<String, String>): Observable<BaseRespone<GwAddr>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=getAuth")
    fun getAuth(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=getCamAuth")
    fun getCamAuth(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=allowCamAuth")
    fun allowCamAuth(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=switchAuth")
    fun switchAuth(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=delGwAdmin")
    fun delGwAdmin(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=getDevLog")
    fun getDevLog(@FieldMap body: Map<String, String>): Observable<BaseListRespone<DeviceLog>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=addCam")
    fun addCam(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    /**
     * camList and camAdminList parse into the same DeviceCamera list type; the action name alone
     * selects which set the server returns.
     */
    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=camList")
    fun camList(@FieldMap body: Map<String, String>): Observable<BaseListRespone<DeviceCamera>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=camAuth")
    fun camAuth(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=camAdminList")
    fun camAdminList(@FieldMap body: Map<String, String>): Observable<BaseListRespone<DeviceCamera>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=delCamAdmin")
    fun delCamAdmin(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=modCam")
    fun modCam(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调

    @FormUrlEncoded
    @POST("index.php?m=g2&c=device&a=delCam")
    fun delCam(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调


    /**
     * Unlike both login calls, the reply here is parsed as a string payload rather than a User.
     */
    @FormUrlEncoded
    @POST("index.php?m=g2&c=user&a=mirrorLogin")
    fun mirrorLogin(@FieldMap body: Map<String, String>): Observable<BaseRespone<String>>//采用rx实现接口回调


}
