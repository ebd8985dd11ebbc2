/*
 * Pairs a camera id with the new name for it; both are stored as set, with newName null and
 * cameraId zero until set.
 */
package com.nordaren.core.model;

/**
 * 重命名设备的信息
 */
public class XmRenameDev {
    private int cameraId;
    private String newName;

    public int getCameraId() {
        return cameraId;
    }

    public String getNewName() {
        return newName;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
}
