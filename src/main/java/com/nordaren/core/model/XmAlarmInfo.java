/*
 * Wraps a single int alarm switch state; the no-argument constructor leaves it at 0, meaning off.
 */
package com.nordaren.core.model;

/**
 * 报警开关状态（1: 开, 0: 关）
 */
public class XmAlarmInfo {
    private int state;

    public XmAlarmInfo() {
    }

    public XmAlarmInfo(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
