/*
 * Wraps one mounting angle in degrees, stored unchecked.
 */
package com.nordaren.core.model;

/**
 * 摄像机安装状态类<br>
 */
public class XmInstallState {
	public final static int SideViewAngle = 0;
	public final static int TopViewAngle = 90;
	public final static int BottomViewAngle = 270;
	public final static int FormmerViewAngle = -90;
	/**
	 * Same values as TopViewAngle and BottomViewAngle, so getmAngle cannot tell the shake variants
	 * apart; also, -90 equals 270 modulo 360.
	 */
	public final static int ShakeTopViewAngle = 90;
	public final static int ShakeBottomViewAngle = 270;
	
	private int mAngle;
    public XmInstallState(int angleType) {
    	mAngle = angleType;
    }
    
    public int getmAngle() {
    	return mAngle;
    }
}
