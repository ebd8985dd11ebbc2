package android.databinding;

/**
 * Stand-in for android.databinding.InverseBindingListener (data binding runtime, not on Maven Central):
 * told by a two-way binding adapter that the view's value changed, so the binding copies it back.
 */
public interface InverseBindingListener {
    void onChange();
}
