/*
 * Wraps one shared OkHttp builder in a lazily created singleton and runs blocking GET and form
 * POST requests with it. The instance getter calls init() on first use, which sets 5000 ms
 * connect, read and write timeouts. The timeout setters and addNetworkInterceptor change that same
 * builder and return the instance for chaining. Each request builds a client from the builder,
 * tags the request with the caller's Context and executes it on the calling thread, blocking until
 * the response arrives. Only a 200 status yields a response, and the public wrappers turn any
 * other status into an IOException before reading the whole body.
 */
package com.garreto.smart.base.net

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garreto.smart.base.utils.Logger
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class OkHttpUtils private constructor() {

    /**
     * Shared mutable configuration; changes affect only clients built afterwards through
     * getOkHttpClient().
     */
    var okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

    var isInit = false

    val delivery = Handler(Looper.getMainLooper())

    /**
     * Sets isInit before touching instance, so the getter's check does not call init() again, then
     * applies the default timeout to all three phases.
     */
    fun init() {
        isInit = true
        instance
            .setConnectTimeout(DEFAULT_MILLISECONDS)
            .setReadTimeOut(DEFAULT_MILLISECONDS)
            .setWriteTimeOut(DEFAULT_MILLISECONDS)
    }

    /**
     * Builds a new client on every call; clients built from one builder share its dispatcher,
     * which is what lets cancelTag see calls started through earlier builds.
     */
    fun getOkHttpClient(): OkHttpClient {
        return okHttpClientBuilder.build()
    }

    fun setReadTimeOut(readTimeOut: Int): OkHttpUtils {
        okHttpClientBuilder.readTimeout(readTimeOut.toLong(), TimeUnit.MILLISECONDS)
        return this
    }

    fun setWriteTimeOut(writeTimeout: Int): OkHttpUtils {
        okHttpClientBuilder.writeTimeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
        return this

    }

    fun setConnectTimeout(connectTimeout: Int): OkHttpUtils {
        okHttpClientBuilder.connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
        return this

    }

    fun addNetworkInterceptor(interceptor: Interceptor): OkHttpUtils {
        okHttpClientBuilder.addNetworkInterceptor(interceptor)
        return this
    }

    /**
     * Cancels every queued or running call whose request tag equals tag; get and post tag their
     * requests with the Context they receive, so passing that Context cancels its calls.
     */
    fun cancelTag(tag: Any) {
        for (call in this.getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag == call!!.request().tag()) {
                call!!.cancel()
            }
        }
        for (call in this.getOkHttpClient().dispatcher().runningCalls()) {
            if (tag == call!!.request().tag()) {
                call!!.cancel()
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private object Holder {
        val instance =
            OkHttpUtils()
    }

    companion object {
        var DEFAULT_MILLISECONDS = 5000
            private set

        /**
         * get单例
         */
        fun getInstance(): OkHttpUtils = instance

        /**
         * Java callers reach this getter as instance(); it runs init() the first time so the
         * timeouts are set before any request.
         */
        @get:JvmName("instance")
        val instance: OkHttpUtils
            get() {
                val utils = Holder.instance
                if (!utils.isInit) {
                    utils.init()
                }
                return utils
            }
    }

    @Throws(IOException::class)
    fun get_String(context: Context, urlString: String, params: HashMap<String, Any>): String {
        // Any non-200 status surfaces here as IOException; string() reads the whole body into
        // memory.
        val response = instance.get(
            context, urlString, params
        ) ?: throw IOException("Unexpected HTTP response")
        return response.body().string()
    }

    @Throws(IOException::class)
    fun get_Byte(context: Context, action: String, urlString: String, params: HashMap<String, Any>): ByteArray {
        val response = instance.get(
            context, urlString, params
        ) ?: throw IOException("Unexpected HTTP response")

        return response.body().bytes()
    }

    @Throws(IOException::class)
    fun post_String(context: Context, action: String, urlString: String, params: HashMap<String, Any>): String {
        val response = instance.post(
            context, urlString, params
        ) ?: throw IOException("Unexpected HTTP response")
        return response.body().string()
    }


    @Throws(IOException::class)
    private fun get(context: Context, url: String, paramsKeyValue: HashMap<String, Any>?): Response? {

        var url = url

        if (paramsKeyValue != null && !paramsKeyValue.isEmpty()) {
            val buffer = StringBuilder(url)
            buffer.append("?")
            val set = paramsKeyValue.entries
            for (key in set) {

                buffer.append(key.key).append("=").append(URLEncoder.encode(key.value.toString(), "UTF-8")).append("&")
            }

            // Drops the trailing & left by the last pair.
            buffer.deleteCharAt(buffer.length - 1)
            url = buffer.toString()
        }


        val url1 = URL(url)

        val request = Request.Builder()
            .url(url1)
            .tag(context)
            .build()

        val call = getOkHttpClient().newCall(request)
        val response = call!!.execute()
        // Any status other than 200, including other 2xx codes, maps to null, which the public
        // wrappers report as IOException.
        return if (response.code() == 200) {
            response
        } else {
            null
        }
    }

    @Throws(IOException::class)
    private fun post(context: Context, url: String, paramsKeyValue: HashMap<String, Any>?): Response? {
        val builder = FormBody.Builder()

        // Entries with a null key or null value are skipped; values are sent as their toString()
        // form and form-encoded by FormBody.
        if (paramsKeyValue != null) {
            val set = paramsKeyValue.entries
            for (data in set) {
                val key = data.key
                val values = data.value

                if (key != null) {

                    Logger.i("key:" + key!!)

                    if (values != null) {
                        Logger.i(" value: " + values.toString())
                        builder.add(key, values.toString())
                    }


                }
            }
        }

        // The Context tag is what cancelTag matches on.
        val request = Request.Builder().url(url).post(builder.build()).tag(context).build()
        val call = getOkHttpClient().newCall(request)
        val response = call!!.execute()

        val code = response.code()
        Logger.i("HTTP访问返回的请求码code : " + code + " " + response.message())
        return if (code == 200) {
            response
        } else {
            null
        }
    }

}
