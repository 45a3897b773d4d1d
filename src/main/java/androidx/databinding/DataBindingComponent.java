package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the holder of binding-adapter instances.
 * The app's layouts use no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
