/*
 * Retrofit callback that streams a download body into destFileDir/destFileName, creating the
 * directory when it is missing and reporting bytes written against the body's length. onLoading is
 * called straight from the write loop on whatever thread runs onResponse, onError on that same
 * thread, and onSuccess is posted to the main looper. Subclasses also supply Callback.onFailure.
 */
package com.garreto.smart.base.net.netty.down

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 下载回调：把响应体写入 destFileDir/destFileName，写入过程中回报进度
 */
abstract class FileCallback(private val destFileDir: String, private val destFileName: String) : Callback<ResponseBody> {

    abstract fun onSuccess(file: File)

    abstract fun onLoading(progress: Long, total: Long)

    abstract fun onError()

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val body = response.body()
        // A non-2xx status or a missing body counts as an error, and no file is created.
        if (!response.isSuccessful || body == null) {
            onError()
            return
        }
        try {
            val file = saveFile(body)
            Handler(Looper.getMainLooper()).post { onSuccess(file) }
        } catch (e: IOException) {
            e.printStackTrace()
            onError()
        }
    }

    private fun saveFile(body: ResponseBody): File {
        val dir = File(destFileDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, destFileName)
        val total = body.contentLength()
        var sum = 0L
        body.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(2048)
                var len = input.read(buffer)
                while (len != -1) {
                    output.write(buffer, 0, len)
                    sum += len
                    // contentLength is -1 when unknown, so progress is reported only when the
                    // length is known; after two full 2048-byte reads of a 10000-byte body this
                    // reports 4096 of 10000.
                    if (total > 0) {
                        onLoading(sum, total)
                    }
                    len = input.read(buffer)
                }
            }
        }
        return file
    }
}
