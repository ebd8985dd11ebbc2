package com.nordaren.core.view.decoderView;

/**
 * 播放画面控件：提供渲染宿主，并接收云台手势
 */
public interface IXmGlView {
    /** 渲染宿主（持有渲染器和画面生命周期监听） */
    DecoderHost getRenderHoler();

    /** 画面上的云台手势交给 listener；null 取消 */
    void setOnPtzCtrlListener(OnPtzCtrlListener listener);
}
