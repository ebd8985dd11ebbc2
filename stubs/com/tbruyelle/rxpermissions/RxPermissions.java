/**
 * Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1 variant, not on Maven Central).
 * request() answers at once when every permission is granted; otherwise it asks the platform with
 * Activity.requestPermissions and answers from checkSelfPermission when the activity is resumed again
 * (the system permission dialog pauses it), or false if the activity is destroyed first.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when all the permissions are granted, false otherwise, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (allGranted(permissions)) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                final Application application = activity.getApplication();
                final Application.ActivityLifecycleCallbacks callbacks = new LifecycleAdapter() {
                    @Override
                    public void onActivityResumed(Activity resumed) {
                        if (resumed == activity) {
                            finish(allGranted(permissions));
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity destroyed) {
                        if (destroyed == activity) {
                            finish(false);
                        }
                    }

                    private void finish(boolean granted) {
                        application.unregisterActivityLifecycleCallbacks(this);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(granted);
                            subscriber.onCompleted();
                        }
                    }
                };
                application.registerActivityLifecycleCallbacks(callbacks);
                subscriber.add(Subscriptions.create(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        application.unregisterActivityLifecycleCallbacks(callbacks);
                    }
                }));
                // The library takes the outcome from the activity's permission-result callback,
                // but this stub never handles that callback: it rechecks checkSelfPermission at
                // the activity's next resume, or answers false if the activity is destroyed first.
                activity.requestPermissions(permissions, REQUEST_CODE);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private abstract static class LifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity a) {}
    }
}
