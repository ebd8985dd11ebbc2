/**
 * Stand-in for com.zbar.CameraPreview (the camera-preview view of a ZBar scanner library, not on Maven
 * Central). There is no camera here: the view stands for the camera's preview and the frames come from
 * previewFrame(y800, width, height), as a camera's preview callback would hand them (a test hands them).
 * While scanning (after start(), until stop() or a code is found) each frame is decoded in the scan crop
 * (setScanCrop, in view coordinates, mapped onto the frame; the whole frame while the view has no size)
 * with com.yanzhenjie.zbar.ImageScanner; a decoded code stops the scanning and is reported to the
 * ScanCallback on the main thread; start() scans again.
 */
package com.zbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;

public class CameraPreview extends FrameLayout {
    private final ImageScanner scanner = new ImageScanner();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ScanCallback callback;
    private Rect crop;
    private volatile boolean scanning;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public void setScanCrop(int top, int left, int right, int bottom) {
        crop = new Rect(left, top, right, bottom);
    }

    public void start() {
        scanning = true;
    }

    public void stop() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * A preview frame of the camera: width*height luminance bytes (Y800, or the Y plane of NV21).
     * Returns true when a code was decoded and reported.
     */
    public boolean previewFrame(byte[] y800, int width, int height) {
        if (!scanning) {
            return false;
        }
        Image image = new Image(width, height, "Y800");
        image.setData(y800);
        if (crop != null && getWidth() > 0 && getHeight() > 0) {
            int left = crop.left * width / getWidth();
            int top = crop.top * height / getHeight();
            int right = Math.min(width, crop.right * width / getWidth());
            int bottom = Math.min(height, crop.bottom * height / getHeight());
            if (right - left > 0 && bottom - top > 0) {
                image.setCrop(left, top, right - left, bottom - top);
            }
        }
        String text;
        synchronized (scanner) {
            if (scanner.scanImage(image) == 0) {
                return false;
            }
            text = null;
            for (Symbol symbol : scanner.getResults()) {
                text = symbol.getData();
            }
        }
        scanning = false;
        final String content = text;
        final ScanCallback target = callback;
        if (target != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                target.onScanResult(content);
            } else {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onScanResult(content);
                    }
                });
            }
        }
        return true;
    }
}
