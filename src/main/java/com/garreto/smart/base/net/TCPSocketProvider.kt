/*
 * Keeps one shared TCP connection that reads newline-terminated text lines and hands each to
 * receive. connect opens the socket on an io thread, emits true through the returned Observable,
 * then loops reading. A generation counter, thread_id, ties each read loop to the connect call
 * that started it. Any later connect, read failure or end of stream bumps the counter, so the
 * older loop stops after its current read returns and stays silent. send writes text on an io
 * thread only while connected, and disconnect closes the socket.
 */
package com.garreto.smart.base.net

import com.garreto.smart.base.utils.Logger
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.net.SocketException
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * @Description: 这个类是专门提供TCPSocket的初始化发送接受方法
 */
class TCPSocketProvider {

    /**
     * Holder is initialized on first access of instance, so the JVM creates the singleton lazily
     * and once.
     */
    private object Holder {
        val instance = TCPSocketProvider()
    }

    /**
     * Replaced on every connect, and used by the read loop, send and disconnect from different
     * threads.
     */
    private var mClient: Socket? = null

    var receive: OnReceive? = null

    /**
     * Set once the socket connects and cleared at the start of each connect; the read loop checks
     * it to decide whether an empty read is reported as an error.
     */
    private var isConnect = false
    /** 是否已连上且可发送 */
    val isAttach: Boolean get() = isConnect && mClient?.isConnected == true && mClient?.isClosed == false
    private var listener: Subscription? = null

    private var thread_id = 0
    /**
     * Nothing happens until the returned Observable is subscribed; each subscription bumps the
     * generation, closes the previous socket and starts a new read loop whose errors go to that
     * subscriber.
     */
    fun connect(mSerIp: String, mSerPort: Int): Observable<Boolean> {
        isConnect = false
        listener?.unsubscribe()
        return Observable.create<Boolean> { s ->
            thread_id++
            if (thread_id >= 10000) {
                // Wraps the counter, e.g. 9999 is incremented to 10000 and then reset to 0.
                thread_id = 0
            }
            listener?.unsubscribe()
            if (mClient!=null)mClient?.channel?.close()
            if (mClient!=null)mClient?.close()
            // just(thread_id) freezes the current generation as i for this loop, so any later
            // increment makes i == thread_id false.
            listener = Observable.just(thread_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map { i ->
                        mClient = Socket(mSerIp, mSerPort)
                        if (mClient == null || !mClient!!.isConnected) {
                            thread_id++
                            s.onError(Throwable(""))
                            return@map
                        }
                        isConnect = true
                        s.onNext(true)
                        isConnect = true
                        // 只要线程号未变就持续读取
                        while (i == thread_id) {
                            if (mClient == null) {
                                thread_id++
                                s.onError(Throwable("tcpClient is null"))
                                break
                            }
                            if (!mClient!!.isConnected) {
                                thread_id++
                                s.onError(Throwable("tcp is no connect"))
                                break
                            }
                            // Blocks until a newline, end of stream or an IOException.
                            val receive = readline(mClient!!.getInputStream(), s, i)
                            if (receive != null) {
                                Logger.i("TCP:【NOTE】>>>>>> 收到消息：$receive")
                                this@TCPSocketProvider.receive?.onReceive(receive)
                            } else {
                                // A null result means an empty line, end of stream or an already
                                // reported read error; only the current generation still marked
                                // connected reports it, so a superseded loop ends quietly.
                                if (isConnect && i == thread_id) {
                                    s.onError(Throwable("receive is null"))
                                }
                                if (i == thread_id) thread_id++
                                break
                            }
                        }
                    }
                    .subscribe({},{
                        // Exceptions thrown inside map, such as the Socket constructor failing to
                        // connect, arrive here and are forwarded to the connect subscriber.
                        thread_id++
                        s.onError(it)
                    })
        }
    }

    /**
     * Reads one byte at a time until '\n' or end of stream and decodes the bytes as UTF-8 without
     * the newline, e.g. "ok\n" gives "ok" and a lone "\n" gives null.
     */
    private fun readline(reader: InputStream, s: Subscriber<in Boolean>, id: Int): String? {
        val baos = ByteArrayOutputStream()
        try {
            val b = ByteArray(1)
            while (-1 != reader.read(b)) {
                if (b[0] == '\n'.toByte()) {
                    break
                }
                baos.write(b)
            }
            if (baos.size() == 0) {//如果是空的则不传
                return null
            } else {
                return String(baos.toByteArray())
            }
        } catch (e: IOException) {
            // Only the current generation bumps the counter and reports the exception; a throwing
            // subscriber is ignored so the read loop can still exit.
            if (id == thread_id) {
                thread_id++
                try {
                    s.onError(e)
                } catch (e1: Throwable) {
                }
            }
        }
        return null
    }

    /**
     * Writes the text as UTF-8 with no delimiter added, on an io thread; returns silently when not
     * connected, and a SocketException during the write is dropped.
     */
    fun send(mes: String) {
        if (mClient == null || !mClient!!.isConnected || mClient!!.isClosed) {
            return
        }
        if (isConnect) {
            var out: OutputStream? = null
            try {
                out = mClient?.outputStream
            } catch (e: SocketException) {
                e.printStackTrace()
            }

            if (out != null) {
                val finalOut = out
                Logger.i("TCP:【SEND】<<<<<< 发送消息：$mes")
                Observable
                        .just("切换线程")
                        .observeOn(Schedulers.io())
                        .subscribe({
                            try {
                                finalOut.write(mes.toByteArray())
                            } catch (e: SocketException) {
                            }
                        }, {

                        })
            }
        }
    }

    /**
     * Closing the socket makes a blocked read fail, which ends the current loop through readline's
     * error path.
     */
    fun disconnect() {
        if (mClient != null) {
            mClient?.close()
            mClient = null
        }
    }

    companion object {
        //返回单例
        fun getInstance(): TCPSocketProvider = instance

        /**
         * Exposes the getter to Java as instance() alongside getInstance().
         */
        @get:JvmName("instance")
        val instance: TCPSocketProvider
            get() = Holder.instance
    }


}
