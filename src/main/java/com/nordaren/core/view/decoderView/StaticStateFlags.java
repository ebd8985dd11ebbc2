/*
 * Process-wide static flags that mark the first time each playback milestone is reached: a frame
 * input, a coder build, a decode and a draw. Each mark method sets its flag and logs only on the
 * first call after resetStates. resetStates clears all five flags so that the next run logs again.
 * TextureRenderer calls markDrawSuccess after each successful native draw.
 */
package com.nordaren.core.view.decoderView;

import com.nordaren.core.sys.XmSystem;

public class StaticStateFlags {
    public static boolean inputedFrame;
    public static boolean drawSuccess;
    public static boolean decodeSuccess;
    public static boolean coderBuildSuccess;
    public static boolean extraFlag;

    /**
     * Clears every flag, including extraFlag, which has no mark method in this class, and then
     * logs the reset.
     */
    public static void resetStates() {
        inputedFrame = false;
        coderBuildSuccess = false;
        decodeSuccess = false;
        drawSuccess = false;
        extraFlag = false;
        XmSystem.getSysApiInstance().getLogger().log("XmStaticStateCheck######### reset ############");
    }

    /**
     * The check before setting means repeated calls log only once, until the next resetStates.
     */
    public static void markDrawSuccess() {
        if (!StaticStateFlags.drawSuccess) {
            StaticStateFlags.drawSuccess = true;
            XmSystem.getSysApiInstance().getLogger().log("XmStaticStateCheck######### isDrawSuc ############");
        }
    }

    public static void markInputedFrame() {
        if (!StaticStateFlags.inputedFrame) {
            StaticStateFlags.inputedFrame = true;
            XmSystem.getSysApiInstance().getLogger().log("XmStaticStateCheck######### isInputedFrame ############");
        }
    }

    public static void markDecodeSuccess() {
        if (!StaticStateFlags.decodeSuccess) {
            StaticStateFlags.decodeSuccess = true;
            XmSystem.getSysApiInstance().getLogger().log("XmStaticStateCheck######### isDecodeSuc ############");
        }
    }

    public static void markCoderBuildSuccess() {
        if (!StaticStateFlags.coderBuildSuccess) {
            StaticStateFlags.coderBuildSuccess = true;
            XmSystem.getSysApiInstance().getLogger().log("XmStaticStateCheck######### isCoderBuildSuc ############");
        }
    }
}
