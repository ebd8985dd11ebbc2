/*
 * Tests the app's TCPSocketProvider singleton against a SmartHomeServer running on loopback.
 * connect() installs a receive callback that queues every incoming line, then dials server.tcpPort
 * and waits for the connect observable to report true. Each test sends Gson-serialized BaseRequest
 * objects as newline-terminated lines. awaitApi then drains the queue until a message with the
 * wanted api appears. close() disconnects the shared provider and stops the server, so every test
 * starts from a fresh link.
 */
package com.garreto.smart.base.net

import com.garreto.smart.base.entity.BaseRequest
import com.garreto.smart.base.entity.Cmd
import com.garreto.smart.base.entity.TcpCommonData
import com.garreto.smart.base.utils.CommonUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import smarthome.SmartHomeServer

/** The app's TCP link (TCPSocketProvider) against the smart-home server stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class TCPSocketProviderTest {

    private val gwMac = "00124B0001A2B3C4"
    private lateinit var server: SmartHomeServer
    /**
     * This is the process-wide instance, so its callback and connection outlive a single test;
     * that is why close() disconnects it.
     */
    private val tcp = TCPSocketProvider.getInstance()
    /**
     * Lines arrive in order on the provider's reading thread. JUnit builds a new test instance per
     * test, so each test gets an empty queue.
     */
    private val lines = LinkedBlockingQueue<String>()

    @Before
    fun connect() {
        server = SmartHomeServer(0, 0)
        server.start()
        // The callback is set before connect, so lines that arrive right after the link opens
        // already land in the queue.
        tcp.receive = object : OnReceive {
            override fun onReceive(message: String) {
                lines.add(message)
            }
        }
        val connected = LinkedBlockingQueue<Boolean>()
        // Errors are swallowed here. A failed connect shows up as poll returning null after 5 s,
        // which fails the assertEquals.
        tcp.connect("127.0.0.1", server.tcpPort).subscribe({ connected.add(it) }, { })
        assertEquals(true, connected.poll(5, TimeUnit.SECONDS))
    }

    @After
    fun close() {
        tcp.disconnect()
        server.stop()
    }

    private fun send(request: BaseRequest<*>) {
        // Each request goes out as one JSON line ending in a newline.
        tcp.send(CommonUtils.getGson().toJson(request) + "\n")
    }

    /** Reads lines until one with the given api arrives. */
    private fun awaitApi(api: String): JsonObject {
        while (true) {
            // The 5 s limit applies to each line, not to the whole wait. A steady stream of
            // unrelated lines keeps the loop going.
            val line = lines.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no $api from the server")
            val json = JsonParser().parse(line).asJsonObject
            // Lines with any other api, such as pushes, are dropped and never put back.
            if (json.get("api").asString == api) return json
        }
    }

    @Test
    fun requestIsAnsweredOnItsReplyApi() {
        val request = BaseRequest<TcpCommonData>()
        // The reply comes under the different api gw_dev_list, which is what the test waits for.
        request.api = "get_gw_dev_list"
        request.data = TcpCommonData()
        request.data.gw_mac = gwMac
        send(request)

        val reply = awaitApi("gw_dev_list")
        assertEquals(0, reply.get("retcode").asInt)
        val devices = reply.getAsJsonObject("data").getAsJsonArray("dlist")
        // The count is compared with the server gateway's own device list, so the test does not
        // depend on how the gateway is seeded.
        assertEquals(server.gateway.devices.size, devices.size())
    }

    @Test
    fun commandChangesThePortAndIsPushedBack() {
        val cmd = Cmd()
        cmd.gw_mac = gwMac
        val data = cmd.CmdData()
        data.did = "00124b0011000001"
        data.sid = "1001"
        data.dtype = "0100"
        data.pid = 2
        data.pstate = "01"
        cmd.cmd = data
        val request = BaseRequest<Cmd>()
        request.api = "svr_exe_cmd"
        request.data = cmd
        send(request)

        // The command is answered by a gw_push_cmd_status push, not by a reply named after
        // svr_exe_cmd.
        val push = awaitApi("gw_push_cmd_status")
        val status = push.getAsJsonObject("data").getAsJsonObject("status")
        assertEquals("00124b0011000001", status.get("did").asString)
        assertEquals(2, status.get("pid").asInt)
        assertEquals("01", status.get("pstate").asString)
        assertEquals("01", server.gateway.device("00124b0011000001").port(2).pstate)
    }

    @Test
    fun secondConnectKeepsReadingOnTheNewLink() {
        val connected = LinkedBlockingQueue<Boolean>()
        // This connects again while the link from connect() is still open. Two request and answer
        // rounds then show that reading goes on over the new link.
        tcp.connect("127.0.0.1", server.tcpPort).subscribe({ connected.add(it) }, { })
        assertEquals(true, connected.poll(5, TimeUnit.SECONDS))
        repeat(2) {
            val request = BaseRequest<TcpCommonData>()
            request.api = "get_gw_dev_list"
            request.data = TcpCommonData()
            request.data.gw_mac = gwMac
            send(request)
            awaitApi("gw_dev_list")
        }
    }

    @Test
    fun closedConnectionEndsTheLink() {
        val errors = LinkedBlockingQueue<Throwable>()
        // Both ends are down before dialing the old tcpPort, so the observable must end in onError
        // within 5 s.
        tcp.disconnect()
        server.stop()
        tcp.connect("127.0.0.1", server.tcpPort).subscribe({ }, { errors.add(it) })
        assertTrue(errors.poll(5, TimeUnit.SECONDS) != null)
    }
}
