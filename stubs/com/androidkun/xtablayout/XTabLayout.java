/**
 * Stand-in for com.androidkun.xtablayout.XTabLayout (an extended TabLayout, not on Maven Central): the
 * support TabLayout stand-in (tabs linked to a ViewPager with setupWithViewPager, custom tab views) with
 * its tab mode readable, so Kotlin can write tabMode = XTabLayout.MODE_FIXED.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {
    private int tabMode = MODE_FIXED;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTabMode(int mode) {
        tabMode = mode;
        super.setTabMode(mode);
    }

    public int getTabMode() {
        return tabMode;
    }
}
