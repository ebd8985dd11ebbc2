/*
 * Shares the panorama region position and the view size between threads; the size, readiness and
 * listener are read and written under the object's lock.
 */
package com.nordaren.core.view.decoderView;

/**
 * 全景画面的当前区域（水平、垂直位置）和画面尺寸；画面有了尺寸才算就绪，
 * 就绪前登记的 RegionListener 在就绪时被调用
 */
class GlRegion {
    private RegionListener regionListener;
    private int width;
    private int height;
    int ptzH;
    int ptzL;

    synchronized void setRegionListener(RegionListener listener) {
        regionListener = listener;
    }

    synchronized boolean isReady() {
        return width > 0 && height > 0;
    }

    /**
     * Reads the listener under the lock but calls it after leaving the lock, so the callback runs
     * without holding this monitor. The listener is not cleared, so each later call with a
     * positive width and height fires it again.
     */
    void setSize(int width, int height) {
        RegionListener l;
        synchronized (this) {
            this.width = width;
            this.height = height;
            l = isReady() ? regionListener : null;
        }
        if (l != null) {
            l.onRegionReady();
        }
    }

    synchronized int getWidth() {
        return width;
    }

    synchronized int getHeight() {
        return height;
    }
}
