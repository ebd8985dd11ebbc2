/*
 * Under this Robolectric shadow, the native methods of XmFilePlayController no longer reach a JNI
 * library. Each call looks up XmCloud.get() and takes its result from whatever object that returns
 * at that moment. The shadow itself keeps no state.
 */
package xmcloud.shadows;

import com.nordaren.core.play.XmFilePlayController;
import com.nordaren.core.sysInterface.OnXmFileReadListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import xmcloud.XmCloud;

/**
 * Robolectric shadow: XmFilePlayController declares 15 native methods whose JNI library is not available; each one
 * runs the body of the same name in the XM camera cloud stand-in (xmcloud.FilePlayNatives).
 */
@Implements(XmFilePlayController.class)
public class ShadowXmFilePlayController {
    @Implementation
    protected boolean native_capture(String str) {
        return XmCloud.get().fileplay().native_capture(str);
    }

    @Implementation
    protected boolean native_checkFile(String str) {
        return XmCloud.get().fileplay().native_checkFile(str);
    }

    @Implementation
    protected boolean native_checkJpg(String str) {
        return XmCloud.get().fileplay().native_checkJpg(str);
    }

    @Implementation
    protected boolean native_clearSecurity() {
        return XmCloud.get().fileplay().native_clearSecurity();
    }

    @Implementation
    protected boolean native_decryptionfile(String str, String str2) {
        return XmCloud.get().fileplay().native_decryptionfile(str, str2);
    }

    @Implementation
    protected boolean native_finishdecryptionfile() {
        return XmCloud.get().fileplay().native_finishdecryptionfile();
    }

    @Implementation
    protected int native_getSecurityType(String str, int i) {
        return XmCloud.get().fileplay().native_getSecurityType(str, i);
    }

    @Implementation
    protected boolean native_pausePlay() {
        return XmCloud.get().fileplay().native_pausePlay();
    }

    @Implementation
    protected boolean native_playJpg(String str) {
        return XmCloud.get().fileplay().native_playJpg(str);
    }

    @Implementation
    protected boolean native_playfile(String str) {
        return XmCloud.get().fileplay().native_playfile(str);
    }

    @Implementation
    protected boolean native_resumePlay() {
        return XmCloud.get().fileplay().native_resumePlay();
    }

    @Implementation
    protected boolean native_setFileReadLisener(OnXmFileReadListener onXmFileReadListener) {
        return XmCloud.get().fileplay().native_setFileReadLisener(onXmFileReadListener);
    }

    @Implementation
    protected boolean native_setSecurity(String str, boolean z) {
        return XmCloud.get().fileplay().native_setSecurity(str, z);
    }

    @Implementation
    protected boolean native_stopJpg() {
        return XmCloud.get().fileplay().native_stopJpg();
    }

    @Implementation
    protected boolean native_stop_playfile() {
        return XmCloud.get().fileplay().native_stop_playfile();
    }
}
