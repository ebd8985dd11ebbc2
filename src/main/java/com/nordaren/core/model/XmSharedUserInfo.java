/*
 * Names one user a device is shared with, by username and numeric id. Both fields are mutable; the
 * no-argument constructor leaves the name null and the id 0.
 */
package com.nordaren.core.model;

/**
 * 设备被分享给的用户
 */
public class XmSharedUserInfo {
    private String username;
    private int userid;

    public XmSharedUserInfo() {
    }

    public XmSharedUserInfo(String username, int userid) {
        this.username = username;
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
