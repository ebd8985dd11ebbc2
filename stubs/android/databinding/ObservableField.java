package android.databinding;

/**
 * Stand-in for android.databinding.ObservableField (data binding runtime, not on Maven Central):
 * a value holder that notifies its callbacks (property id 0) when set to a different object.
 */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
