package com.nordaren.core.model;

/**
 * lan绑定<br>
 */

public class XmLanBindInfo {
}
