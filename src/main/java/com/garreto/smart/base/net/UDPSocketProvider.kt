/*
 * Owns one UDP socket bound to local port 10001 and a background thread that blocks on receive and
 * passes each non-empty datagram, decoded as text, to receive. Listener threads carry a generation
 * number: startListener and close bump the shared threadId, so an older thread leaves its loop
 * after its current receive. close also closes the socket, which unblocks receive with an
 * exception that run logs. The instance getter rebuilds the socket and listener when the socket is
 * missing or closed, so the singleton can be used again after close.
 */
package com.garreto.smart.base.net

import com.garreto.smart.base.utils.Logger
import java.io.IOException
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.UnknownHostException

/**
 * UDP协议的socket
 * @Description: UDP协议的socket供应者
 */
class UDPSocketProvider {
    var receive: OnReceive? = null

    /**
     * Current listener generation, running 1 to 1000; it is reset to 0 before the increment once
     * it reaches 1000.
     */
    private var threadId = 0
    private var thread:UdpThread? = null
    var localUDPSocket: MulticastSocket? = null
        private set
    init {
        initSocket()
        startListener()
    }

    /**
     * On failure the exception is only logged and localUDPSocket keeps its previous value, which
     * may be null.
     */
    fun initSocket() {
        try {
            localUDPSocket = MulticastSocket(10001)
            Logger.i("new DatagramSocket()已成功完成.")
        } catch (e: Exception) {
            Logger.i("localUDPSocket创建时出错，原因是：" + e.message + e)
        }

    }

    /**
     * With both ip and port the packet is addressed to them; returns false if the host lookup or
     * the send throws an IOException.
     */
    fun send(mes: String, ip: String?, port: Int?): Boolean {
        try {
            val data = if (ip != null && port != null) {
                val rs = InetAddress.getByName(ip)
                val messageByte = mes.toByteArray()
                DatagramPacket(messageByte, messageByte.size, rs, port)
            } else {
                val messageByte = mes.toByteArray()
                DatagramPacket(messageByte, messageByte.size)
            }
            Logger.i("UDP:【SEND】>>>>>> 发送消息：$mes")
            localUDPSocket?.send(data)
            return true
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Sends to APiUrl.XZ_BROADCAST at APiUrl.XZ_UDP_PORT only while the socket is open, otherwise
     * returns false.
     */
    fun send(mes:String): Boolean {
        if(localUDPSocket!=null && !localUDPSocket!!.isClosed){
            return send(mes, APiUrl.XZ_BROADCAST, APiUrl.XZ_UDP_PORT)
        }
        return false
    }

    fun startListener(){
        if(threadId>=1000){
            threadId = 0
        }
        threadId++
        thread = UdpThread(threadId)
        thread?.start()
    }

    fun close(){
        localUDPSocket?.close()
        isListener = false
        // Bumping threadId stops the current listener at its next loop check, even if a later
        // startListener sets isListener again.
        threadId++
    }
    private var isListener = false
    inner class UdpThread(private var threadId: Int) : Thread() {
        init {
            Logger.i("UDPListener:create thread" + threadId)
        }

        override fun run() {
            try {
                Logger.i("UDPListener:本地UDP端口侦听中，端口=10001...")
                udpListeningImpl()
            } catch (eee: Exception) {

                // 主要是监听udp接收时候用的
                Logger.e("UDPListener:本地UDP监听停止了(socket被关闭了?)," + eee.message + eee)
            }

        }

        @Throws(Exception::class)
        private fun udpListeningImpl() {
            Logger.i("udpListeningImpl$threadId::${this@UDPSocketProvider.threadId}")
            isListener = true
            while (isListener && threadId == this@UDPSocketProvider.threadId) {
                // A datagram longer than 1024 bytes is cut to this length by the receive.
                val data = ByteArray(1024)
                val packet = DatagramPacket(data, data.size)
                // 接收从服务端发送回来的数据
                val socket = localUDPSocket
                if(socket!=null && !socket.isClosed){
                    socket.receive(packet)// 此方法在接收到数据报之前会一直阻塞
                    // 拿到服务端返回的数据
                    Logger.i("udp:port:"+packet.port)

                    // Decodes only the packet.length bytes actually received, as UTF-8.
                    val pFromServer = String(packet.data, 0, packet.length)
                    Logger.i("UDP:【NOTE】<<<<<< 收到消息：$pFromServer")

                    if ("" != pFromServer) {
                        this@UDPSocketProvider.receive?.onReceive(pFromServer)
                    }
                }
            }
            isListener = false
            Logger.e("UDPListener:close thread" + threadId)
        }
    }

    private object Holder {
        val instance = UDPSocketProvider()
    }

    companion object {
        fun getInstance(): UDPSocketProvider = instance

        @get:JvmName("instance")
        val instance: UDPSocketProvider
            get() {
                // The checks run on every access; on the first access the constructor has just
                // opened the socket and started a thread, so nothing is repeated.
                if (Holder.instance.localUDPSocket==null||Holder.instance.localUDPSocket?.isClosed==true||Holder.instance.thread==null){
                    Holder.instance.initSocket()
                    Holder.instance.startListener()
                }
                return Holder.instance
            }
    }
}
