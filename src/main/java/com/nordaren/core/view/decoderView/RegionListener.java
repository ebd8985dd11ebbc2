/*
 * Callback that GlRegion fires from setSize once the width and height are both positive.
 */
package com.nordaren.core.view.decoderView;

/**
 * 画面就绪（有了尺寸）后可以切换区域
 */
interface RegionListener {
    void onRegionReady();
}
