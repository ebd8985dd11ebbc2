package com.ralnoto.sdk.stransport;

import com.ralnoto.sdk.custom.DeviceInfo;
import com.ralnoto.sdk.defines.Defines;
import com.ralnoto.sdk.defines.ResultCode;
import com.ralnoto.sdk.sim.SimCamera;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for com.ralnoto.sdk.stransport.TransportManager of the camera's native SDK (not on Maven Central):
 * custom data channels to the simulated camera, whose end of a channel sends back what it receives.
 */
public final class TransportManager {

    /** What RecvData answers: nResultCode 256 with the data, or ResultCode.TRANS_REUSLT_FAIL on time-out. */
    public static final class TransData {
        private final int nResultCode;
        private final byte[] data;

        TransData(int nResultCode, byte[] data) {
            this.nResultCode = nResultCode;
            this.data = data;
        }

        public int getnResultCode() {
            return nResultCode;
        }

        public byte[] getData() {
            return data;
        }
    }

    private static final Map<Long, BlockingQueue<byte[]>> channels = new HashMap<>();
    private static long nextHandle = 1;

    private TransportManager() {
    }

    /** A channel handle (> 0), or ResultCode.TRANS_REUSLT_FAIL if the log-in fails. */
    public static synchronized long CreateTransportChannel(DeviceInfo info) {
        if (SimCamera.get().check(info) != ResultCode.RESULT_CODE_SUCCESS) return ResultCode.TRANS_REUSLT_FAIL;
        long handle = nextHandle++;
        channels.put(handle, new LinkedBlockingQueue<byte[]>());
        return handle;
    }

    /** ResultCode.TRANS_REUSLT_OK, or a TRANS_REUSLT_* error (no channel, bad length, over Defines.TRANS_BUFFER_LIMIT_SIZE). */
    public static int SendData(long handle, byte[] data, int nLength) {
        BlockingQueue<byte[]> queue = channel(handle);
        if (queue == null) return ResultCode.TRANS_REUSLT_CHANNEL_ERR;
        if (data == null || nLength < 0 || nLength > data.length) return ResultCode.TRANS_REUSLT_DATA_BAD;
        if (nLength > Defines.TRANS_BUFFER_LIMIT_SIZE) return ResultCode.TRANS_REUSLT_DATA_SIZE_LIMIT;
        queue.add(Arrays.copyOf(data, nLength));
        return ResultCode.TRANS_REUSLT_OK;
    }

    public static TransData RecvData(long handle, int nTimeoutMs) {
        BlockingQueue<byte[]> queue = channel(handle);
        byte[] data = null;
        if (queue != null) {
            try {
                data = queue.poll(nTimeoutMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return data == null ? new TransData(ResultCode.TRANS_REUSLT_FAIL, null) : new TransData(ResultCode.RESULT_CODE_SUCCESS, data);
    }

    public static synchronized void DestroyTransportChannel(long handle) {
        channels.remove(handle);
    }

    private static synchronized BlockingQueue<byte[]> channel(long handle) {
        return channels.get(handle);
    }
}
