/*
 * Carries motion-detection settings in a mutable Serializable bean, so deepCopy can clone it by
 * writing it to a byte array and reading it back. The scalar fields default to 0. region holds six
 * ints and panoranic four; the constructor and setPanoranic fill them in top, left, bottom, right
 * order. Both array getters return the live arrays.
 */
package com.nordaren.core.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 移动侦测设置相关参数<br>
 */

public class XmMotionParam implements Serializable{
	/** 报警设置 1：打开 0：关闭*/
	private int flagBuzz;
	/** 检测灵敏度 */
	private int detectionSense;
	/** 报警延时 */
	private int delay;
	/** 触发报警 */
	private int triggerAlarm;
	/** 触发录像 */
	private int triggerRecord;
	/** 开始时间 */
	private int beginTime;
	/** 结束时间 */
	private int endTime;
	/** 移动侦测区域 */
	private int[] region = new int[6];
	
	/** 全景图增加侦测范围*/
	private int[] panoranic = new int[4];
	
	/**
	 * Fills only region[0..3], so region[4] and region[5] stay 0, as do the sense, trigger and
	 * buzz fields.
	 */
	public XmMotionParam(int bTime, int delay, int eTime, int top,
			int left, int bottom, int right) {
		this.beginTime = bTime;
		this.delay = delay;
		this.endTime = eTime;
		region[0] = top;
		region[1] = left;
		region[2] = bottom;
		region[3] = right;
	}
	
	public XmMotionParam() {
	}
	
	/**
	 * this model support deep copy
	 * @return a serialized copy, or null if copying fails
	 */
	public XmMotionParam deepCopy() {
		// Stays null if writing or reading throws; the exception is only printed, so callers must
		// check the result for null.
		XmMotionParam newParam = null;
		 try {
			 ByteArrayOutputStream byteArray=new ByteArrayOutputStream();
			 ObjectOutputStream obj=new ObjectOutputStream(byteArray);
			 obj.writeObject(this);
			 ByteArrayInputStream in=new ByteArrayInputStream(byteArray.toByteArray());
			 ObjectInputStream obj1=new ObjectInputStream(in);
			 // The object read back owns new region and panoranic arrays, so edits to the copy
			 // never reach this instance.
			 newParam=(XmMotionParam)obj1.readObject();
			 } catch (Exception ex) {
			 ex.printStackTrace();
		 }
		
		return newParam;
	}
	
	
	/** opened 1 or closed 0*/
	public int getFlagBuzz() {
		return this.flagBuzz;
	}
	
	/** set opened 1 or closed 0*/
	public void setFlagBuzz(int flag) {
		this.flagBuzz = flag;
	}
	
	/** 检测灵敏度 */
	public int getDetectionSense() {
		return detectionSense;
	}
	
	/** 报警延时 */
	public int getDelay() {
		return delay;
	}
	
	/** 触发报警 */
	public int getTriggerAlarm() {
		return triggerAlarm;
	}
	
	/** 触发录像 */
	public int getTriggerRecord() {
		return triggerRecord;
	}
	/** 开始时间 */
	public int getBeginTime() {
		return beginTime;
	}
	/** 结束时间 */
	public int getEndTime() {
		return endTime;
	}

	/** 移动侦测区域 */
	public int[] getRegion() {
		return region;
	}
	/** 检测灵敏度 */
	public void setDetectionSense(int sense) {
		this.detectionSense = sense;
	}
	
	/** 报警延时 */
	public void setDelay(int delay) {
		this.delay = delay;
	}
	
	/** 触发报警 */
	public void setTriggerAlarm(int triggerAlarm) {
		this.triggerAlarm = triggerAlarm;
	}
	
	/** 触发录像 */
	public void setTriggerRecord(int triggerRecord) {
		this.triggerRecord = triggerRecord;
	}
	/** 开始时间 */
	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}
	/** 结束时间 */
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	/** 移动侦测区域 */
	public void setRegion(int[] region) {
		// Stores the caller's array itself with no length check, so a different-length array
		// changes what getRegion returns.
		this.region = region;
	}
	
	public int[] getPanoranic() {
		return panoranic;
	}
	
	/**
	 * Writes into the existing four-slot array rather than replacing it, so an array already
	 * obtained from getPanoranic sees the new values.
	 */
	public void setPanoranic(int top,int left, int bottom,int right) {
		panoranic[0] = top;
		panoranic[1] = left;
		panoranic[2] = bottom;
		panoranic[3] = right;
	}
	
	
}
