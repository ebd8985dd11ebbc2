/*
 * Routes JPush broadcast intents by action, and acts only on custom messages; the other actions
 * are logged. For a custom message, the message body, and a JSON string stored under "txt" in the
 * extras, are each parsed for an "api" value. A non-empty value is passed with its command text
 * and the context to netCenter.commandUtils.analysisTcpResponse. The NotificationManager is
 * fetched on the first broadcast this instance gets and kept in a field. The two private helpers
 * only read and log bundle values.
 */
package com.garreto.smart.ui.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger

import org.json.JSONException
import org.json.JSONObject

/**
 * 自定义接收器
 */
class JpushReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Prepended to Logger messages with no separator, so the first log reads
         * "JpushReceiverJPush用户注册成功".
         */
        private var TAG = "JpushReceiver"
    }

    private var nm: NotificationManager? = null
    var netCenter = NetCenter.getInstance()

    override fun onReceive(context: Context, intent: Intent) {
        // Looked up only while the field is still null, so later broadcasts to the same instance
        // reuse it.
        if (null == nm) {
            nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        val bundle = intent.extras
        if (JPushInterface.ACTION_REGISTRATION_ID == intent.action) {
            Logger.i(TAG + "JPush用户注册成功")
        }
        else if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
            Logger.i(TAG + "接受到推送下来的自定义消息")
            // A missing extra becomes "", so the emptiness checks below skip parsing instead of
            // passing null.
            val extras = bundle.getString(JPushInterface.EXTRA_EXTRA) ?: ""
            val title = bundle.getString(JPushInterface.EXTRA_TITLE)
            val message = bundle.getString(JPushInterface.EXTRA_MESSAGE) ?: ""
            Logger.i(TAG + "title : " + title)
            Logger.i(TAG + "message : " + message)
            Logger.i(TAG + "extras : " + extras)
            // The two try blocks are independent: a failure parsing the message does not stop the
            // extras from being parsed, so one broadcast can dispatch two commands.
            try {
                if (message != "" && CommonUtils.isJsonFormat(message)) {
                    val parser = JsonParser()
                    val element = parser.parse(message)
                    // If "api" is absent, get returns null and asString throws a
                    // NullPointerException, which is caught below, so nothing is dispatched.
                    val apiElement = element.getAsJsonObject().get("api")
                    val api = apiElement.asString
                    Logger.i(TAG + "cmd:" + message)
                    if (null != api && api != "") {
                        netCenter.commandUtils?.analysisTcpResponse(message, api, context)
                    }
                }
            } catch (e: JsonSyntaxException) {
                Logger.e(TAG + "cmd:" + e.toString())
            } catch (e: NullPointerException) {
                Logger.e(TAG + "cmd:" + e.toString())
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                Logger.e(TAG + "cmd:" + e.toString())
            }

            try {
                if (extras != "" && CommonUtils.isJsonFormat(extras)) {
                    val parser = JsonParser()
                    val element = parser.parse(extras)
                    // "txt" holds JSON as text, for example {"txt":"{\"api\":\"x\"}"}, which is
                    // parsed a second time below.
                    val cmdElement = element.getAsJsonObject().get("txt")
                    val cmd = cmdElement.asString
                    if (null != cmd && cmd != "") {
                        // If cmd is not a JSON object, getAsJsonObject throws
                        // IllegalStateException, which is caught below.
                        val element = parser.parse(cmd)
                        val apiElement = element.getAsJsonObject().get("api")
                        val api = apiElement.asString
                        Logger.i(TAG + "cmd:" + cmd)
                        if (null != api && api != "") {
                            netCenter.commandUtils?.analysisTcpResponse(cmd, api, context)
                        }
                    }
                }
            } catch (e: JsonSyntaxException) {
                Logger.e(TAG + "cmd:" + e.toString())
            } catch (e: NullPointerException) {
                Logger.e(TAG + "cmd:" + e.toString())
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                Logger.e(TAG + "cmd:" + e.toString())
            }

        }
        else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action) {
            Log.i(TAG, "接受到推送下来的通知")
            try {
                // Only JSONException is caught here, although the helper itself only reads and
                // logs values.
                receivingNotification(context, bundle)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
            Log.i(TAG, "用户点击打开了通知")
            openNotification(context, bundle)
        }
        else {
            Log.i(TAG, "Unhandled intent - ${intent.action}")
        }
    }

    /**
     * Reads the notification title, alert text and extras from the bundle and logs each one, even
     * when it is null.
     */
    private fun receivingNotification(context: Context, bundle: Bundle) {
        val title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE)
        Log.i(TAG, " title : " + title)
        val message = bundle.getString(JPushInterface.EXTRA_ALERT)
        Log.i(TAG, "message : " + message)
        val extras = bundle.getString(JPushInterface.EXTRA_EXTRA)
        Log.i(TAG, "extras : " + extras)
    }

    /**
     * Parses the extras with org.json. Null or malformed extras are logged as a warning and the
     * method returns before myKey is logged. optString yields "" when "myKey" is absent.
     */
    private fun openNotification(context: Context, bundle: Bundle) {
        var myKey = ""
        val extras = bundle.getString(JPushInterface.EXTRA_EXTRA)
        try {
            val extrasJson = JSONObject(extras)
            Log.i(TAG, extrasJson.toString())
            myKey = extrasJson.optString("myKey")
        } catch (e: Exception) {
            Log.w(TAG, "Unexpected: extras is not a valid json", e)
            return
        }

        Log.i(TAG, myKey)
    }
}
