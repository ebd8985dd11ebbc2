/*
 * Serves JPEG streams through the same SnapshotDecoder interface as the video decoders, but it
 * decodes no frames itself. decodeFrame forwards each frame's bytes, or its file name, to the
 * DecoderController. snapshot turns the current image into a Bitmap with BitmapFactory, hands it
 * to the controller to save, and returns it. The state methods all return true, because there is
 * no decoder lifecycle to track.
 */
package com.nordaren.core.view.decoderView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nordaren.log.LogUtil;
import com.nordaren.core.model.XmSysDataDef;

public class JpegDecoder implements SnapshotDecoder {

    private DecoderController controller;

    public JpegDecoder(DecoderController controller) {
        this.controller = controller;
    }

    @Override
    public Bitmap snapshot(XmSysDataDef.XmPlayStreamInfo playInfo) {
        Bitmap bitmap = null;

        // category 4 carries the JPEG bytes in memory, otherwise a file name
        if (playInfo.streamCategory == 4) {
            try {
                // Decode exceptions are swallowed, so a null bitmap is still passed to
                // saveSnapshot and returned.
                bitmap = BitmapFactory.decodeByteArray(playInfo.buff, 0, playInfo.buff.length, new BitmapFactory.Options());
            } catch (Exception e) {
            }
        } else {
            try {
                bitmap = BitmapFactory.decodeFile(playInfo.jpgFilename, new BitmapFactory.Options());
            } catch (Exception e) {
            }

        }

        controller.saveSnapshot(bitmap);

        return bitmap;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean setActive(boolean stopVpu) {
        return true;
    }

    @Override
    public boolean isStarted() {
        return true;
    }

    @Override
    public boolean decodeFrame(XmSysDataDef.XmPlayStreamInfo xmPlayStreamInfo) {
        LogUtil.error("JpgDecode", "--JpgDecode------" + xmPlayStreamInfo.streamCategory);

        // Uses the same category split as snapshot: in-memory bytes are written to the controller,
        // while a file name starts a recording.
        if (xmPlayStreamInfo.streamCategory == 4) {
            controller.writeData(xmPlayStreamInfo.buff);
        } else {
            controller.startRecord(xmPlayStreamInfo.jpgFilename);
        }
        return true;
    }

    @Override
    public boolean isStopped() {
        return true;
    }

    @Override
    public boolean isRunning() {
        controller = null;
        return true;
    }
}
