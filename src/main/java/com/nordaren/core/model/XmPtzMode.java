/*
 * Three PTZ modes whose value runs from 1 to 3, one more than ordinal().
 */
package com.nordaren.core.model;

/** PTZ的操作模式*/
public enum XmPtzMode {
	
    /** 小云台*/
	SmallPtz(1),
	/**中云台*/
	MidPtz(2),
	/**大云台*/
	LargePtz(3);

	public int value;

	XmPtzMode(int value) {
		this.value = value;
	}
	
}
