/*
 * Plain pair of a device type name and its integer type code.
 */
package com.nordaren.core.sys;

public class DevTypeEntry {
    public String name;
    public int type;

    public DevTypeEntry() {
    }

    public DevTypeEntry(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
