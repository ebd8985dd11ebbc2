/**
 * Stand-in for android.support.v7.widget.RecyclerView (support library, not on Maven Central), without view
 * recycling: the RecyclerView keeps one ViewHolder per adapter position as its children (in adapter order),
 * created with Adapter.onCreateViewHolder and bound with onBindViewHolder. They are first built at the first
 * measure with both an adapter and a LayoutManager (as in the library, nothing shows without a
 * LayoutManager); after that notifyDataSetChanged requests a layout and the next layout pass rebinds every
 * position (in onLayout, or in onMeasure when the size is not exact; re-creating a holder whose view type
 * changed), notifyItemChanged rebinds, notifyItemInserted / Removed / Moved create, drop or move holders and
 * renumber the others (adapter positions of the remaining holders stay right without a rebind).
 * The LayoutManager measures and places the children (LinearLayoutManager / GridLayoutManager: a list or a
 * grid along the scroll axis, ItemDecoration offsets included) and scrolls them (drag, fling, scrollBy,
 * scrollToPosition, smoothScrollToPosition); ItemDecorations draw under / over the items; OnScrollListeners
 * hear scrolls. The ItemAnimator is kept (default DefaultItemAnimator) but changes are not animated.
 *
 * For LayoutManager subclasses of this stand-in: the children already exist; a manager lays them out in
 * layoutItems(boolean) (called to measure with false and to place with true) or overrides onLayoutChildren.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<ItemDecoration>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<OnScrollListener>();
    /** One holder per adapter position, in the same order as the child views. */
    final ArrayList<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    final Recycler mRecycler = new Recycler();
    final State mState = new State(this);
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private boolean mHasFixedSize;
    private boolean mPopulated;
    private boolean mBinding;
    private boolean mDataSetDirty;
    private final Rect mTempRect = new Rect();

    private int mScrollState = SCROLL_STATE_IDLE;
    private final OverScroller mScroller;
    private int mLastFlingX;
    private int mLastFlingY;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mInitialTouchX;
    private float mInitialTouchY;
    private float mLastTouchX;
    private float mLastTouchY;

    private final Runnable mFlinger = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                int x = mScroller.getCurrX();
                int y = mScroller.getCurrY();
                int dx = x - mLastFlingX;
                int dy = y - mLastFlingY;
                mLastFlingX = x;
                mLastFlingY = y;
                scrollByInternal(dx, dy);
                if (!mScroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            setScrollState(SCROLL_STATE_IDLE);
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScrollContainer(true);
        setFocusableInTouchMode(true);
        // No edge glow is drawn when a scroll reaches either end. The library keeps EdgeEffect
        // glows and leaves drawing on unless over-scroll is off; here drawing is turned on only by
        // adding an ItemDecoration.
        setWillNotDraw(true);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    // ---- configuration ----

    public void setAdapter(Adapter adapter) {
        stopScroll();
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAllHolders();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        mPopulated = false;
        mDataSetDirty = false;
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        stopScroll();
        if (layout != null && layout.mRecyclerView != null) {
            throw new IllegalArgumentException("LayoutManager " + layout
                    + " is already attached to a RecyclerView: " + layout.mRecyclerView);
        }
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored: every adapter notification requests a layout here. For item-range updates
        // on an attached fixed-size RecyclerView, the library instead applies them on the next
        // animation frame without requesting a layout.
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) {
            mItemDecorations.add(decor);
        } else {
            mItemDecorations.add(index, decor);
        }
        setWillNotDraw(false);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        setWillNotDraw(mItemDecorations.isEmpty());
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    // ---- holders ----

    public ViewHolder getChildViewHolder(View child) {
        // Does not check the view's parent, unlike the library, which throws
        // IllegalArgumentException for a view whose parent is another ViewGroup. Here a view
        // without RecyclerView LayoutParams just gives null.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getLayoutPosition() : NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Finds a holder for every position in range, even one scrolled out of view or one waiting
        // for a rebind after notifyDataSetChanged. The library returns null for views it has not
        // laid out and, after notifyDataSetChanged, until the next layout.
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        // Layout and adapter positions are the same for every holder here, because changes are
        // applied to the holders at once. In the library the two can differ until the next layout
        // applies pending updates.
        return findViewHolderForAdapterPosition(position);
    }

    /** (Re)builds one bound holder per adapter position, reusing the holder at a position if its type matches. */
    void buildHolders() {
        mDataSetDirty = false;
        if (mAdapter == null) {
            removeAllHolders();
            return;
        }
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder h = i < mHolders.size() ? mHolders.get(i) : null;
            if (h == null || h.mItemViewType != type) {
                ViewHolder created = createHolder(type);
                if (h != null) {
                    removeHolderAt(i);
                }
                insertHolder(i, created);
            }
        }
        while (mHolders.size() > count) {
            removeHolderAt(mHolders.size() - 1);
        }
        renumber();
        for (int i = 0; i < count; i++) {
            bind(mHolders.get(i), i, null);
        }
        mPopulated = true;
    }

    private ViewHolder createHolder(int type) {
        boolean wasBinding = mBinding;
        mBinding = true;
        try {
            return mAdapter.createViewHolder(this, type);
        } finally {
            mBinding = wasBinding;
        }
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder h, int position, List<Object> payloads) {
        boolean wasBinding = mBinding;
        mBinding = true;
        try {
            h.mPosition = position;
            if (payloads == null) {
                mAdapter.bindViewHolder(h, position);
            } else {
                mAdapter.onBindViewHolder(h, position, payloads);
            }
        } finally {
            mBinding = wasBinding;
        }
    }

    private void insertHolder(int index, ViewHolder h) {
        View view = h.itemView;
        if (view.getParent() != null) {
            throw new IllegalStateException("ViewHolder views must not be attached when created.");
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams rvLp;
        if (lp == null) {
            rvLp = (LayoutParams) generateDefaultLayoutParams();
        } else if (!checkLayoutParams(lp)) {
            rvLp = (LayoutParams) generateLayoutParams(lp);
        } else {
            rvLp = (LayoutParams) lp;
        }
        rvLp.mViewHolder = h;
        h.mOwnerRecyclerView = this;
        mHolders.add(index, h);
        addView(view, index, rvLp);
    }

    @SuppressWarnings("unchecked")
    private void removeHolderAt(int index) {
        ViewHolder h = mHolders.remove(index);
        removeView(h.itemView);
        h.mOwnerRecyclerView = null;
        h.mPosition = NO_POSITION;
        if (mAdapter != null) {
            mAdapter.onViewRecycled(h);
        }
    }

    private void removeAllHolders() {
        while (!mHolders.isEmpty()) {
            removeHolderAt(mHolders.size() - 1);
        }
        mPopulated = false;
    }

    private void renumber() {
        for (int i = 0; i < mHolders.size(); i++) {
            mHolders.get(i).mPosition = i;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAdded(View child) {
        // Fires for every position as its view is added, since each position keeps a child view.
        // The library adds, and so reports, only the views it lays out, and removes others as they
        // scroll out.
        super.onViewAdded(child);
        ViewHolder h = getChildViewHolder(child);
        if (h != null && mAdapter != null) {
            mAdapter.onViewAttachedToWindow(h);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        ViewHolder h = getChildViewHolder(child);
        if (h != null && mAdapter != null) {
            mAdapter.onViewDetachedFromWindow(h);
        }
    }

    private class RecyclerViewDataObserver extends AdapterDataObserver {
        /** Changes before the first build, or while binding, are picked up by the next measure. */
        private boolean canApplyNow() {
            // Where this defers, the library instead throws IllegalStateException for a
            // notification that arrives while it computes a layout or scrolls, which includes
            // binding inside the layout pass.
            if (!mPopulated || mBinding || mAdapter == null) {
                if (mPopulated) {
                    mDataSetDirty = true;
                }
                requestLayout();
                return false;
            }
            return true;
        }

        private void done() {
            if (mHolders.size() != mAdapter.getItemCount()) {
                buildHolders();
            }
            requestLayout();
        }

        /** As in the library, the rows are bound at the next layout pass, not here. */
        @Override
        public void onChanged() {
            if (canApplyNow()) {
                mDataSetDirty = true;
                requestLayout();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // Item changes, insertions, removals and moves are applied to the holders inside the
            // notify call here, and binding happens at once. The library queues them and applies
            // them at the next layout pass.
            if (!canApplyNow()) {
                return;
            }
            List<Object> payloads = payload == null ? null : Collections.singletonList(payload);
            int end = Math.min(positionStart + itemCount, mHolders.size());
            for (int i = Math.max(0, positionStart); i < end; i++) {
                ViewHolder h = mHolders.get(i);
                if (mAdapter.getItemViewType(i) != h.mItemViewType) {
                    removeHolderAt(i);
                    h = createHolder(mAdapter.getItemViewType(i));
                    insertHolder(i, h);
                    payloads = null;
                }
                bind(h, i, payloads);
            }
            done();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (!canApplyNow()) {
                return;
            }
            if (positionStart < 0 || positionStart > mHolders.size()) {
                buildHolders();
                requestLayout();
                return;
            }
            for (int i = 0; i < itemCount; i++) {
                int pos = positionStart + i;
                insertHolder(pos, createHolder(mAdapter.getItemViewType(pos)));
            }
            renumber();
            for (int i = 0; i < itemCount; i++) {
                bind(mHolders.get(positionStart + i), positionStart + i, null);
            }
            done();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (!canApplyNow()) {
                return;
            }
            int end = Math.min(positionStart + itemCount, mHolders.size());
            for (int i = end - 1; i >= Math.max(0, positionStart); i--) {
                removeHolderAt(i);
            }
            renumber();
            done();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (!canApplyNow()) {
                return;
            }
            if (fromPosition >= 0 && fromPosition < mHolders.size() && toPosition >= 0
                    && toPosition < mHolders.size()) {
                ViewHolder h = mHolders.remove(fromPosition);
                detachViewFromParent(h.itemView);
                mHolders.add(toPosition, h);
                attachViewToParent(h.itemView, toPosition, h.itemView.getLayoutParams());
                renumber();
            }
            done();
        }
    }

    // ---- measure / layout / draw ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean exact = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
        if ((mDataSetDirty && !exact) || (!mPopulated && mLayout != null && mAdapter != null)) {
            buildHolders();
        }
        if (mLayout == null) {
            setMeasuredDimension(
                    LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getMinimumWidth()),
                    LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getMinimumHeight()));
            return;
        }
        mLayout.setMeasureSpecs(widthSpec, heightSpec);
        mLayout.onMeasure(mRecycler, mState, widthSpec, heightSpec);
    }

    void setMeasuredDimensionFromLayout(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        if (mDataSetDirty) {
            buildHolders();
        }
        mLayout.setMeasureSpecs(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        mLayout.onLayoutChildren(mRecycler, mState);
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decor : mItemDecorations) {
            mTempRect.set(0, 0, 0, 0);
            decor.getItemOffsets(mTempRect, child, this, mState);
            insets.left += mTempRect.left;
            insets.top += mTempRect.top;
            insets.right += mTempRect.right;
            insets.bottom += mTempRect.bottom;
        }
        return insets;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDrawOver(c, this, mState);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Without a LayoutManager these three fall back to RecyclerView LayoutParams, where the
        // library's generate methods throw IllegalStateException.
        if (mLayout != null) {
            return mLayout.generateDefaultLayoutParams();
        }
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (mLayout != null) {
            return mLayout.generateLayoutParams(getContext(), attrs);
        }
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (mLayout != null) {
            return mLayout.generateLayoutParams(p);
        }
        return LayoutManager.copyLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        stopScroll();
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        if (mLayout == null) {
            return;
        }
        if (!mLayout.canScrollHorizontally()) {
            dx = 0;
        }
        if (!mLayout.canScrollVertically()) {
            dy = 0;
        }
        if (dx == 0 && dy == 0) {
            return;
        }
        removeCallbacks(mFlinger);
        mLastFlingX = mLastFlingY = 0;
        // Scrolls for a fixed 250 ms whatever the distance. The library's smoothScrollBy derives
        // the duration from the distance and the view size, up to two seconds.
        mScroller.startScroll(0, 0, dx, dy, 250);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(mFlinger);
    }

    public boolean fling(int velocityX, int velocityY) {
        if (mLayout == null) {
            return false;
        }
        if (!mLayout.canScrollHorizontally() || Math.abs(velocityX) < mMinFlingVelocity) {
            velocityX = 0;
        }
        if (!mLayout.canScrollVertically() || Math.abs(velocityY) < mMinFlingVelocity) {
            velocityY = 0;
        }
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        velocityX = Math.max(-mMaxFlingVelocity, Math.min(velocityX, mMaxFlingVelocity));
        velocityY = Math.max(-mMaxFlingVelocity, Math.min(velocityY, mMaxFlingVelocity));
        removeCallbacks(mFlinger);
        mLastFlingX = mLastFlingY = 0;
        mScroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(mFlinger);
        return true;
    }

    public void stopScroll() {
        removeCallbacks(mFlinger);
        mScroller.abortAnimation();
        setScrollState(SCROLL_STATE_IDLE);
    }

    public int getScrollState() {
        return mScrollState;
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        scrollByInternal(mLayout.canScrollHorizontally() ? x : 0, mLayout.canScrollVertically() ? y : 0);
    }

    /** Absolute scrolling is not supported (as in the library): the children move, not the view. */
    @Override
    public void scrollTo(int x, int y) {
    }

    /** As the library: scrolls by the least that brings the child's rectangle into the list (a tap, focus). */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        int left = child.getLeft() + rect.left, top = child.getTop() + rect.top;
        int dx = amount(left, left + rect.width(), getPaddingLeft(), getWidth() - getPaddingRight());
        int dy = amount(top, top + rect.height(), getPaddingTop(), getHeight() - getPaddingBottom());
        if (dx == 0 && dy == 0) {
            return false;
        }
        // Always scrolls at once and ignores immediate. The library scrolls smoothly when
        // immediate is false.
        scrollBy(dx, dy);
        return true;
    }

    private static int amount(int start, int end, int parentStart, int parentEnd) {
        int before = Math.min(0, start - parentStart), after = Math.max(0, end - parentEnd);
        // Applies this left-to-right choice in every layout direction. The library, in a
        // right-to-left layout, aligns the child's right edge first.
        return before != 0 ? before : Math.min(start - parentStart, after);
    }

    /**
     * Offers nothing to nested-scrolling parents such as NestedScrollView, either before or after
     * the layout manager takes its share. The library dispatches nested pre-scroll and scroll
     * events around drags and flings.
     */
    boolean scrollByInternal(int dx, int dy) {
        if (mLayout == null) {
            return false;
        }
        int consumedX = dx != 0 ? mLayout.scrollHorizontallyBy(dx, mRecycler, mState) : 0;
        int consumedY = dy != 0 ? mLayout.scrollVerticallyBy(dy, mRecycler, mState) : 0;
        if (consumedX != 0 || consumedY != 0) {
            invalidate();
            awakenScrollBars();
            for (OnScrollListener l : new ArrayList<OnScrollListener>(mScrollListeners)) {
                l.onScrolled(this, consumedX, consumedY);
            }
            return true;
        }
        return false;
    }

    public void offsetChildrenVertical(int dy) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(dy);
        }
    }

    public void offsetChildrenHorizontal(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener l : new ArrayList<OnScrollListener>(mScrollListeners)) {
            l.onScrollStateChanged(this, state);
        }
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollOffset(mState) : 0;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollExtent(mState) : 0;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollRange(mState) : 0;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollOffset(mState) : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollExtent(mState) : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollRange(mState) : 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Follows only the first pointer, through getX and getY, and ignores ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP. The library tracks the active pointer id, so a second finger can
        // take over the drag.
        if (mLayout == null) {
            return false;
        }
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialTouchX = mLastTouchX = e.getX();
                mInitialTouchY = mLastTouchY = e.getY();
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    removeCallbacks(mFlinger);
                    mScroller.abortAnimation();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null || (!mLayout.canScrollHorizontally() && !mLayout.canScrollVertically())) {
            return false;
        }
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mFlinger);
                mScroller.abortAnimation();
                mInitialTouchX = mLastTouchX = e.getX();
                mInitialTouchY = mLastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(e);
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    int dx = (int) (mLastTouchX - e.getX());
                    int dy = (int) (mLastTouchY - e.getY());
                    mLastTouchX = e.getX();
                    mLastTouchY = e.getY();
                    scrollBy(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int vx = -(int) mVelocityTracker.getXVelocity();
                int vy = -(int) mVelocityTracker.getYVelocity();
                if (mScrollState != SCROLL_STATE_DRAGGING || !fling(vx, vy)) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return true;
    }

    private void checkStartDrag(MotionEvent e) {
        if (mScrollState == SCROLL_STATE_DRAGGING) {
            return;
        }
        float dx = e.getX() - mInitialTouchX;
        float dy = e.getY() - mInitialTouchY;
        boolean start = (mLayout.canScrollHorizontally() && Math.abs(dx) > mTouchSlop)
                || (mLayout.canScrollVertically() && Math.abs(dy) > mTouchSlop);
        if (start) {
            mLastTouchX = e.getX();
            mLastTouchY = e.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    private void trackVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<AdapterDataObserver>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            if (hasStableIds()) {
                holder.mItemId = getItemId(position);
            }
            onBindViewHolder(holder, position, Collections.<Object>emptyList());
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // Changes the flag at any time, unlike the library, which throws IllegalStateException
            // while the adapter has registered observers.
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        long mItemId = NO_ID;
        RecyclerView mOwnerRecyclerView;
        private boolean mRecyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // Keeps the old position after notifyDataSetChanged until the rebind. The library
            // returns NO_POSITION for a holder invalidated by notifyDataSetChanged.
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final void setIsRecyclable(boolean recyclable) {
            // A plain flag with no effect here, since nothing is recycled. The library counts the
            // calls, so every setIsRecyclable(false) there needs a matching true.
            mRecyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return mRecyclable;
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + mPosition + " id=" + mItemId
                    + "}";
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getLayoutPosition();
        }

        public int getViewAdapterPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getAdapterPosition();
        }
    }

    public static class State {
        private final RecyclerView mRecyclerView;

        State(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        public int getItemCount() {
            // Reads the adapter's live count, unlike the library, which keeps the count taken at
            // the start of the current layout. After a notification and before the next layout,
            // the two can differ.
            return mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }

        public boolean isPreLayout() {
            // Never true here. The library runs a pre-layout pass, reported by this method, when
            // it plays predictive item animations.
            return false;
        }
    }

    public final class Recycler {
        /** The view of the holder bound at a position (this stand-in keeps one for every position). */
        public View getViewForPosition(int position) {
            if (position < 0 || position >= mHolders.size()) {
                throw new IndexOutOfBoundsException("Invalid item position " + position + "(" + position
                        + "). Item count:" + mHolders.size());
            }
            return mHolders.get(position).itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            onDraw(c, parent);
        }

        @Deprecated
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            onDrawOver(c, parent);
        }

        @Deprecated
        public void onDrawOver(Canvas c, RecyclerView parent) {
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
        }
    }

    /** Kept by the RecyclerView for its callers; this stand-in does not animate item changes. */
    public abstract static class ItemAnimator {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * Places the RecyclerView's children. This stand-in keeps the scroll offset (mOffsetX / mOffsetY) and the
     * content size here: layoutItems(place) positions children at their content position minus the offset and
     * returns the content size; scrolling moves the children and the offset together.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        private int mWidthMode;
        private int mHeightMode;
        private int mWidth;
        private int mHeight;
        int mOffsetX;
        int mOffsetY;
        int mContentWidth;
        int mContentHeight;
        int mPendingScrollPosition = NO_POSITION;

        public abstract LayoutParams generateDefaultLayoutParams();

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return copyLayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        static LayoutParams copyLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) {
                return new LayoutParams((LayoutParams) lp);
            } else if (lp instanceof ViewGroup.MarginLayoutParams) {
                return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
            }
            return new LayoutParams(lp);
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        void setMeasureSpecs(int wSpec, int hSpec) {
            mWidth = MeasureSpec.getSize(wSpec);
            mWidthMode = MeasureSpec.getMode(wSpec);
            mHeight = MeasureSpec.getSize(hSpec);
            mHeightMode = MeasureSpec.getMode(hSpec);
        }

        /**
         * Measures the children (and, with place = true, lays them out) for the current measure specs;
         * returns the content size {width, height} without padding. Nothing is placed by default.
         */
        protected int[] layoutItems(boolean place) {
            return new int[]{0, 0};
        }

        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            // Sizes the RecyclerView from the content measured by layoutItems. The library's base
            // LayoutManager measures only padding and minimum size unless the subclass uses
            // auto-measure, as LinearLayoutManager does.
            int[] content = layoutItems(false);
            setMeasuredDimension(
                    chooseSize(widthSpec, content[0] + getPaddingLeft() + getPaddingRight(),
                            mRecyclerView.getMinimumWidth()),
                    chooseSize(heightSpec, content[1] + getPaddingTop() + getPaddingBottom(),
                            mRecyclerView.getMinimumHeight()));
        }

        public void onLayoutChildren(Recycler recycler, State state) {
            int[] content = layoutItems(true);
            mContentWidth = content[0];
            mContentHeight = content[1];
            int maxX = Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
            int maxY = Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
            if (mOffsetX > maxX) {
                offsetChildrenHorizontal(mOffsetX - maxX);
                mOffsetX = maxX;
            }
            if (mOffsetY > maxY) {
                offsetChildrenVertical(mOffsetY - maxY);
                mOffsetY = maxY;
            }
            if (mPendingScrollPosition != NO_POSITION) {
                int position = mPendingScrollPosition;
                mPendingScrollPosition = NO_POSITION;
                int[] delta = deltaToShow(position);
                if (delta != null) {
                    scrollHorizontallyBy(delta[0], recycler, state);
                    scrollVerticallyBy(delta[1], recycler, state);
                }
            }
        }

        public void setMeasuredDimension(int widthSize, int heightSize) {
            mRecyclerView.setMeasuredDimensionFromLayout(widthSize, heightSize);
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            // The library's base LayoutManager returns 0 here and in scrollVerticallyBy and moves
            // nothing. This stub moves the children and clamps the offset between 0 and the
            // content size minus the visible size: with content 1000, visible 400 and offset 550,
            // a dx of 100 stops at 600 and consumes 50.
            int max = Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
            int target = Math.max(0, Math.min(max, mOffsetX + dx));
            int consumed = target - mOffsetX;
            if (consumed != 0) {
                mOffsetX = target;
                offsetChildrenHorizontal(-consumed);
            }
            return consumed;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            int max = Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
            int target = Math.max(0, Math.min(max, mOffsetY + dy));
            int consumed = target - mOffsetY;
            if (consumed != 0) {
                mOffsetY = target;
                offsetChildrenVertical(-consumed);
            }
            return consumed;
        }

        /** Scrolls the least needed to show the item, at the next layout. */
        public void scrollToPosition(int position) {
            mPendingScrollPosition = position;
            requestLayout();
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            int[] delta = deltaToShow(position);
            if (delta == null) {
                scrollToPosition(position);
            } else {
                recyclerView.smoothScrollBy(delta[0], delta[1]);
            }
        }

        /** {dx, dy} that bring the item fully into view along the scrollable axes, or null if it has no view. */
        private int[] deltaToShow(int position) {
            View child = findViewByPosition(position);
            if (child == null) {
                return null;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int dx = 0;
            int dy = 0;
            if (canScrollHorizontally()) {
                dx = delta(getDecoratedLeft(child) - lp.leftMargin, getDecoratedRight(child) + lp.rightMargin,
                        getPaddingLeft(), getWidth() - getPaddingRight());
            }
            if (canScrollVertically()) {
                dy = delta(getDecoratedTop(child) - lp.topMargin, getDecoratedBottom(child) + lp.bottomMargin,
                        getPaddingTop(), getHeight() - getPaddingBottom());
            }
            return new int[]{dx, dy};
        }

        private static int delta(int start, int end, int viewStart, int viewEnd) {
            if (start < viewStart) {
                return start - viewStart;
            }
            if (end > viewEnd) {
                return Math.min(end - viewEnd, start - viewStart);
            }
            return 0;
        }

        public int computeHorizontalScrollOffset(State state) {
            // The library's base LayoutManager returns 0 from all six compute methods. This stub
            // derives them from the kept offset, the view size without padding, and the content
            // size.
            return mOffsetX;
        }

        public int computeHorizontalScrollExtent(State state) {
            return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        }

        public int computeHorizontalScrollRange(State state) {
            return mContentWidth;
        }

        public int computeVerticalScrollOffset(State state) {
            return mOffsetY;
        }

        public int computeVerticalScrollExtent(State state) {
            return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        }

        public int computeVerticalScrollRange(State state) {
            return mContentHeight;
        }

        // ---- helpers for subclasses ----

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0
                    : mRecyclerView.mAdapter.getItemCount();
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public View findViewByPosition(int position) {
            ViewHolder h = mRecyclerView == null ? null : mRecyclerView.findViewHolderForLayoutPosition(position);
            return h == null ? null : h.itemView;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getWidthMode() {
            return mWidthMode;
        }

        public int getHeightMode() {
            return mHeightMode;
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        public void offsetChildrenHorizontal(int dx) {
            if (mRecyclerView != null) {
                mRecyclerView.offsetChildrenHorizontal(dx);
            }
        }

        public void offsetChildrenVertical(int dy) {
            if (mRecyclerView != null) {
                mRecyclerView.offsetChildrenVertical(dy);
            }
        }

        /** Measures a child with the RecyclerView's specs, its margins and its ItemDecoration offsets. */
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            widthUsed += insets.left + insets.right;
            heightUsed += insets.top + insets.bottom;
            int widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed,
                    lp.width, canScrollHorizontally());
            int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed,
                    lp.height, canScrollVertically());
            child.measure(widthSpec, heightSpec);
        }

        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            child.layout(left + insets.left, top + insets.top, right - insets.right, bottom - insets.bottom);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.left;
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.top;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.right;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
        }

        public static int chooseSize(int spec, int desired, int min) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            switch (mode) {
                case MeasureSpec.EXACTLY:
                    return size;
                case MeasureSpec.AT_MOST:
                    return Math.min(size, Math.max(desired, min));
                default:
                    return Math.max(desired, min);
            }
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension,
                boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = MeasureSpec.UNSPECIFIED;
            if (childDimension >= 0) {
                resultSize = childDimension;
                resultMode = MeasureSpec.EXACTLY;
            } else if (canScroll) {
                if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT
                        && (parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY)) {
                    resultSize = size;
                    resultMode = parentMode;
                }
            } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                resultSize = size;
                resultMode = parentMode;
            } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                resultSize = size;
                resultMode = parentMode == MeasureSpec.AT_MOST || parentMode == MeasureSpec.EXACTLY
                        ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED;
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }
    }
}
