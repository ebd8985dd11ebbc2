/**
 * Stand-in for android.support.v4.app.Fragment (support library, not on Maven Central): a fragment whose
 * lifecycle is driven by the support FragmentManager of its host FragmentActivity (or of its parent fragment).
 * States: INITIALIZING -> CREATED (onAttach/onCreate) -> VIEW_CREATED (onCreateView/onViewCreated/
 * onActivityCreated, view added to its container) -> STARTED -> RESUMED, and back down.
 * startActivityForResult goes straight to the host activity with the caller's request code (the app's
 * activities forward onActivityResult to their fragments themselves).
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements ComponentCallbacks {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    Bundle mArguments;
    String mTag;
    int mContainerId;
    ViewGroup mContainer;
    View mView;
    boolean mAdded;
    boolean mRemoving;
    boolean mDetached;
    boolean mHidden;
    boolean mUserVisibleHint = true;

    public Fragment() {
    }

    // ---- state and relations ----

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Resources getResources() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException(this + " has no view");
        }
        return view;
    }

    public View getView() {
        return mView;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final String getTag() {
        return mTag;
    }

    public final int getId() {
        return mContainerId;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            if (mHost == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            mChildFragmentManager = new FragmentManager(mHost, this);
            mChildFragmentManager.mCurState = mState;
        }
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void startActivity(Intent intent) {
        checkHost().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        checkHost().startActivityForResult(intent, requestCode);
    }

    private FragmentActivity checkHost() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mHost;
    }

    /** The inflater handed to onCreateView (DialogFragment overrides it to inflate in its dialog's context). */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(mHost);
    }

    // ---- lifecycle callbacks ----

    public void onAttach(Context context) {
        if (mHost != null) {
            onAttach((Activity) mHost);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    // ---- called by FragmentManager ----

    void performAttach(FragmentActivity host, FragmentManager manager, Fragment parent) {
        mHost = host;
        mFragmentManager = manager;
        mParentFragment = parent;
        // Overrides are not checked for a super call here. The library throws
        // SuperNotCalledException when an override of onAttach, onCreate, onStart and similar
        // callbacks skips it.
        onAttach((Context) host);
    }

    void performCreate() {
        // savedInstanceState is always null here, because this stub neither saves nor restores
        // fragment state. The library passes the saved Bundle when a fragment is re-created.
        onCreate(null);
        mState = CREATED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(CREATED);
        }
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        View view = onCreateView(onGetLayoutInflater(null), container, null);
        mView = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            if (mHidden) {
                view.setVisibility(View.GONE);
            }
            onViewCreated(view, null);
        }
        onActivityCreated(null);
        mState = VIEW_CREATED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(VIEW_CREATED);
        }
    }

    void performStart() {
        onStart();
        mState = STARTED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(STARTED);
        }
    }

    void performResume() {
        onResume();
        mState = RESUMED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(RESUMED);
        }
    }

    void performPause() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(STARTED);
        }
        onPause();
        mState = STARTED;
    }

    void performStop() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(VIEW_CREATED);
        }
        onStop();
        mState = VIEW_CREATED;
    }

    void performDestroyView() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(CREATED);
        }
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mContainer = null;
        mState = CREATED;
    }

    void performDestroy() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(INITIALIZING);
            mChildFragmentManager = null;
        }
        onDestroy();
        onDetach();
        mState = INITIALIZING;
        mHost = null;
        mFragmentManager = null;
        mParentFragment = null;
    }

    void performLowMemory() {
        onLowMemory();
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchLowMemory();
        }
    }

    void performConfigurationChanged(Configuration newConfig) {
        onConfigurationChanged(newConfig);
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append('{').append(Integer.toHexString(System.identityHashCode(this)));
        if (mContainerId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(mContainerId));
        }
        if (mTag != null) {
            sb.append(' ').append(mTag);
        }
        return sb.append('}').toString();
    }
}
