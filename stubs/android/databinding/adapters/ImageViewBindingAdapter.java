package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for android.databinding.adapters.ImageViewBindingAdapter (data binding runtime, not on Maven Central):
 * the android:src binding adapter for drawables.
 */
public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
