/**
 * Stand-in for android.support.v4.app.FragmentActivity (support library, not on Maven Central): an Activity
 * with a support FragmentManager (getSupportFragmentManager) whose fragments follow the activity's lifecycle
 * (created in onCreate, views created and started in onStart, resumed after onResume, then paused, stopped
 * and destroyed with the activity). The back key pops the manager's back stack first.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    final FragmentManager mFragments = new FragmentManager(this, null);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mFragments.mCurState < Fragment.VIEW_CREATED) {
            mFragments.dispatchState(Fragment.VIEW_CREATED);
        }
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mFragments.mCurState > Fragment.STARTED) {
            mFragments.dispatchState(Fragment.STARTED);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFragments.mCurState > Fragment.VIEW_CREATED) {
            mFragments.dispatchState(Fragment.VIEW_CREATED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mFragments.dispatchLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFragments.dispatchConfigurationChanged(newConfig);
    }
}
