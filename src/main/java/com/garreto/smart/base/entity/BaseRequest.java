/*
 * Request envelope with an api name and a typed data payload.
 */
package com.garreto.smart.base.entity;

/**
 * 发给服务器的通用结构：{api, data}
 */
public class BaseRequest<T> {
    public String api;
    public T data;
}
