package com.nordaren.core.model;

/**
 * 产品功能点类<br>
 */
public enum XmFeatureAction {
    
    /**
     * 设置亮度相关功能
     */
    Feature_brightness,
    /**
     * 编解码转换功能
     */
    Feature_switchstream,
    /**
     * 实时预览功能
     */
    Feature_realplay,
    /**
     * 回放功能
     */
    Feature_playback,
    /**
     * 语音对讲功能
     */
    Feature_intercom,
    /**
     * 语言设置功能
     */
    Feature_langConfig,
    /**
     * 综合配置设置功能
     */
    Feature_zongConfig,
    /**
     * 全景图模式功能
     */
    Feature_360union,

    /**
     * 透视功能:Get当前视角
     */
    Feature_perspectGet,

    /**
     * 透视功能:仰视
     */
    Feature_perspectLookup,

    /**
     * 透视功能:俯视
     */
    Feature_perspectOverlooking,

    /**
     * 透视功能:侧视
     */
    Feature_perspectSidelook,

    /**
     * 矫正zeroPoint
     */
    Feature_calibrate,

    /**
     * 红外探测功能
     */
    Feature_PIR,
    /**
     * 巡航功能
     */
    Feature_PTZTrack,
}
