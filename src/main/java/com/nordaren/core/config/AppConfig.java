/*
 * Holds process-wide static configuration. init keeps the application context, and loadConfig
 * reads the SDK identifier code and string from app configuration values, returning true only when
 * both are read.
 */
package com.nordaren.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.nordaren.util.AppInfo;

public class AppConfig {
    public static Context context;

    /**
     * SDK identifier code read from the app configuration, -1 if not loaded.
     */
    public static int identifierCode = -1;

    /**
     * SDK identifier string read from the app configuration.
     */
    public static String identifierString;

    public static void init(Context context) {
        AppConfig.context = context.getApplicationContext();
    }


    public static boolean loadConfig(Context context) {
        String value = AppInfo.getConfigValue(context, "PW_CONFIG_SDK_IDENTIFIER_CODE");

        if (!TextUtils.isEmpty(value)) {
            try {
                // A non-numeric value returns false before the string is read, and identifierCode
                // keeps its earlier value.
                identifierCode = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                return false;
            }


            // Reached only after the code parsed, so a missing string returns false even though
            // identifierCode is already set.
            identifierString = AppInfo.getConfigValue(context, "PW_CONFIG_SDK_IDENTIFIER_STRING");
            if (null != identifierString) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

}
