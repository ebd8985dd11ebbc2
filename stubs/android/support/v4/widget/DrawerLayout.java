/**
 * Stand-in for android.support.v4.widget.DrawerLayout (support library, not on Maven Central): children without
 * a horizontal android:layout_gravity fill the layout (content); a child with layout_gravity start/left or
 * end/right is a drawer that sits off-screen until opened. Drawers open and close with openDrawer/closeDrawer,
 * by dragging from the matching edge (when the lock mode allows it) and by a tap on the dimmed content;
 * DrawerListeners hear the slide offset, opened/closed and the drag state.
 */
package android.support.v4.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Imitates the support-library DrawerLayout: children with left or right gravity slide in as
 * drawers over full-size content, driven by open and close calls, edge drags and taps on the
 * dimmed area, with listeners told of each change. The notes below mark where this stub checks
 * less than the library does.
 */
public class DrawerLayout extends ViewGroup {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private static final int EDGE_SIZE_DP = 20;
    private static final int SCRIM_ALPHA = 0x99;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        float onScreen;
        boolean isOpen;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            gravity = source.gravity;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }

    private int mLockMode = LOCK_MODE_UNLOCKED;
    private DrawerListener mListener;
    private final ArrayList<DrawerListener> mListeners = new ArrayList<DrawerListener>();
    private int mDrawerState = STATE_IDLE;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private final int mMinVelocity;
    private final Paint mScrimPaint = new Paint();
    private ValueAnimator mAnimator;

    private View mTouchDrawer;
    private boolean mDragging;
    private boolean mTapOnScrim;
    private float mInitialX;
    private float mInitialY;
    private float mDragStartOffset;
    private VelocityTracker mVelocityTracker;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mEdgeSize = (int) (EDGE_SIZE_DP * density + 0.5f);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinVelocity = vc.getScaledMinimumFlingVelocity();
    }

    // ---- listeners and lock mode ----

    /** Replaces the listener set by an earlier call (the ones from addDrawerListener stay). */
    @Deprecated
    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    public void addDrawerListener(DrawerListener listener) {
        mListeners.add(listener);
    }

    public void removeDrawerListener(DrawerListener listener) {
        mListeners.remove(listener);
    }

    /**
     * One lock mode is kept for both edges and read by every touch path. Like the library's
     * single-argument form, a locked mode animates all drawers open or closed at once.
     */
    public void setDrawerLockMode(int lockMode) {
        mLockMode = lockMode;
        if (lockMode == LOCK_MODE_UNLOCKED) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child)) {
                animateDrawer(child, lockMode == LOCK_MODE_LOCKED_OPEN ? 1f : 0f);
            }
        }
    }

    private ArrayList<DrawerListener> listeners() {
        ArrayList<DrawerListener> all = new ArrayList<DrawerListener>();
        if (mListener != null) {
            all.add(mListener);
        }
        all.addAll(mListeners);
        return all;
    }

    private void setDrawerState(int state) {
        if (state != mDrawerState) {
            mDrawerState = state;
            for (DrawerListener l : listeners()) {
                l.onDrawerStateChanged(state);
            }
        }
    }

    // ---- open / close ----

    public void openDrawer(int gravity) {
        openDrawer(findDrawer(gravity));
    }

    public void openDrawer(View drawerView) {
        checkDrawer(drawerView);
        animateDrawer(drawerView, 1f);
    }

    public void closeDrawer(int gravity) {
        closeDrawer(findDrawer(gravity));
    }

    public void closeDrawer(View drawerView) {
        checkDrawer(drawerView);
        animateDrawer(drawerView, 0f);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child)) {
                animateDrawer(child, 0f);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerOrNull(gravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    public boolean isDrawerOpen(View drawer) {
        checkDrawer(drawer);
        return ((LayoutParams) drawer.getLayoutParams()).isOpen;
    }

    private View findDrawer(int gravity) {
        View drawer = findDrawerOrNull(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        return drawer;
    }

    private View findDrawerOrNull(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && absHorizontalGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    private void checkDrawer(View view) {
        if (!isDrawerView(view)) {
            throw new IllegalArgumentException("View " + view + " is not a sliding drawer");
        }
    }

    private int absHorizontalGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawerView(View child) {
        int g = absHorizontalGravity(child);
        return g == Gravity.LEFT || g == Gravity.RIGHT;
    }

    private void animateDrawer(final View drawer, final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (lp.onScreen == target) {
            finishSettle(drawer, target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(lp.onScreen, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDrawerOffset(drawer, (Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    mAnimator = null;
                    setDrawerOffset(drawer, target);
                    finishSettle(drawer, target);
                }
            }
        });
        mAnimator = animator;
        setDrawerState(STATE_SETTLING);
        animator.start();
    }

    private void finishSettle(View drawer, float target) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        setDrawerState(STATE_IDLE);
        if (target == 1f && !lp.isOpen) {
            lp.isOpen = true;
            for (DrawerListener l : listeners()) {
                l.onDrawerOpened(drawer);
            }
        } else if (target == 0f && lp.isOpen) {
            lp.isOpen = false;
            for (DrawerListener l : listeners()) {
                l.onDrawerClosed(drawer);
            }
        }
    }

    private void setDrawerOffset(View drawer, float offset) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (lp.onScreen == offset) {
            return;
        }
        lp.onScreen = offset;
        int left = drawerLeft(drawer, drawer.getMeasuredWidth());
        drawer.offsetLeftAndRight(left - drawer.getLeft());
        updateDrawerVisibility(drawer);
        invalidate();
        for (DrawerListener l : listeners()) {
            l.onDrawerSlide(drawer, offset);
        }
    }

    private int drawerLeft(View drawer, int drawerWidth) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        int shown = (int) (drawerWidth * lp.onScreen);
        if (absHorizontalGravity(drawer) == Gravity.LEFT) {
            return -drawerWidth + shown;
        }
        return getWidth() - shown;
    }

    private void updateDrawerVisibility(View drawer) {
        float onScreen = ((LayoutParams) drawer.getLayoutParams()).onScreen;
        int visibility = onScreen > 0 ? VISIBLE : INVISIBLE;
        if (drawer.getVisibility() != visibility) {
            drawer.setVisibility(visibility);
        }
    }

    // ---- measure / layout / draw ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken whatever their modes. Outside edit mode, the library throws
        // IllegalArgumentException unless both specs are MeasureSpec.EXACTLY.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Any child whose horizontal gravity is not left or right is measured and laid out as
            // content here, and two drawers on one edge are both accepted. In the library, a child
            // whose gravity is neither NO_GRAVITY, LEFT nor RIGHT, or a second drawer on an edge,
            // makes onMeasure throw IllegalStateException.
            if (isDrawerView(child)) {
                // The drawer's width is limited only by its own margins. The library also
                // subtracts a minimum drawer margin of 64dp, so even an open drawer leaves a strip
                // of content uncovered.
                child.measure(getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height));
            } else {
                child.measure(
                        MeasureSpec.makeMeasureSpec(Math.max(0, width - lp.leftMargin - lp.rightMargin),
                                MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - lp.topMargin - lp.bottomMargin),
                                MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (isDrawerView(child)) {
                int left = drawerLeft(child, w);
                child.layout(left, lp.topMargin, left + w, lp.topMargin + h);
                updateDrawerVisibility(child);
            } else {
                child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + w, lp.topMargin + h);
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawerView(child)) {
            float scrim = maxOnScreen();
            if (scrim > 0) {
                mScrimPaint.setColor(((int) (SCRIM_ALPHA * scrim)) << 24);
                canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), mScrimPaint);
            }
        }
        return result;
    }

    private float maxOnScreen() {
        float max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child)) {
                max = Math.max(max, ((LayoutParams) child.getLayoutParams()).onScreen);
            }
        }
        return max;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        }
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchDrawer = null;
                mDragging = false;
                mTapOnScrim = false;
                break;
            default:
                break;
        }
        return mDragging || mTapOnScrim;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                if (mDragging) {
                    int w = Math.max(1, mTouchDrawer.getWidth());
                    float dx = ev.getX() - mInitialX;
                    if (absHorizontalGravity(mTouchDrawer) != Gravity.LEFT) {
                        dx = -dx;
                    }
                    setDrawerOffset(mTouchDrawer, Math.max(0f, Math.min(1f, mDragStartOffset + dx / w)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vx = mVelocityTracker.getXVelocity();
                    if (absHorizontalGravity(mTouchDrawer) != Gravity.LEFT) {
                        vx = -vx;
                    }
                    float offset = ((LayoutParams) mTouchDrawer.getLayoutParams()).onScreen;
                    boolean open = vx > mMinVelocity || (Math.abs(vx) <= mMinVelocity && offset > 0.5f);
                    animateDrawer(mTouchDrawer, open ? 1f : 0f);
                } else if (mTapOnScrim && mLockMode != LOCK_MODE_LOCKED_OPEN) {
                    closeDrawers();
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    float offset = ((LayoutParams) mTouchDrawer.getLayoutParams()).onScreen;
                    animateDrawer(mTouchDrawer, offset > 0.5f ? 1f : 0f);
                }
                endTouch();
                break;
            default:
                break;
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        mInitialX = ev.getX();
        mInitialY = ev.getY();
        mDragging = false;
        mTapOnScrim = false;
        mTouchDrawer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isDrawerView(child)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.onScreen > 0) {
                mTouchDrawer = child;
                mTapOnScrim = mInitialX < child.getLeft() || mInitialX >= child.getRight();
                return;
            }
        }
        if (mLockMode != LOCK_MODE_UNLOCKED) {
            return;
        }
        // An edge touch here only selects the drawer for a later drag. In the library, holding a
        // finger at the edge also peeks the drawer partly out after a short delay.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isDrawerView(child)) {
                continue;
            }
            boolean left = absHorizontalGravity(child) == Gravity.LEFT;
            if ((left && mInitialX < mEdgeSize) || (!left && mInitialX > getWidth() - mEdgeSize)) {
                mTouchDrawer = child;
                return;
            }
        }
    }

    private void checkStartDrag(MotionEvent ev) {
        if (mDragging || mTouchDrawer == null || mLockMode != LOCK_MODE_UNLOCKED) {
            return;
        }
        float dx = ev.getX() - mInitialX;
        float dy = ev.getY() - mInitialY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
            mDragging = true;
            mTapOnScrim = false;
            mInitialX = ev.getX();
            mDragStartOffset = ((LayoutParams) mTouchDrawer.getLayoutParams()).onScreen;
            setDrawerState(STATE_DRAGGING);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void endTouch() {
        mDragging = false;
        mTapOnScrim = false;
        mTouchDrawer = null;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
