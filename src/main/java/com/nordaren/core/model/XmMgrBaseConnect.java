/*
 * Holds the address, port and connection type used to reach the management server. The fields are
 * plain and unchecked; the no-argument constructor leaves ip null and the numbers at 0.
 */
package com.nordaren.core.model;

/**
 * 与管理服务器的连接参数
 */
public class XmMgrBaseConnect {
    private String ip;
    private int port;
    private int type;

    public XmMgrBaseConnect() {
    }

    public XmMgrBaseConnect(String ip, int port, int type) {
        this.ip = ip;
        this.port = port;
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
