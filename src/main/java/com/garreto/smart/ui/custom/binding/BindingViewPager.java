/*
 * Static helpers for binding that configure two ViewPager subclasses, OrientedViewPager and
 * NoScrollViewPager, through one shared initPager. They also set each pager's listener, current
 * page and swipe lock. initPager replaces the adapter only when the instance differs and sets only
 * the values that are given, so rebinding leaves the pager's pages in place.
 */
package com.garreto.smart.ui.custom.binding;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.garreto.smart.ui.custom.cardviewpager.OrientedViewPager;
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager;

/**
 * 绑定类调用的 ViewPager 辅助方法：遥控器卡片页 (OrientedViewPager) 与首页摄像头页 (NoScrollViewPager)。
 */
public class BindingViewPager {

    private BindingViewPager() {
    }

    /** 卡片页：设置 adapter，并保留 offscreenPageLimit 页不销毁 */
    public static void initCardViewPager(OrientedViewPager viewPager, PagerAdapter adapter, int offscreenPageLimit) {
        // Card pages pass no transformer, so initPager leaves any existing one as it is.
        initPager(viewPager, adapter, null, offscreenPageLimit);
    }

    public static void CardViewPagerListener(OrientedViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        viewPager.setOnPageChangeListener(listener);
    }

    public static void CardViewPagerCurrentItem(OrientedViewPager viewPager, int item) {
        // Skipping an equal item avoids a redundant page change when the bound value repeats the
        // current page.
        if (viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
    }

    /** noScroll 为 true 时禁止手势翻页 */
    public static void onScrollViewPager(OrientedViewPager viewPager, boolean noScroll) {
        viewPager.setNoScroll(noScroll);
    }

    /** 设置 adapter 与翻页动画 transformer (可为 null)，offscreenPageLimit 大于 0 时设置预加载页数 */
    public static void initNoScrollViewPager(NoScrollViewPager viewPager, PagerAdapter adapter,
                                             ViewPager.PageTransformer transformer, int offscreenPageLimit) {
        initPager(viewPager, adapter, transformer, offscreenPageLimit);
    }

    public static void noScrollViewPagerListener(NoScrollViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        viewPager.setOnPageChangeListener(listener);
    }

    /** 首页摄像头页：noScroll 为 true (摄像头正在播放) 时禁止手势翻页 */
    public static void noScrollViewScrollEnable(NoScrollViewPager viewPager, boolean noScroll) {
        viewPager.setNoScroll(noScroll);
    }

    private static void initPager(ViewPager viewPager, PagerAdapter adapter, ViewPager.PageTransformer transformer,
                                  int offscreenPageLimit) {
        if (transformer != null) {
            // false keeps the normal child drawing order.
            viewPager.setPageTransformer(false, transformer);
        }
        // A value of zero or less keeps the pager's current limit.
        if (offscreenPageLimit > 0) {
            viewPager.setOffscreenPageLimit(offscreenPageLimit);
        }
        // Only a different adapter is set, so rebinding with the same one leaves the pager as it
        // is.
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
    }
}
