package androidx.databinding;

/**
 * The binding compiler's component interface: the app's layouts use no binding adapters of their
 * own, so it has no members.
 */
public interface DataBindingComponent {
}
