/*
 * NetCenter is a single shared instance that sets up both HTTP and TCP networking. Building it
 * creates a Retrofit APIService on an OkHttp client that can send requests for other hosts to the
 * base server, plus the request queue and command helper. A TCP call first registers its action
 * with the RequestQueue and then writes the message, so the returned Observable can receive the
 * matching reply. The typed variants parse that reply as JSON into response objects and deliver
 * them on the Android main thread.
 */
package com.garreto.smart.base.net

import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.BaseRespone
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.FromJsonUtils
import com.garreto.smart.base.utils.Logger

import java.util.concurrent.Executors

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The private constructor leaves Holder as the only place an instance is created, so every caller
 * shares the same queue and TCP client.
 */
class NetCenter
/**
 * 用于获取Retrofit实例、TCP Client实例
 */
private constructor() {
    /**
     * 获取Retrofit实例
     */
    var apiService: APIService? = null
        private set


    /**
     * 获取TCP Client实例
     */
    var tcpClient: TCPSocketProvider = TCPSocketProvider.getInstance()

    /**
     * 获取RequestQueue实例，用于TCP消息队列
     */
    var requestQueue: RequestQueue? = null
        private set

    /**
     * 获取CommandUtils实例，用于构造请求
     */
    var commandUtils: CommandUtils? = null
        private set

    // Property initializers run first and this block runs after them, so init() replaces tcpClient
    // and fills the nullable fields before getInstance() returns.
    init {
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        val retrofit =
            Retrofit.Builder().baseUrl(APiUrl.BASE_URL)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
        apiService = retrofit.create(APIService::class.java!!)
        tcpClient = TCPSocketProvider.getInstance()
        requestQueue = RequestQueue()
        commandUtils = CommandUtils()
    }

    /**
     * HTTP 客户端：设置了 smarthome.server 时，发往其他主机的请求（APIService 中的外部服务）改发到该主机的 HTTP 端口，路径和参数不变
     */
    private fun client(): OkHttpClient {
        // HttpUrl.parse returns null for a malformed BASE_URL, so the !! throws while NetCenter is
        // being constructed.
        val server = HttpUrl.parse(APiUrl.BASE_URL)!!
        return OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(Interceptor { chain ->
            val url = chain.request().url()
            chain.proceed(if (!APiUrl.OUTSIDE_TO_SERVER || url.host() == server.host()) chain.request()
                else chain.request().newBuilder().url(url.newBuilder().scheme("http").host(server.host()).port(server.port()).build()).build())
        }).build()
    }

    // Each call builds a new Retrofit with its own single-thread executor as the callback
    // executor, separate from the shared apiService.
    fun getApiServiceCallbackExecutor(): APIService {
        val executorService = Executors.newSingleThreadExecutor()
        val retrofit =
            Retrofit.Builder().baseUrl(APiUrl.BASE_URL)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(executorService).build()
        return retrofit.create(APIService::class.java!!)
    }


    fun tcpSend(message: String) {
        Logger.i("ConnectService:send message:" + message)
        tcpClient.send(message)
    }

    @JvmOverloads
    fun tcpSend(action: String, message: String, timeout:Int=-1): Observable<String> {
        // The action is registered before the message is written, so the returned Observable
        // already exists when the reply arrives. A timeout of -1 is passed on unchanged when none
        // is given.
        val request = requestQueue!!.addRequest(action,timeout)
        tcpSend(message)
        return request
    }

    fun <T> tcpSend(action: String, message:String, c : Class<T>): Observable<BaseRespone<T>> {
        return tcpSend(action,message,-1,c)
    }

    fun <T> tcpSend(action: String, message: String, timeout: Int, c : Class<T>): Observable<BaseRespone<T>> {
        // The send happens inside OnSubscribe, so nothing is sent until subscription, and each
        // subscription sends the message again.
        var ob = Observable.create(
            Observable.OnSubscribe<BaseRespone<T>> { subscriber ->
                tcpSend(action,message,timeout).observeOn(Schedulers.io())
                    .subscribe ({ str ->
                        if (str == null) {
                            // A null reply ends the stream with an error instead of reaching the
                            // parser.
                            val e = Throwable("返回为空")
                            subscriber.onError(e)
                        } else {
                            val json = str!!.trim();
                            // The reply is trimmed before the check, and both a failed format
                            // check and a NullPointerException while parsing produce the same "not
                            // json" error.
                            if (CommonUtils.isJsonFormat(json)) {
                                try {
                                    val common = FromJsonUtils(c, json).fromJson()
                                    subscriber.onNext(common)
                                } catch (e: NullPointerException) {
                                    subscriber.onError(Throwable("返回不是json"))
                                }
                            } else {
                                subscriber.onError(Throwable("返回不是json"))
                            }
                        }
                    },{
                        // Errors from the queued reply Observable are forwarded to the subscriber
                        // unchanged.
                        we ->
                        subscriber.onError(we)
                    },{
                        subscriber.onCompleted()
                    })

            }
        )
        // The send and parsing run on the io scheduler, while results and errors are delivered on
        // the Android main thread.
        var observable = ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())

        return observable as Observable<BaseRespone<T>>
    }

    fun <T> tcpSendList(action: String, message:String, c : Class<T>): Observable<BaseListRespone<T>> {
        return tcpSendList(action,message,-1,c)
    }

    // This follows the same path as the typed tcpSend, but casts the parsed BaseRespone to
    // BaseListRespone before emitting it.
    fun <T> tcpSendList(action: String, message: String, timeout: Int, c : Class<T>): Observable<BaseListRespone<T>> {
        var ob = Observable.create(
            Observable.OnSubscribe<BaseListRespone<T>> { subscriber ->
                tcpSend(action,message,timeout).observeOn(Schedulers.io())
                    .subscribe ({ str ->
                        if (str == null) {
                            val e = Throwable("返回为空")
                            subscriber.onError(e)
                        } else {
                            val json = str!!.trim();
                            if (CommonUtils.isJsonFormat(json)) {
                                try {
                                    val respone : BaseRespone<T> = FromJsonUtils(c, json).fromJson()
                                    val common =  respone as BaseListRespone<T>
                                    subscriber.onNext(common)
                                } catch (e: NullPointerException) {
                                    subscriber.onError(Throwable("返回不是json"))
                                }
                            } else {
                                subscriber.onError(Throwable("返回不是json"))
                            }
                        }
                    },{
                        we ->
                        subscriber.onError(we)
                    },{
                        subscriber.onCompleted()
                    })

            }
        )
        var observable = ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())

        return observable
    }


    // This waits for a reply to the action without sending any message.
    fun addResult(action: String, timeout: Int): Observable<*> {
        return requestQueue!!.addRequest(action,timeout)
    }

    // The instance is built on the first access to Holder, which both getInstance() and instance
    // trigger.
    private object Holder {
        val instance = NetCenter()
    }

    companion object {

        /**
         * 获取单例
         */
        fun getInstance(): NetCenter = instance

        /**
         * Without this name, the property's Java getter getInstance() would clash with the
         * getInstance() function, so Java sees it as instance() instead.
         */
        @get:JvmName("instance")
        val instance: NetCenter
            get() = Holder.instance
    }
}
