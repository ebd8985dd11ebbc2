package xmcloud.shadows;

import com.nordaren.core.sys.XmSystem;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric shadow: XmSystem loads the JNI libraries pwnativenetsdk and voiceRecog when it is created; here their
 * natives are shadowed (ShadowXmSysApi and the controller shadows) and no native library is loaded.
 * Each test starts with a new XmSystem.
 */
@Implements(XmSystem.class)
public class ShadowXmSystem {
    @Implementation
    protected void loadLibraryIfNeed(String lib) {
        // the XM cloud stand-in replaces the library
    }

    @Resetter
    public static void reset() {
        ReflectionHelpers.setStaticField(XmSystem.class, "instance", null);
    }
}
