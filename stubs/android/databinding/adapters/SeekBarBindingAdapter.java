package android.databinding.adapters;

import android.widget.SeekBar;

/**
 * Stand-in for android.databinding.adapters.SeekBarBindingAdapter (data binding runtime, not on Maven Central):
 * the android:progress binding adapter.
 */
public class SeekBarBindingAdapter {

    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
