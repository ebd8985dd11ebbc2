/**
 * Stand-in for android.support.v4.app.FragmentManager (support library, not on Maven Central).
 * One manager per FragmentActivity (getSupportFragmentManager) and one per fragment (getChildFragmentManager).
 * It keeps the fragments of its host, runs committed transactions (posted to the main thread; at once for
 * commitNow/executePendingTransactions and before every lifecycle dispatch) and moves every fragment to the
 * host's state. A fragment with a container id gets its view added to that container (looked up in the activity,
 * or in the parent fragment's view for a child manager).
 */
package android.support.v4.app;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity mHost;
    final Fragment mParent;
    /** Fragments of this manager: added ones and detached ones, in the order they were added. */
    final ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    final ArrayList<FragmentTransaction> mPending = new ArrayList<FragmentTransaction>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<FragmentTransaction>();
    int mCurState = Fragment.INITIALIZING;
    boolean mExecuting;
    boolean mDestroyed;
    private boolean mExecPosted;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            mExecPosted = false;
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            Fragment f = mFragments.get(i);
            if (f.mAdded && tag.equals(f.mTag)) {
                return f;
            }
        }
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            Fragment f = mFragments.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    public boolean popBackStackImmediate() {
        execPendingActions();
        if (mBackStack.isEmpty()) {
            return false;
        }
        FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        mExecuting = true;
        try {
            t.executeReverse();
        } finally {
            mExecuting = false;
        }
        execPendingActions();
        return true;
    }

    // ---- transactions ----

    int enqueue(FragmentTransaction t, boolean allowStateLoss) {
        if (mDestroyed) {
            if (allowStateLoss) {
                return -1;
            }
            throw new IllegalStateException("Activity has been destroyed");
        }
        int id = -1;
        if (t.mAddToBackStack) {
            // The entry joins the back stack at commit, so getBackStackEntryCount already counts a
            // transaction that is still pending. The library adds it only when the transaction
            // runs.
            id = mBackStack.size();
            mBackStack.add(t);
        }
        // No saved-state check is made here. The library throws from commit after
        // onSaveInstanceState, while this stub refuses only once the manager is destroyed.
        mPending.add(t);
        if (!mExecPosted) {
            mExecPosted = true;
            mHandler.post(mExecCommit);
        }
        return id;
    }

    /** Runs the queued transactions; a nested call (from a fragment callback) leaves them to the running loop. */
    boolean execPendingActions() {
        // The library throws IllegalStateException for such a nested call instead of returning
        // false.
        if (mExecuting) {
            return false;
        }
        boolean did = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                FragmentTransaction t = mPending.remove(0);
                t.execute();
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        return did;
    }

    void addFragment(Fragment f) {
        if (f.mAdded && mFragments.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (!mFragments.contains(f)) {
            mFragments.add(f);
        }
        f.mAdded = true;
        f.mRemoving = false;
        f.mDetached = false;
        moveToState(f, mCurState);
    }

    void removeFragment(Fragment f) {
        if (!mFragments.contains(f)) {
            return;
        }
        f.mRemoving = true;
        f.mAdded = false;
        // Removal always takes the fragment down to INITIALIZING (onDestroy and onDetach), even
        // for a transaction on the back stack. The library keeps a fragment removed that way in
        // the CREATED state.
        moveToState(f, Fragment.INITIALIZING);
        mFragments.remove(f);
        f.mRemoving = false;
        f.mHidden = false;
    }

    void hideFragment(Fragment f) {
        if (!f.mHidden) {
            f.mHidden = true;
            if (f.mView != null) {
                f.mView.setVisibility(View.GONE);
            }
            f.onHiddenChanged(true);
        }
    }

    void showFragment(Fragment f) {
        if (f.mHidden) {
            f.mHidden = false;
            if (f.mView != null) {
                f.mView.setVisibility(View.VISIBLE);
            }
            f.onHiddenChanged(false);
        }
    }

    void detachFragment(Fragment f) {
        if (!f.mDetached) {
            f.mDetached = true;
            f.mAdded = false;
            moveToState(f, mCurState);
        }
    }

    void attachFragment(Fragment f) {
        if (f.mDetached) {
            f.mDetached = false;
            f.mAdded = true;
            if (!mFragments.contains(f)) {
                mFragments.add(f);
            }
            moveToState(f, mCurState);
        }
    }

    // ---- state ----

    /** Moves this manager (and so all its fragments) to a new state; runs pending transactions first. */
    void dispatchState(int state) {
        execPendingActions();
        mCurState = state;
        mExecuting = true;
        try {
            for (Fragment f : new ArrayList<Fragment>(mFragments)) {
                moveToState(f, state);
            }
        } finally {
            mExecuting = false;
        }
        if (state == Fragment.INITIALIZING) {
            mDestroyed = true;
            mPending.clear();
        } else {
            execPendingActions();
        }
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<Fragment>(mFragments)) {
            f.performLowMemory();
        }
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<Fragment>(mFragments)) {
            f.performConfigurationChanged(newConfig);
        }
    }

    void moveToState(Fragment f, int target) {
        int newState = target;
        if (!f.mAdded && !f.mDetached) {
            newState = Fragment.INITIALIZING;
        }
        if (f.mDetached && newState > Fragment.CREATED) {
            newState = Fragment.CREATED;
        }
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.performAttach(mHost, this, mParent);
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.mState > newState) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.performDestroy();
                    break;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainer != null) {
            return f.mContainer;
        }
        if (f.mContainerId == 0) {
            return null;
        }
        View v;
        if (mParent != null) {
            v = mParent.getView() == null ? null : mParent.getView().findViewById(f.mContainerId);
        } else {
            v = mHost.findViewById(f.mContainerId);
        }
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) v;
    }
}
