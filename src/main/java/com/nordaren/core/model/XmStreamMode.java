/*
 * Three stream quality modes, each holding its numeric code 0 to 2 in value.
 */
package com.nordaren.core.model;

public enum XmStreamMode {
    /*超清模式*/
    ModeHd(0),
    /*流畅模式*/
    ModeFluency(1),
    /*自适应模式*/
    ModeAdapter(2);

    public int value;

    private XmStreamMode(int val){
        value = val;
    }
}
