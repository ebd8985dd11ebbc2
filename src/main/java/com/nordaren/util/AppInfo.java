/*
 * Reads facts about the running app from the package manager and activity manager: application
 * meta-data, version name, label, package name and the current process name. Each method takes a
 * Context and looks the data up afresh on every call. Failures are caught and turned into null, an
 * empty string or the package name instead of being thrown.
 */
package com.nordaren.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;

/**
 * 应用信息：manifest 的 meta-data、版本、名称、进程名
 */
public class AppInfo {

    /** 读 manifest 里 application 的 meta-data，没有就返回 null */
    public static String getConfigValue(Context context, String key) {
        try {
            // GET_META_DATA is required here; without it the returned info leaves metaData null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null || !meta.containsKey(key)) {
                return null;
            }
            Object value = meta.get(key);
            // String.valueOf turns meta-data that is not text into text, for example an integer 5
            // gives "5".
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName itself may be null; only a failed lookup gives "".
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                // Finds this process's own entry by matching the pid against the running
                // processes.
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo p : processes) {
                    if (p.pid == pid) {
                        return p.processName;
                    }
                }
            }
        } catch (Exception e) {
            // fall through
        }
        // Reached when no entry matches or the lookup throws; the package name is the default name
        // of an app's main process.
        return context.getPackageName();
    }

    /** 应用的标识（用于 SharedPreferences 文件名） */
    public static String getAppId(Context context) {
        // Returns the same value as getPackageName, so the preference file name differs per
        // package.
        return context.getPackageName();
    }
}
