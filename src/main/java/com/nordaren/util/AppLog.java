/*
 * Each of the five static methods only renames the calling thread to the given string; none of
 * them writes any log record.
 */
package com.nordaren.util;

public class AppLog {
    public static void setThreadName(String name) {
        Thread.currentThread().setName(name);
    }

    public static void log(String name) {
        setThreadName(name);
    }

    public static void logThread(String name) {
        setThreadName(name);
    }

    public static void trace(String name) {
        setThreadName(name);
    }

    public static void info(String name) {
        setThreadName(name);
    }
}
