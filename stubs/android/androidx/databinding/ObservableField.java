// Stand-in for the androidx data-binding runtime (databinding-runtime is not served): one value
// whose callbacks hear about every change.
package androidx.databinding;

/**
 * Has no get() and no constructor taking a value, unlike the runtime's ObservableField.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    /** Stores the value and, when it differs from the old one, notifies the callbacks (id 0). */
    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyPropertyChanged(0);
        }
    }
}
