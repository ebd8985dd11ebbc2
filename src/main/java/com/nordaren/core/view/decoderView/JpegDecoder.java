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
    public boolean open() {
        return true;
    }

    @Override
    public boolean close(boolean stopVpu) {
        return true;
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean play(XmSysDataDef.XmPlayStreamInfo xmPlayStreamInfo) {
        LogUtil.error("JpgDecode", "--JpgDecode------" + xmPlayStreamInfo.streamCategory);

        if (xmPlayStreamInfo.streamCategory == 4) {
            controller.writeData(xmPlayStreamInfo.buff);
        } else {
            controller.startRecord(xmPlayStreamInfo.jpgFilename);
        }
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public boolean release() {
        controller = null;
        return true;
    }
}
