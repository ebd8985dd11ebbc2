/*
 * Typed response envelope; retcode 0 marks success and data holds the payload. toString prints all
 * four fields.
 */
package com.garreto.smart.base.entity;

import java.io.Serializable;

/**
 * 服务器返回的通用结构：{api, retcode, retmsg, data}，retcode 为 0 表示成功
 */
public class BaseRespone<T> implements Serializable {
    public String api;
    public int retcode;
    public String retmsg;
    public T data;

    @Override
    public String toString() {
        return "BaseRespone{api='" + api + "', retcode=" + retcode + ", retmsg='" + retmsg + "', data=" + data + "}";
    }
}
