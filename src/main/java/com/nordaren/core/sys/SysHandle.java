package com.nordaren.core.sys;

/**
 * Adds an integer handle, set once through the protected constructor, to the shared SysBase
 * fields.
 */
public class SysHandle extends SysBase {
    protected int handle;

    protected SysHandle(int handle) {
        this.handle = handle;
    }
}
