/*
 * Maps getIdentifier's 0 for an unknown drawable name to -1, so callers test for -1.
 */
package com.nordaren.util;

import android.content.Context;

/**
 * 按名字查 drawable 资源 id，找不到返回 -1
 */
public class ResourceUtil {
    public static int getDrawableId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? -1 : id;
    }
}
