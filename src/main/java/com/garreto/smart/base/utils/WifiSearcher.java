/*
 * Runs one Wi-Fi scan through WifiManager and reports the outcome through SearchWifiListener.
 * search registers a scan-results receiver and posts a timeout on the main looper. Whichever comes
 * first unregisters and reports, and the registered flag turns the other into a no-op. Kept
 * hotspots go to three success callbacks, and every failure goes to three failure callbacks.
 * Calling search again cancels any pending scan first.
 */
package com.garreto.smart.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi 热点搜索：用系统 WifiManager 扫描（startScan，等 SCAN_RESULTS_AVAILABLE 广播），
 * 超时未收到结果算失败。结果按 listener.filter(ssid) 过滤。
 * 监听器的几种回调形式都会被调用，实现者只覆盖自己用到的。
 */
public class WifiSearcher {

    /** 扫描超时（毫秒） */
    public static final long TIMEOUT_MS = 10000;

    /**
     * SEARCH_WIFI_TIMEOUT comes only from the timeout runnable. NO_WIFI_FOUND covers both a
     * missing WifiManager and a scan that kept no hotspot.
     */
    public enum ErrorType {
        SEARCH_WIFI_TIMEOUT, NO_WIFI_FOUND
    }

    /** 搜索结果回调；成功、失败各有三种形式，都会被调用 */
    public interface SearchWifiListener {
        /** 热点名是否要保留，默认全部保留 */
        default boolean filter(String ssid) {
            return true;
        }

        /** 成功：全部保留的热点 */
        default void onSearchWifiSuccess(List<ScanResult> results) {
        }

        /** 成功：第一个保留的热点名 */
        default void onSearchSuccess(String ssid) {
        }

        /** 成功：第一个保留的热点 */
        default void searchSuc(ScanResult result) {
        }

        /** 失败：超时或没有热点 */
        default void onSearchWifiFailed(ErrorType errorType) {
        }

        default void onSearchFail(String message) {
        }

        default void searchFailed(String message) {
        }

        /** 连上热点（由连接的一方调用，搜索本身不连接） */
        default void connectSuc() {
        }
    }

    private final Context context;
    private final SearchWifiListener listener;
    private final WifiManager wifiManager;
    /**
     * Because it is bound to the main looper, the timeout runs on the main thread whatever thread
     * called search.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True only between registerReceiver in search and the next unregisterReceiver. The receiver
     * and the timeout both check it, so a late broadcast or a late timeout does nothing.
     */
    private boolean registered = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The broadcast carries no list, so results are read from WifiManager at this moment.
            if (registered) {
                finish(wifiManager.getScanResults());
            }
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (registered) {
                unregisterReceiver();
                fail(ErrorType.SEARCH_WIFI_TIMEOUT, "扫描超时");
            }
        }
    };

    public WifiSearcher(Context context, SearchWifiListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** 开始扫描；结果经广播或超时回调一次 */
    public void search() {
        // Cancels an earlier search's receiver and timeout so the old search never reports.
        unregisterReceiver();
        if (wifiManager == null) {
            fail(ErrorType.NO_WIFI_FOUND, "没有Wi-Fi");
            return;
        }
        // When Wi-Fi is off it is switched on, and enabling is kept for the check after startScan.
        boolean enabling = !wifiManager.isWifiEnabled();
        if (enabling) {
            wifiManager.setWifiEnabled(true);
        }
        // The receiver is registered and the timeout posted before startScan, so a quick broadcast
        // is not missed.
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        registered = true;
        handler.postDelayed(timeout, TIMEOUT_MS);
        if (!wifiManager.startScan() && !enabling) {
            // 扫描被系统拒绝（如频率限制）时用上次的结果；Wi-Fi 正在打开时等广播或超时
            finish(wifiManager.getScanResults());
        }
    }

    /** 停止等待结果 */
    public void unregisterReceiver() {
        // The timeout is removed first, even when nothing is registered, so a stale timeout cannot
        // fire.
        handler.removeCallbacks(timeout);
        if (registered) {
            registered = false;
            // Unregistering a receiver the system no longer holds throws IllegalArgumentException,
            // which is ignored here.
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    private void finish(List<ScanResult> all) {
        // Ending the search before any callback runs lets a listener call search again from inside
        // a callback.
        unregisterReceiver();
        List<ScanResult> found = new ArrayList<>();
        if (all != null) {
            for (ScanResult r : all) {
                // Entries with a null or empty SSID are dropped before filter sees them.
                if (r.SSID != null && !r.SSID.isEmpty() && listener.filter(r.SSID)) {
                    found.add(r);
                }
            }
        }
        if (found.isEmpty()) {
            fail(ErrorType.NO_WIFI_FOUND, "未搜索到热点");
            return;
        }
        // The first kept hotspot follows WifiManager's list order, with no sorting by signal.
        ScanResult first = found.get(0);
        listener.onSearchWifiSuccess(found);
        listener.onSearchSuccess(first.SSID);
        listener.searchSuc(first);
    }

    /**
     * The three failure forms run in this order. onSearchWifiFailed gets the type and the other
     * two get the message.
     */
    private void fail(ErrorType type, String message) {
        listener.onSearchWifiFailed(type);
        listener.onSearchFail(message);
        listener.searchFailed(message);
    }
}
