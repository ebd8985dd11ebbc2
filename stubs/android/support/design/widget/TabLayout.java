/**
 * Stand-in for android.support.design.widget.TabLayout (design library, not on Maven Central): a horizontal
 * strip of tabs (a custom view, or the tab's text). MODE_FIXED shares the width equally, MODE_SCROLLABLE lets
 * tabs wrap their content and scroll. Tapping a tab selects it (its view gets the selected state) and tells
 * the OnTabSelectedListeners. setupWithViewPager links it to a ViewPager both ways (tab selection moves the
 * pager, page selection selects the tab) and, if the pager already has an adapter, creates one tab per page
 * titled with getPageTitle. No indicator line is drawn.
 */
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        public static final int INVALID_POSITION = -1;

        TabLayout mParent;
        final TabView mView;
        private int mPosition = INVALID_POSITION;
        private View mCustomView;
        private CharSequence mText;

        Tab(TabLayout parent) {
            mParent = parent;
            mView = new TabView(parent.getContext(), this);
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            mView.update();
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mView.update();
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public int getPosition() {
            return mPosition;
        }

        void setPosition(int position) {
            mPosition = position;
        }

        public void select() {
            if (mParent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            mParent.selectTab(this);
        }
    }

    static final class TabView extends FrameLayout {
        private final Tab mTab;
        private TextView mTextView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTab.select();
                }
            });
        }

        void update() {
            removeAllViews();
            View custom = mTab.getCustomView();
            if (custom != null) {
                if (custom.getParent() instanceof ViewGroup) {
                    ((ViewGroup) custom.getParent()).removeView(custom);
                }
                addView(custom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));
            } else {
                if (mTextView == null) {
                    mTextView = new TextView(getContext());
                    mTextView.setGravity(Gravity.CENTER);
                }
                mTextView.setText(mTab.getText());
                addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));
            }
        }
    }

    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<Tab>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<OnTabSelectedListener>();
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;
    private OnTabSelectedListener mPagerTabListener;
    private boolean mSyncingFromPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new HorizontalScrollView.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        applyModeAndGravity();
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, int position) {
        addTab(tab, position, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, mTabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        mTabs.add(position, tab);
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setPosition(i);
        }
        tab.mView.update();
        mStrip.addView(tab.mView, position, tabLayoutParams());
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        mStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.setPosition(Tab.INVALID_POSITION);
        }
        mTabs.clear();
        mSelectedTab = null;
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.getPosition() : Tab.INVALID_POSITION;
    }

    public void setTabMode(int mode) {
        if (mode != mMode) {
            mMode = mode;
            applyModeAndGravity();
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mPagerTabListener != null) {
            removeOnTabSelectedListener(mPagerTabListener);
            mPagerTabListener = null;
        }
        mViewPager = viewPager;
        // Passing null only unhooks the old pager and keeps the current tabs. The library
        // TabLayout repopulates from a null adapter instead, which clears the tabs.
        if (viewPager == null) {
            return;
        }
        if (mPageListener == null) {
            mPageListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    Tab tab = getTabAt(position);
                    if (tab != null && tab != mSelectedTab) {
                        mSyncingFromPager = true;
                        try {
                            tab.select();
                        } finally {
                            mSyncingFromPager = false;
                        }
                    }
                }
            };
        }
        viewPager.addOnPageChangeListener(mPageListener);
        final ViewPager pager = viewPager;
        mPagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (!mSyncingFromPager) {
                    pager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        addOnTabSelectedListener(mPagerTabListener);
        // Tabs are built once from the adapter as it is now. No adapter observer is registered, so
        // a later notifyDataSetChanged or setAdapter on the pager does not rebuild them, unlike
        // the library TabLayout. A pager without an adapter also leaves the existing tabs in
        // place, where the library removes them.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            removeAllTabs();
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)), false);
            }
            Tab current = getTabAt(viewPager.getCurrentItem());
            if (current != null) {
                mSyncingFromPager = true;
                try {
                    current.select();
                } finally {
                    mSyncingFromPager = false;
                }
            }
        }
    }

    void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        if (previous == tab) {
            if (previous != null) {
                for (OnTabSelectedListener l : new ArrayList<OnTabSelectedListener>(mListeners)) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        // Selection only updates the selected state and notifies the listeners. The library
        // TabLayout also scrolls the strip to bring the selected tab into view.
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        if (previous != null) {
            for (OnTabSelectedListener l : new ArrayList<OnTabSelectedListener>(mListeners)) {
                l.onTabUnselected(previous);
            }
        }
        if (tab != null) {
            for (OnTabSelectedListener l : new ArrayList<OnTabSelectedListener>(mListeners)) {
                l.onTabSelected(tab);
            }
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void applyModeAndGravity() {
        setFillViewport(mMode == MODE_FIXED);
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            mStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
        mStrip.requestLayout();
    }
}
