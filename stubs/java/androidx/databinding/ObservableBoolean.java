// Stand-in for AndroidX data binding's runtime (not served here): ObservableBoolean, a boolean that
// notifies its observers when its value changes.
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
