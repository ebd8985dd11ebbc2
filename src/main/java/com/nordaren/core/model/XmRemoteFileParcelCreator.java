/*
 * Rebuilds an XmRemoteFile from a Parcel by reading a file name string, two longs applied as
 * millisecond times to new start and end Time objects, and an int file size.
 */
package com.nordaren.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Time;

/**
 * Parcel创建辅助类
 */
final class XmRemoteFileParcelCreator implements Parcelable.Creator<XmRemoteFile> {

    @Override
    public XmRemoteFile createFromParcel(Parcel source) {
        XmRemoteFile remoteFile = new XmRemoteFile();

        remoteFile.fileName = source.readString();

        Time startTime = new Time();
        remoteFile.startTime = startTime;
        // Parcel reads are sequential, so this read order is the layout the writing side has to
        // match.
        long millis = source.readLong();
        startTime.set(millis);

        Time endTime = new Time();
        remoteFile.endTime = endTime;
        millis = source.readLong();
        endTime.set(millis);

        remoteFile.fileSize = source.readInt();

        return remoteFile;
    }

    @Override
    public XmRemoteFile[] newArray(int size) {
        return new XmRemoteFile[size];
    }


}
