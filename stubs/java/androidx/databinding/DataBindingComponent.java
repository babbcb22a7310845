// Stand-in for AndroidX data binding's runtime (not served here): DataBindingComponent, which a real
// build generates per app to hand instance binding adapters to bindings; the app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
