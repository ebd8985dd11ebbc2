/*
 * Returns two fixed key strings built into the class, a primary and a backup; nothing is read at
 * run time.
 */
package com.nordaren.util;

/**
 * 访问配置服务器用的密钥（主用和备用）
 */
public class KeyProvider {
    private static final String KEY = "xm-sdk-config-key";
    private static final String BACKUP_KEY = "xm-sdk-config-key-backup";

    public static String getKey() {
        return KEY;
    }

    public static String getBackupKey() {
        return BACKUP_KEY;
    }
}
