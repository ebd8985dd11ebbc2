/*
 * Lists the device-information categories, from volume switches to encryption, followed by ALL.
 */
package com.nordaren.core.model;

/**
 * 服务器信息获取状态<br>
 */

public enum XmInfoCacheState {
    /**
     * volume's switch
     */
    VolumSwitchs,
    /**
     * volume's value
     */
    VolumValues,
    /**extra switch*/
    ExtraSwitchs,
    
    InstallState,
    
    WifiInfo,
    
    Language,
    
    Timezone,
    
    TfCardInfo,
    LedBright,
    AlarmSwitch,

    MotionParam,

    Encryption,
    ALL,
}
