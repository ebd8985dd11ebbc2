package android.databinding;

/**
 * Stand-in for android.databinding.Observable (data binding runtime, not on Maven Central):
 * an object whose property changes can be watched.
 */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    /** Called with the changed property's BR id; 0 (BR._all) means "everything changed". */
    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
