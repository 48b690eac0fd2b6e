package android.databinding;

/**
 * The app's binding component. Its layouts use no instance binding adapters, so it declares no
 * getters.
 */
public interface DataBindingComponent {
}
