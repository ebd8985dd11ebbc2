/*
 * Checks NetCenter.tcpSend against a SmartHomeServer over the link that ConnectService opens to
 * the saved gateway. Each test saves the gateway with the server's local port, starts the service
 * and waits for a connected client. Each request names the api of the reply it waits for, carries
 * a command from commandUtils and a timeout in milliseconds. The tests cover a normal reply, a
 * reply that arrives while the sender is still writing, and a timeout.
 */
package com.garreto.smart.base.net

import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.testing.App
import com.garreto.smart.ui.service.ConnectService
import com.google.gson.JsonParser
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import smarthome.SmartHomeServer

/** NetCenter.tcpSend over ConnectService's link: the RequestQueue hands each reply to the request waiting on its api. */
@RunWith(RobolectricTestRunner::class)
class NetCenterTest {
    private val gwMac = "00124B0001A2B3C4"
    private val net = NetCenter.getInstance()
    private lateinit var server: SmartHomeServer
    private lateinit var service: ServiceController<ConnectService>

    @Before
    fun connect() {
        server = App.server()
        // Points the gateway at this host and the server's TCP port, so the service connects to
        // the server.
        DeviceMode(RuntimeEnvironment.getApplication()).saveGwNow(gwMac, "智能控制器", 0, "127.0.0.1", server.tcpPort)
        service = Robolectric.buildService(ConnectService::class.java).create()
        assertTrue(App.pumpUntil { server.clientCount >= 1 })
        App.pump(200)
    }

    @After
    fun stop() {
        App.stop(server, service)
    }

    @Test
    fun requestIsAnsweredOnItsReplyApi() {
        val replies = LinkedBlockingQueue<String>()
        // Results are collected in a queue because the reply may be delivered on another thread;
        // poll waits up to 5 seconds.
        net.tcpSend(CommandUtils.api.GW_DEV_LIST_RETURN, net.commandUtils!!.getDevList(gwMac), 3000).subscribe({ replies.add(it) }, { })
        val reply = JsonParser().parse(replies.poll(5, TimeUnit.SECONDS)).asJsonObject
        assertEquals("gw_dev_list", reply.get("api").asString)
        assertEquals(server.gateway.devices.size, reply.getAsJsonObject("data").getAsJsonArray("dlist").size())
    }

    @Test
    fun answerThatComesAsSoonAsTheMessageIsWrittenReachesTheRequest() {
        val handedOut = CountDownLatch(1)
        // The current handler is wrapped, so replies are still processed normally before the latch
        // is released.
        val receive = net.tcpClient.receive!!
        net.tcpClient.receive = object : OnReceive {
            override fun onReceive(message: String) {
                receive.onReceive(message)
                if (message.contains("\"gw_dev_list\"")) handedOut.countDown()
            }
        }
        // the sender writes the message and is held until the answer has been handed out
        val sender = Thread.currentThread()
        // Anything scheduled on the IO scheduler while the hook is set runs inline. On the test
        // thread it then blocks until the reply has been handed out, for at most 3 seconds.
        RxJavaHooks.setOnIOScheduler { Schedulers.from(Executor { r -> r.run(); if (Thread.currentThread() == sender) handedOut.await(3, TimeUnit.SECONDS) }) }
        val request = try {
            net.tcpSend(CommandUtils.api.GW_DEV_LIST_RETURN, net.commandUtils!!.getDevList(gwMac), 2000)
        } finally {
            // Reset in finally so that later tests get the normal IO scheduler even if tcpSend
            // throws.
            RxJavaHooks.reset()
        }
        // single blocks until the request emits its one reply or fails.
        assertTrue(request.toBlocking().single().contains("\"gw_dev_list\""))
    }

    @Test
    fun requestWithoutReplyTimesOut() {
        val errors = LinkedBlockingQueue<Throwable>()
        // the server takes app_client_auth silently
        net.tcpSend("app_client_auth_return", net.commandUtils!!.appClientOuth(gwMac, "20160825"), 300).subscribe({ }, { errors.add(it) })
        // poll returns null if no error arrives within 3 seconds, and that null fails the
        // comparison.
        assertEquals("请求超时", errors.poll(3, TimeUnit.SECONDS)?.message)
    }
}
