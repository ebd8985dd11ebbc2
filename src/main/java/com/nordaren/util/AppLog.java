package com.nordaren.util;

public class AppLog {
    public static void setThreadName(String name) {
        Thread.currentThread().setName(name);
    }
}
