package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for android.databinding.adapters.ViewBindingAdapter (data binding runtime, not on Maven Central):
 * the android:background binding adapter.
 */
public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
