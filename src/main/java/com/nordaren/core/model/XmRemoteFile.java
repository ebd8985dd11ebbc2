/*
 * Parcelable record of one remote file: size, name, and start and end times as
 * android.text.format.Time values.
 */
package com.nordaren.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Time;

/** 远程文件信息*/
public class XmRemoteFile implements Parcelable{

	int fileSize;  /**文件大小*/
	String fileName; /**文件名*/
	Time startTime; /**文件开始时间*/
	Time endTime;	/**文件结束时间*/

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	public Time getEndTime() {
		return endTime;
	}
	
	public String getFileName() {
		return fileName;
	}
	/** 文件大小*/
	public int getFileSize() {
		return fileSize;
	}
	public Time getStartTime() {
		return startTime;
	}
	public void setEndTime(Time endTime) {
		this.endTime = endTime;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	public void setStartTime(Time startTime) {
		this.startTime = startTime;
	}
	/**
	 * Writes the name, start millis, end millis and size in that order, and any reader must
	 * consume them in the same order. startTime and endTime must be non-null, since toMillis is
	 * called on each.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		parcel.writeString(fileName);   //文件名
		parcel.writeLong(startTime.toMillis(false));
		parcel.writeLong(endTime.toMillis(false));
		// 存入 int整型数据
		parcel.writeInt(fileSize); //文件大小
	}
	
	public final static Parcelable.Creator<XmRemoteFile> CREATOR = new XmRemoteFileParcelCreator();

	
}
