/**
 * Stand-in for me.dkzwm.widget.srl.SmoothRefreshLayout (not on Maven Central): a FrameLayout around one
 * content view. Pulling the content down past the header's height (when the content is at its top) starts
 * a refresh, pulling it up past the footer's height (when at its bottom) starts a load-more; the layout then
 * stays open, calls the RefreshingListenerAdapter, and closes again on refreshComplete().
 */
package me.dkzwm.widget.srl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.dkzwm.widget.srl.extra.IRefreshView;

public class SmoothRefreshLayout extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_REFRESHING = 2;

    private IRefreshView headerView;
    private IRefreshView footerView;
    private RefreshingListenerAdapter listener;
    private boolean disableRefresh;
    private boolean disableLoadMore;
    private final int touchSlop;

    private int state = STATE_IDLE;
    /** Which side is dragged or refreshing: true for the header, false for the footer. */
    private boolean pullingHeader;
    /** How far the content is moved: &gt; 0 down (header shown), &lt; 0 up (footer shown). */
    private int offset;
    private float downY;
    private ValueAnimator animator;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IRefreshView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public IRefreshView getHeaderView() {
        return headerView;
    }

    public void setFooterView(IRefreshView footer) {
        if (footerView != null) {
            removeView(footerView.getView());
        }
        footerView = footer;
        addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        this.listener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        disableRefresh = disable;
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    /** Ends a running refresh or load-more and closes the header or footer. */
    public void refreshComplete() {
        if (state != STATE_REFRESHING) {
            return;
        }
        IRefreshView view = pullingHeader ? headerView : footerView;
        if (view != null) {
            view.onRefreshComplete();
        }
        state = STATE_IDLE;
        animateTo(0);
    }

    private boolean canRefresh() {
        return !disableRefresh && headerView != null;
    }

    private boolean canLoadMore() {
        return !disableLoadMore && footerView != null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerView == null || child != headerView.getView())
                    && (footerView == null || child != footerView.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = content();
        if (content != null) {
            content.offsetTopAndBottom(offset);
        }
        if (headerView != null) {
            View header = headerView.getView();
            int headerTop = getPaddingTop() + offset - header.getMeasuredHeight();
            header.layout(header.getLeft(), headerTop, header.getRight(), headerTop + header.getMeasuredHeight());
        }
        if (footerView != null) {
            View footer = footerView.getView();
            int footerTop = bottom - top - getPaddingBottom() + offset;
            footer.layout(footer.getLeft(), footerTop, footer.getRight(), footerTop + footer.getMeasuredHeight());
        }
    }

    /**
     * As in the library, the layout sees each event before its content: a pull past the content's end is taken
     * from the content (which gets a cancel) also when the content asked its parents not to intercept.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == STATE_IDLE && startDrag(ev.getY() - downY)
                && content() != null) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            content().dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        return state == STATE_DRAGGING ? onTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return state == STATE_DRAGGING || (state == STATE_IDLE && startDrag(ev.getY() - downY));
            default:
                return state == STATE_DRAGGING;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == STATE_IDLE && (canRefresh() || canLoadMore());
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE) {
                    startDrag(ev.getY() - downY);
                }
                if (state == STATE_DRAGGING) {
                    // half the finger's way: the pull feels resisted
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    moveTo(pullingHeader ? Math.max(0, pulled) : Math.min(0, pulled));
                    IRefreshView view = pullingHeader ? headerView : footerView;
                    view.onPull(Math.abs(offset) >= refreshLine(view));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_DRAGGING) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(float dy) {
        View content = content();
        if (dy > touchSlop && canRefresh() && (content == null || !content.canScrollVertically(-1))) {
            pullingHeader = true;
        } else if (dy < -touchSlop && canLoadMore() && (content == null || !content.canScrollVertically(1))) {
            pullingHeader = false;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        state = STATE_DRAGGING;
        downY += dy > 0 ? touchSlop : -touchSlop;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void release() {
        IRefreshView view = pullingHeader ? headerView : footerView;
        int line = refreshLine(view);
        if (line > 0 && Math.abs(offset) >= line) {
            state = STATE_REFRESHING;
            view.onRefreshBegin();
            animateTo(pullingHeader ? line : -line);
            if (listener != null) {
                listener.onRefreshBegin(pullingHeader);
            }
        } else {
            state = STATE_IDLE;
            animateTo(0);
        }
    }

    private static int refreshLine(IRefreshView view) {
        return view.getView().getMeasuredHeight();
    }

    private void moveTo(int newOffset) {
        int delta = newOffset - offset;
        if (delta == 0) {
            return;
        }
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == STATE_IDLE && offset == 0) {
                    if (headerView != null) {
                        headerView.onReset();
                    }
                    if (footerView != null) {
                        footerView.onReset();
                    }
                }
            }
        });
        animator.start();
    }
}
