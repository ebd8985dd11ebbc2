package android.databinding;

/**
 * Stand-in for android.databinding.DataBindingComponent (data binding runtime, not on Maven Central).
 * The app declares no instance binding adapters, so the component carries no methods; it is only passed around.
 */
public interface DataBindingComponent {
}
