package com.nordaren.core.sys;

/**
 * 持有 XmSystem 的对象的标记
 */
class SystemHolder {
    /** 标记接口：实现者持有一个 XmSystem */
    interface Tag {
    }
}
