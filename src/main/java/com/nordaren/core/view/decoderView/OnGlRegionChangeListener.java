package com.nordaren.core.view.decoderView;

/**
 * 全景画面的区域变化（移动侦测区域设置用）
 */
public interface OnGlRegionChangeListener {
    /** 回到了原始区域 */
    void onGlOriginRegion();

    /**
     * 当前区域变了
     *
     * @param camPTZH  区域的水平位置
     * @param camPTZL  区域的垂直位置
     * @param arrLength 后面各数组的长度
     * @param widarr   画面宽
     * @param heiarr   画面高
     * @param xarr     侦测框各角的 x
     * @param yarr     侦测框各角的 y
     */
    void onGlRegionChange(int camPTZH, int camPTZL, int arrLength, int[] widarr, int[] heiarr, float[] xarr, float[] yarr);

    /** 画面尺寸 */
    void onGlRegionSize(int width, int height);
}
