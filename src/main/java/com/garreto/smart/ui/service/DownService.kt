/*
 * Downloads an app update file whose name and URL come from the start intent, shows its progress
 * in a notification, and then opens the package installer on the finished file. onStartCommand
 * validates the extras and calls loadFile, which sets up the notification, removes any older file
 * at the target path and enqueues the download. The FileCallback passes progress to
 * updateNotification, and cancelNotification runs on success, error or failure. Success also calls
 * installApk. initNotification must run before the update and cancel methods, because they
 * dereference builder and notificationManager with !!.
 */
package com.garreto.smart.ui.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.support.v4.content.FileProvider
import com.garreto.smart.app.G
import com.garreto.smart.base.net.NetCenter
import com.garreto.smart.base.net.netty.down.FileCallback
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.ziwuxian.c2.R
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call

class DownService :Service(){
    /**
     * Fixed id shared by the init, update and cancel methods, so all three act on the same
     * notification.
     */
    private val NOTIFY_ID = 1000
    private lateinit var mContext : Context

    /**
     * Last percent seen, starting at 0, used to skip re-posting when the percent has not risen.
     */
    private var preProgress = 0
    private var builder: NotificationCompat.Builder? = null
    private var notificationManager :NotificationManager? = null
    private var name = ""

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags:Int, startId:Int):Int{
        mContext = this
        // Both extras must be present; empty values are filtered out separately below.
        if (intent?.getStringExtra("APP_DOWNLOAD_NAME") != null && intent.getStringExtra("APP_DOWNLOAD_URL") != null) {
            try {
                name = intent.getStringExtra("APP_DOWNLOAD_NAME")
                val url = intent.getStringExtra("APP_DOWNLOAD_URL")
                if (name != "" && url != "")
                    loadFile(name, url)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        // Returns whatever start mode the superclass gives.
        return super.onStartCommand(intent, flags, startId)
    }


    private fun loadFile(destFileName: String, url: String) {

        initNotification()

        // Removes an older file at the same path before the download starts.
        if (File(G.STORAGEPATH + destFileName).exists())
            File(G.STORAGEPATH + destFileName).delete()

        CommonUtils.toast("开始下载更新")

        val call = NetCenter.instance.getApiServiceCallbackExecutor().updateApp(url)
        call.enqueue(object : FileCallback(G.STORAGEPATH, destFileName){
            override fun onSuccess(file: File) {
                Logger.i("DownService success"+file.path)
                cancelNotification()
                CommonUtils.toast("下载更新完成")
                installApk(file)
            }

            override fun onLoading(progress: Long, total: Long) {
                // Integer percent from Long division, e.g. 512 of 2048 bytes gives 100*512/2048 =
                // 25.
                updateNotification(100 * progress / total)
            }

            override fun onError() {
                cancelNotification()
            }

            override fun onFailure(call : Call<ResponseBody>, t: Throwable) {
                Logger.i("DownService onFailure"+t.toString())
                cancelNotification()
            }
        })
    }

    /**
     * 初始化通知栏
     */
    fun initNotification() {
        builder = NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.iv_notification_aph)
                .setContentText("0%")
                .setContentTitle(name)
                .setProgress(100, 0, false)
        notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager!!.notify(NOTIFY_ID, builder!!.build())

    }

    /**
     * 更新通知栏
     */
    fun updateNotification(progress: Long) {
        val currProgress = progress.toInt()
        // Re-posts only when the percent rises, e.g. 25 followed by 25 posts once. preProgress is
        // still overwritten on every call.
        if (preProgress < currProgress) {
            builder!!.setContentText("" + progress + "%")
            builder!!.setProgress(100, progress.toInt(), false)
            notificationManager!!.notify(NOTIFY_ID, builder!!.build())
        }
        preProgress = progress.toInt()

    }

    /**
     * 下载完成或异常，取消通知栏
     */
    fun cancelNotification() {
        notificationManager!!.cancel(NOTIFY_ID)
    }



    internal fun installApk(file: File) {
        val uri = Uri.fromFile(file)
        //判断版本大于等于7.0
        val install = Intent(Intent.ACTION_VIEW)
        // On API 24 and above, a FileProvider content URI replaces the raw file URI built above.
        // Older versions use the plain file URI with only the new-task flag.
        if (Build.VERSION.SDK_INT >= 24) {
            // 给目标应用一个临时授权；从Service启动界面需要新任务
            install.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            val contentUri = FileProvider.getUriForFile(mContext, "com.ziwuxian.c2.fileProvider",file)
            install.setDataAndType(contentUri, "application/vnd.android.package-archive")
        }else {
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.setDataAndType(uri,"application/vnd.android.package-archive")
        }

        // Launches the installer from the service context, which is why both branches set
        // FLAG_ACTIVITY_NEW_TASK.
        mContext.startActivity(install)
    }
}
