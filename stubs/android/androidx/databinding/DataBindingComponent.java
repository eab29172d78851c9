// Stand-in for the androidx data-binding runtime (databinding-runtime is not served): the
// component handed to bindings. The app declares no binding adapters that need one, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
