/*
 * Runs the SDK's account session against a loopback HTTP server. Setup starts the server, seeds
 * one account with one camera, and initialises the singleton system. Every SDK callback puts its
 * result or error into one shared queue. await drains that queue while pumping the main looper, so
 * each SDK call needs its own await before the next call. The test logs in, then lists devices and
 * expects only the seeded camera.
 */
package com.nordaren.core.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordaren.core.model.XmAccount;
import com.nordaren.core.model.XmDevice;
import com.nordaren.core.model.XmErrInfo;
import com.nordaren.core.sysInterface.IXmSystem;
import com.nordaren.core.sysInterface.OnXmListener;
import com.nordaren.core.sysInterface.OnXmSimpleListener;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import xmcloud.XmCloud;
import xmcloud.XmCloudHttp;

/** The XM camera SDK's account session (init, log in, camera list) against the camera cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XmSystemTest {

    /**
     * Holds the string ok, a success value or an XmErrInfo. A failed call therefore shows up as a
     * failed assertion instead of a hang.
     */
    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private XmCloudHttp http;
    private IXmSystem sys;

    @Before
    public void init() throws Exception {
        http = XmCloudHttp.startOnLoopback();
        XmCloud cloud = XmCloud.get();
        cloud.addAccount("13800000000", "pw123");
        cloud.addCamera("13800000000", "UUID0001", "客厅");
        sys = XmSystem.getInstance();
        sys.xmInit(RuntimeEnvironment.getApplication(), "CN", simple());
        assertEquals("ok", await());
    }

    @After
    public void stop() {
        http.stop();
    }

    /**
     * Tries 100 rounds of idling the main looper and then waiting 100 ms, about ten seconds in
     * all. Idling first lets callbacks posted to the main thread run.
     */
    private Object await() throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Object value = results.poll(100, TimeUnit.MILLISECONDS);
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("no answer from the SDK");
    }

    private OnXmSimpleListener simple() {
        return new OnXmSimpleListener() {
            public void onSuc() { results.add("ok"); }
            public void onErr(XmErrInfo e) { results.add(e); }
        };
    }

    private <T> OnXmListener<T> listener() {
        return new OnXmListener<T>() {
            public void onSuc(T t) { results.add(t); }
            public void onErr(XmErrInfo e) { results.add(e); }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loggedInAccountListsItsCameras() throws Exception {
        sys.xmLogin("13800000000", "pw123", listener());
        assertTrue(await() instanceof XmAccount);
        sys.xmGetDeviceList(listener());
        // The cast is unchecked: if the SDK reports an error, this line gets an XmErrInfo and
        // fails with ClassCastException.
        List<XmDevice> devices = (List<XmDevice>) await();
        assertEquals(1, devices.size());
        assertEquals("UUID0001", devices.get(0).getmUuid());
    }
}
