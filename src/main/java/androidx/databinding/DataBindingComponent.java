package androidx.databinding;

/**
 * Generated per app by the data binding compiler; empty because all of the app's @BindingAdapters
 * are static.
 */
public interface DataBindingComponent {
}
