/*
 * Holds one camera's identity, name, owner type, server code and LAN network settings as mutable
 * fields. It is Serializable so that deepClone can copy it by writing it to a byte stream and
 * reading it back. Every field is a primitive or a String, so the copy shares nothing the caller
 * can change.
 */
package com.nordaren.core.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 摄像机设备信息（云端设备列表、局域网搜索和绑定都返回它）
 */
public class XmDevice implements Serializable {
    /**
     * Fixed serialization version. Changing it makes bytes written under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int mCameraId;
    private String mUuid;
    private String mName;
    private int mDevType;
    /** 设备参数串（含型号特征，播放时传给设备） */
    private String mDevPara;
    /** 0: 自己的设备, 1: 分享给我的设备, 2: 演示设备 */
    private int mOwnerType;
    private String mServerCode;
    private long mMgrIp;
    private String mIpcIp;
    private String mIpcGateWay;
    private int mIpcTcpPort;
    private String mIpcSubMask;

    public XmDevice() {
    }

    /**
     * Sets the id, uuid, name and parameter string. The owner type stays 0 (own device) and the
     * network fields stay null or 0.
     */
    public XmDevice(int cameraId, String uuid, String name, String devPara) {
        mCameraId = cameraId;
        mUuid = uuid;
        mName = name;
        mDevPara = devPara;
    }

    public int getmCameraId() {
        return mCameraId;
    }

    public void setmCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    public String getmUuid() {
        return mUuid;
    }

    public void setmUuid(String uuid) {
        mUuid = uuid;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String name) {
        mName = name;
    }

    public int getmDevType() {
        return mDevType;
    }

    public void setmDevType(int devType) {
        mDevType = devType;
    }

    public String getmDevPara() {
        return mDevPara;
    }

    public void setmDevPara(String devPara) {
        mDevPara = devPara;
    }

    public int getmOwnerType() {
        return mOwnerType;
    }

    public void setmOwnerType(int ownerType) {
        mOwnerType = ownerType;
    }

    public String getmServerCode() {
        return mServerCode;
    }

    public void setmServerCode(String serverCode) {
        mServerCode = serverCode;
    }

    public long getmMgrIp() {
        return mMgrIp;
    }

    public void setmMgrIp(long mgrIp) {
        mMgrIp = mgrIp;
    }

    public String getmIpcIp() {
        return mIpcIp;
    }

    public void setmIpcIp(String ipcIp) {
        mIpcIp = ipcIp;
    }

    public String getmIpcGateWay() {
        return mIpcGateWay;
    }

    public void setmIpcGateWay(String ipcGateWay) {
        mIpcGateWay = ipcGateWay;
    }

    public int getmIpcTcpPort() {
        return mIpcTcpPort;
    }

    public void setmIpcTcpPort(int ipcTcpPort) {
        mIpcTcpPort = ipcTcpPort;
    }

    public String getmIpcSubMask() {
        return mIpcSubMask;
    }

    public void setmIpcSubMask(String ipcSubMask) {
        mIpcSubMask = ipcSubMask;
    }

    /** 深拷贝（经序列化） */
    public XmDevice deepClone() {
        // Any failure while writing or reading is printed and gives a null result, so callers must
        // check for null.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            // Closing the object stream flushes it, so bos.toByteArray below holds the complete
            // object.
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (XmDevice) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // Leaves out the parameter string, server code and all network fields.
        return "XmDevice[cameraId:" + mCameraId + " uuid:" + mUuid + " name:" + mName + " devType:" + mDevType
                + " ownerType:" + mOwnerType + "]";
    }
}
