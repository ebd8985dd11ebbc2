package com.garreto.smart.base.entity;

import java.util.List;

/**
 * data 为列表的返回结构
 */
public class BaseListRespone<T> extends BaseRespone<List<T>> {
}
