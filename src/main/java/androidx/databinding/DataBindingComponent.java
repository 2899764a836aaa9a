package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes for the app; no binding adapter
 * of this app is an instance method, so it has no getters.
 */
public interface DataBindingComponent {
}
