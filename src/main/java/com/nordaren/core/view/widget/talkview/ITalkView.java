package com.nordaren.core.view.widget.talkview;

/**
 * Takes decibel samples through inputDb and sets the colour of the drawn wave.
 */
public interface ITalkView {
    /**
     * 接收采样信号输入分贝值，子类开始处理分贝
     * @param db
     */
    public void inputDb(float db);

	public void setWaveColor(int color);
    
}
