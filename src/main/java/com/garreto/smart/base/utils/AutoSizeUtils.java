package com.garreto.smart.base.utils;

/**
 * Declares an empty utility class that has no members or behavior.
 */
public class AutoSizeUtils {}
