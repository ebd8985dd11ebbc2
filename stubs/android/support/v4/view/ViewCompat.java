/*
 * Stand-in for android.support.v4.view.ViewCompat (support library, not on Maven Central): the member
 * hellocharts' chart views call, over the platform's View.
 */
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
