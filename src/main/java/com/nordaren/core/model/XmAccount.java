/*
 * Holds the logged-in account's credentials, ids and demo and local flags as plain mutable fields.
 * Setters and the constructor only assign values and check nothing.
 */
package com.nordaren.core.model;

/**
 * 登录后的账号信息
 */
public class XmAccount implements Cloneable {
    private String mUsername;
    private String mPsw;
    /** 账号类型（3: 本地账号） */
    private int mAccountType;
    private long mUserId;
    private long mMgrIp;
    private boolean demo;
    private boolean local;

    public XmAccount() {
    }

    /**
     * Sets the five core fields; demo and local stay false until their setters are called.
     */
    public XmAccount(String username, String psw, int accountType, long userId, long mgrIp) {
        mUsername = username;
        mPsw = psw;
        mAccountType = accountType;
        mUserId = userId;
        mMgrIp = mgrIp;
    }

    public String getmUsername() {
        return mUsername;
    }

    public void setmUsername(String username) {
        mUsername = username;
    }

    public String getmPsw() {
        return mPsw;
    }

    public void setmPsw(String psw) {
        mPsw = psw;
    }

    public int getmAccountType() {
        return mAccountType;
    }

    public void setmAccountType(int accountType) {
        mAccountType = accountType;
    }

    public long getmUserId() {
        return mUserId;
    }

    public void setmUserId(long userId) {
        mUserId = userId;
    }

    public long getmMgrIp() {
        return mMgrIp;
    }

    public void setmMgrIp(long mgrIp) {
        mMgrIp = mgrIp;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * super.clone copies each field as it is, and every field is a primitive or a String, so
     * reassigning a field on the copy leaves the original unchanged. The catch cannot run because
     * the class implements Cloneable, so it is turned into an AssertionError rather than a checked
     * exception.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // Leaves out the password, account type and manager address.
        return "XmAccount[username:" + mUsername + " userId:" + mUserId + " demo:" + demo + " local:" + local + "]";
    }
}
