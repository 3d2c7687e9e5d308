package androidx.databinding;

/**
 * Normally generated per app by the data binding compiler; the app declares no instance
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
