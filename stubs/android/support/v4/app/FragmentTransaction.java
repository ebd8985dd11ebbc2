/**
 * Stand-in for android.support.v4.app.FragmentTransaction (support library, not on Maven Central): a list of
 * add / replace / remove / hide / show / attach / detach operations that its FragmentManager runs in order
 * when the transaction is committed. setCustomAnimations plays the enter animation on views that appear;
 * views that go away are removed at once. addToBackStack makes the manager keep the transaction so that
 * popBackStack (or the back key in FragmentActivity) runs it in reverse.
 */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;

    static final class Op {
        int cmd;
        Fragment fragment;
        int containerId;
        ViewGroup container;
        String tag;
        int enterAnim;
        int popEnterAnim;
        /** Fragments a replace removed, to put back on pop. */
        ArrayList<Fragment> removed;
    }

    final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<Op>();
    boolean mAddToBackStack;
    private boolean mCommitted;
    private int mEnterAnim;
    private int mPopEnterAnim;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return addOp(OP_ADD, fragment, 0, null, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return addOp(OP_ADD, fragment, containerViewId, null, null);
    }

    /** Used by the pager adapters: the container is the pager itself, which may have no id. */
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        return addOp(OP_ADD, fragment, container.getId(), container, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        return addOp(OP_REPLACE, fragment, containerViewId, null, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return addOp(OP_REMOVE, fragment, 0, null, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return addOp(OP_HIDE, fragment, 0, null, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return addOp(OP_SHOW, fragment, 0, null, null);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return addOp(OP_DETACH, fragment, 0, null, null);
    }

    /** Used by FragmentPagerAdapter to re-attach a page into the pager. */
    FragmentTransaction attach(ViewGroup container, Fragment fragment) {
        return addOp(OP_ATTACH, fragment, container.getId(), container, null);
    }

    /**
     * Only the enter and pop-enter animations are kept, and the exit and pop-exit arguments are
     * ignored, whereas the library plays the exit animation on views that leave and the pop-exit
     * animation when the back stack is popped.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        mEnterAnim = enter;
        mPopEnterAnim = popEnter;
        return this;
    }

    /**
     * The name is ignored in this stub, while the library records it so that popBackStack(name,
     * flags) can pop back to that entry.
     */
    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    public int commit() {
        return commitInternal(false);
    }

    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    /**
     * The library refuses this call on a transaction that was added to the back stack and throws
     * IllegalStateException, but this stub has no such check and commits it anyway.
     */
    public void commitNowAllowingStateLoss() {
        commitInternal(true);
        mManager.execPendingActions();
    }

    private int commitInternal(boolean allowStateLoss) {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        return mManager.enqueue(this, allowStateLoss);
    }

    private FragmentTransaction addOp(int cmd, Fragment fragment, int containerId, ViewGroup container, String tag) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        Op op = new Op();
        op.cmd = cmd;
        op.fragment = fragment;
        op.containerId = containerId;
        op.container = container;
        op.tag = tag;
        op.enterAnim = mEnterAnim;
        op.popEnterAnim = mPopEnterAnim;
        mOps.add(op);
        return this;
    }

    // ---- run by the manager ----

    void execute() {
        for (Op op : mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    doAdd(op, f, op.enterAnim);
                    break;
                case OP_REPLACE:
                    op.removed = new ArrayList<Fragment>();
                    for (Fragment old : new ArrayList<Fragment>(mManager.mFragments)) {
                        if (old != f && old.mAdded && old.mContainerId == op.containerId) {
                            op.removed.add(old);
                            mManager.removeFragment(old);
                        }
                    }
                    if (!(f.mAdded && mManager.mFragments.contains(f))) {
                        doAdd(op, f, op.enterAnim);
                    }
                    break;
                case OP_REMOVE:
                    mManager.removeFragment(f);
                    break;
                case OP_HIDE:
                    mManager.hideFragment(f);
                    break;
                case OP_SHOW:
                    mManager.showFragment(f);
                    animate(f, op.enterAnim);
                    break;
                case OP_DETACH:
                    mManager.detachFragment(f);
                    break;
                default:
                    if (op.container != null) {
                        f.mContainer = op.container;
                        f.mContainerId = op.containerId;
                    }
                    mManager.attachFragment(f);
                    animate(f, op.enterAnim);
                    break;
            }
        }
    }

    void executeReverse() {
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    mManager.removeFragment(f);
                    break;
                case OP_REPLACE:
                    mManager.removeFragment(f);
                    if (op.removed != null) {
                        for (Fragment old : op.removed) {
                            mManager.addFragment(old);
                            animate(old, op.popEnterAnim);
                        }
                    }
                    break;
                case OP_REMOVE:
                    doAdd(op, f, op.popEnterAnim);
                    break;
                case OP_HIDE:
                    mManager.showFragment(f);
                    animate(f, op.popEnterAnim);
                    break;
                case OP_SHOW:
                    mManager.hideFragment(f);
                    break;
                case OP_DETACH:
                    mManager.attachFragment(f);
                    animate(f, op.popEnterAnim);
                    break;
                default:
                    mManager.detachFragment(f);
                    break;
            }
        }
    }

    private void doAdd(Op op, Fragment f, int anim) {
        if (op.cmd != OP_REMOVE) {
            f.mContainerId = op.containerId;
            f.mContainer = op.container;
            if (op.tag != null) {
                f.mTag = op.tag;
            }
        }
        mManager.addFragment(f);
        animate(f, anim);
    }

    private void animate(Fragment f, int anim) {
        View view = f.mView;
        if (anim != 0 && view != null && mManager.mHost != null) {
            view.startAnimation(AnimationUtils.loadAnimation(mManager.mHost, anim));
        }
    }
}
