/**
 * Stand-in for github.hellocsl.layoutmanager.gallery.GalleryLayoutManager (not on Maven Central): a
 * RecyclerView.LayoutManager that lines the items up along one orientation with the selected item in the
 * centre. attach(recyclerView[, position]) installs it and centres that item; after a drag or fling ends the
 * item nearest the centre is snapped to it and reported once to the OnItemSelectedListener; the
 * ItemTransformer is applied to every item after each layout and scroll, with its distance from the centre in
 * item sizes (-1..1). smoothScrollToPosition / scrollToPosition centre the item.
 */
package github.hellocsl.layoutmanager.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class GalleryLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    private final int mOrientation;
    private RecyclerView mRecyclerView;
    private ItemTransformer mItemTransformer;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurSelectedPosition = RecyclerView.NO_POSITION;
    private int mPendingCenterPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.OnScrollListener mSnapListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                snapOrSelect();
            }
        }
    };

    private final Runnable mAfterLayout = new Runnable() {
        @Override
        public void run() {
            if (mRecyclerView != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                snapOrSelect();
            }
        }
    };

    public GalleryLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    public void attach(RecyclerView recyclerView) {
        attach(recyclerView, 0);
    }

    public void attach(RecyclerView recyclerView, int selectedPosition) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        }
        if (mRecyclerView != recyclerView) {
            if (mRecyclerView != null) {
                mRecyclerView.removeOnScrollListener(mSnapListener);
            }
            mRecyclerView = recyclerView;
            recyclerView.setLayoutManager(this);
            recyclerView.addOnScrollListener(mSnapListener);
        }
        scrollToPosition(Math.max(0, selectedPosition));
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
        applyTransform();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public int getCurSelectedPosition() {
        return mCurSelectedPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    /** Items one after another; the first and last can be scrolled to the centre (half a viewport of room). */
    @Override
    protected int[] layoutItems(boolean place) {
        boolean horizontal = mOrientation == HORIZONTAL;
        int count = getChildCount();
        int viewport = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int crossSpace = horizontal ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int offset = horizontal ? computeHorizontalScrollOffset(null) : computeVerticalScrollOffset(null);
        int[] mainSizes = new int[count];
        int[] crossSizes = new int[count];
        int maxCross = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            mainSizes[i] = horizontal ? w : h;
            crossSizes[i] = horizontal ? h : w;
            maxCross = Math.max(maxCross, crossSizes[i]);
        }
        if (count == 0) {
            return new int[]{0, 0};
        }
        int lead = Math.max(0, (viewport - mainSizes[0]) / 2);
        int main = lead;
        for (int i = 0; i < count; i++) {
            if (place) {
                View child = getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int crossPos = Math.max(0, (Math.max(crossSpace, maxCross) - crossSizes[i]) / 2);
                int left;
                int top;
                if (horizontal) {
                    left = getPaddingLeft() + main - offset + lp.leftMargin;
                    top = getPaddingTop() + crossPos + lp.topMargin;
                } else {
                    left = getPaddingLeft() + crossPos + lp.leftMargin;
                    top = getPaddingTop() + main - offset + lp.topMargin;
                }
                layoutDecorated(child, left, top, left + getDecoratedMeasuredWidth(child),
                        top + getDecoratedMeasuredHeight(child));
            }
            main += mainSizes[i];
        }
        main += Math.max(0, (viewport - mainSizes[count - 1]) / 2);
        return horizontal ? new int[]{main, maxCross} : new int[]{maxCross, main};
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getChildCount() == 0) {
            mCurSelectedPosition = RecyclerView.NO_POSITION;
            return;
        }
        if (mPendingCenterPosition != RecyclerView.NO_POSITION) {
            View target = findViewByPosition(Math.min(mPendingCenterPosition, getItemCount() - 1));
            mPendingCenterPosition = RecyclerView.NO_POSITION;
            if (target != null) {
                scrollHorizontallyBy(centerDeltaX(target), recycler, state);
                scrollVerticallyBy(centerDeltaY(target), recycler, state);
            }
        }
        applyTransform();
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mAfterLayout);
            mRecyclerView.post(mAfterLayout);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollHorizontallyBy(dx, recycler, state);
        applyTransform();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        applyTransform();
        return consumed;
    }

    /** Centres the item at the next layout. */
    @Override
    public void scrollToPosition(int position) {
        mPendingCenterPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        View target = findViewByPosition(position);
        // A target that is not laid out is jumped to at the next layout with no animation, whereas
        // the library scrolls smoothly to any position.
        if (target == null) {
            scrollToPosition(position);
        } else {
            recyclerView.smoothScrollBy(centerDeltaX(target), centerDeltaY(target));
        }
    }

    /** Snaps the item nearest the centre to it, or reports it once it is there. */
    private void snapOrSelect() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(mOrientation == HORIZONTAL ? centerDeltaX(child) : centerDeltaY(child));
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        if (nearest == null || mRecyclerView == null) {
            return;
        }
        int dx = centerDeltaX(nearest);
        int dy = centerDeltaY(nearest);
        if (dx != 0 || dy != 0) {
            mRecyclerView.smoothScrollBy(dx, dy);
            return;
        }
        // The selection is reported only once the item rests exactly at the centre; the library
        // can also report it while flinging (setCallbackInFling), which this stub does not offer.
        int position = getPosition(nearest);
        if (position != mCurSelectedPosition) {
            mCurSelectedPosition = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(mRecyclerView, nearest, position);
            }
        }
    }

    private void applyTransform() {
        if (mItemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = mOrientation == HORIZONTAL ? getDecoratedRight(child) - getDecoratedLeft(child)
                    : getDecoratedBottom(child) - getDecoratedTop(child);
            int delta = mOrientation == HORIZONTAL ? centerDeltaX(child) : centerDeltaY(child);
            float fraction = size == 0 ? 0f : Math.max(-1f, Math.min(1f, (float) delta / size));
            mItemTransformer.transformItem(this, child, fraction);
        }
    }

    private int centerDeltaX(View child) {
        if (mOrientation != HORIZONTAL) {
            return 0;
        }
        int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center;
    }

    private int centerDeltaY(View child) {
        if (mOrientation != VERTICAL) {
            return 0;
        }
        int center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - center;
    }
}
