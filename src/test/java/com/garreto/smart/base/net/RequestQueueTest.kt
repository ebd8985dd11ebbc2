package com.garreto.smart.base.net

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gateway's answers reach the requests that wait for them. */
@RunWith(RobolectricTestRunner::class)
class RequestQueueTest {

    @Test
    fun anAnswerThatComesBeforeTheSubscriptionStillReachesIt() {
        val queue = RequestQueue()
        val zones = queue.addRequest(CommandUtils.api.ZONE_LIST_RETURN, 2000) // DeviceMode.getZones sends, then subscribes on an io thread
        // Handed out before anything subscribes. The request must keep this answer and deliver it
        // on subscription.
        queue.handOut(CommandUtils.api.ZONE_LIST_RETURN, "{\"retcode\":0}")
        // toList needs the request to complete after its one answer, otherwise the 3 s timeout
        // fails the test.
        assertEquals(listOf("{\"retcode\":0}"), zones.timeout(3, TimeUnit.SECONDS).toList().toBlocking().single())
    }
}
