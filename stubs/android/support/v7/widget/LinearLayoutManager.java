/**
 * Stand-in for android.support.v7.widget.LinearLayoutManager (support library, not on Maven Central): lays the
 * RecyclerView's items one after another along its orientation (VERTICAL: top to bottom, HORIZONTAL: left to
 * right; reverseLayout starts from the last item), measuring each with its margins and ItemDecoration offsets,
 * and scrolls along that orientation. GridLayoutManager reuses the same pass with several spans per line.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation = VERTICAL;
    private boolean mReverseLayout;
    private boolean mRecycleChildrenOnDetach;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    /** Kept for callers; this RecyclerView does not recycle views. */
    public void setRecycleChildrenOnDetach(boolean recycleChildrenOnDetach) {
        mRecycleChildrenOnDetach = recycleChildrenOnDetach;
    }

    public boolean getRecycleChildrenOnDetach() {
        return mRecycleChildrenOnDetach;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Spans per line (1 for a list). */
    int spanCountInternal() {
        return 1;
    }

    /** Spans taken by the item at a position. */
    int spanSizeOf(int position) {
        return 1;
    }

    @Override
    protected int[] layoutItems(boolean place) {
        boolean vertical = mOrientation == VERTICAL;
        int padL = getPaddingLeft();
        int padT = getPaddingTop();
        int padR = getPaddingRight();
        int padB = getPaddingBottom();
        int spans = spanCountInternal();
        int crossSpace = Math.max(0, vertical ? getWidth() - padL - padR : getHeight() - padT - padB);
        // Splits the cross size evenly and drops the remainder: 100 px over 3 spans gives 33-px
        // cells and leaves 1 px unused. GridLayoutManager in the library spreads that remainder
        // over the cells.
        int cell = crossSpace / spans;
        int main = 0;
        int lineMain = 0;
        int lineUsed = 0;
        int maxCross = 0;
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            // Reverse layout here only reverses the order, starting from the start edge. In the
            // library the first item sits at the end edge (the bottom of a vertical list), and
            // content shorter than the list gathers there.
            View child = getChildAt(mReverseLayout ? count - 1 - k : k);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Span sizes are clamped to 1..spanCount. The library's GridLayoutManager throws
            // IllegalArgumentException for an item that needs more spans than it has.
            int span = Math.max(1, Math.min(spans, spanSizeOf(getPosition(child))));
            if (lineUsed + span > spans) {
                main += lineMain;
                lineMain = 0;
                lineUsed = 0;
            }
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            int hExtra = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int vExtra = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            int widthSpec;
            int heightSpec;
            if (vertical) {
                widthSpec = spans > 1
                        ? getChildMeasureSpec(cell * span, View.MeasureSpec.EXACTLY, hExtra, lp.width, false)
                        : getChildMeasureSpec(getWidth(), getWidthMode(), padL + padR + hExtra, lp.width,
                                canScrollHorizontally());
                heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(), padT + padB + vExtra, lp.height,
                        canScrollVertically());
            } else {
                widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(), padL + padR + hExtra, lp.width,
                        canScrollHorizontally());
                heightSpec = spans > 1
                        ? getChildMeasureSpec(cell * span, View.MeasureSpec.EXACTLY, vExtra, lp.height, false)
                        : getChildMeasureSpec(getHeight(), getHeightMode(), padT + padB + vExtra, lp.height,
                                canScrollVertically());
            }
            child.measure(widthSpec, heightSpec);
            int crossOffset = spans > 1 ? lineUsed * cell : 0;
            if (place) {
                int left;
                int top;
                if (vertical) {
                    left = padL + crossOffset - mOffsetX;
                    top = padT + main - mOffsetY;
                } else {
                    left = padL + main - mOffsetX;
                    top = padT + crossOffset - mOffsetY;
                }
                left += insets.left + lp.leftMargin;
                top += insets.top + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            int decoratedWidth = child.getMeasuredWidth() + hExtra;
            int decoratedHeight = child.getMeasuredHeight() + vExtra;
            lineMain = Math.max(lineMain, vertical ? decoratedHeight : decoratedWidth);
            maxCross = Math.max(maxCross, crossOffset + (vertical ? decoratedWidth : decoratedHeight));
            lineUsed += span;
        }
        main += lineMain;
        return vertical ? new int[]{maxCross, main} : new int[]{main, maxCross};
    }
}
