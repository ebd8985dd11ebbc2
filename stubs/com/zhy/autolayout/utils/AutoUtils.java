/**
 * Stand-in for com.zhy.autolayout.utils.AutoUtils (not on Maven Central): scales sizes given in
 * design pixels to the screen. The design size is 1080x1920 unless the application's meta-data
 * design_width / design_height say otherwise (read by init, called from AutoLayoutActivity).
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    /**
     * Without design_width / design_height meta-data this stub keeps 1080x1920, while the
     * library's own config throws a RuntimeException.
     */
    private static int designWidth = 1080;
    private static int designHeight = 1920;
    private static Context appContext;
    /** Views already scaled, so that a view bound again (list items) is not scaled twice. */
    private static final Map<View, Boolean> scaled = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    private AutoUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidth = metaData.getInt("design_width", designWidth);
                designHeight = metaData.getInt("design_height", designHeight);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    /** Scales the view's layout width and height (those given in pixels) from design to screen pixels. */
    public static void autoSize(View view) {
        if (view == null || scaled.put(view, Boolean.TRUE) != null) {
            return;
        }
        scaleSize(view);
    }

    /** Like autoSize, and also scales the view's padding and margins. */
    public static void auto(View view) {
        if (view == null || scaled.put(view, Boolean.TRUE) != null) {
            return;
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = getPercentWidthSize(margins.leftMargin);
            margins.topMargin = getPercentHeightSize(margins.topMargin);
            margins.rightMargin = getPercentWidthSize(margins.rightMargin);
            margins.bottomMargin = getPercentHeightSize(margins.bottomMargin);
        }
        scaleSize(view);
    }

    private static void scaleSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (params.width > 0) {
            params.width = getPercentWidthSize(params.width);
        }
        if (params.height > 0) {
            params.height = getPercentHeightSize(params.height);
        }
        view.setLayoutParams(params);
    }

    /** A width (or text size) in design pixels, in screen pixels. */
    public static int getPercentWidthSize(int value) {
        return (int) ((long) value * metrics().widthPixels / designWidth);
    }

    private static int getPercentHeightSize(int value) {
        return (int) ((long) value * metrics().heightPixels / designHeight);
    }

    /** Screen pixels per design pixel, vertically. */
    public static float getPercentHeight1px() {
        return metrics().heightPixels / (float) designHeight;
    }

    private static DisplayMetrics metrics() {
        Resources resources = appContext != null ? appContext.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }
}
