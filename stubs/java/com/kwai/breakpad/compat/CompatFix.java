// Stand-in for the breakpad crash SDK's system-bug fixes (LollipopCompatFix, OppoCompatFix): each
// applies to a range of SDK levels and a maker. The fixes themselves patch native code of those
// devices, which this JVM does not have, so apply only tells whether the fix is for this device.
package com.kwai.breakpad.compat;

import android.os.Build;

import java.util.function.Supplier;

public abstract class CompatFix {
    int minSdk;
    int maxSdk;
    String manufacturer;

    public boolean apply() {
        return Build.VERSION.SDK_INT >= minSdk && Build.VERSION.SDK_INT <= maxSdk
                && (manufacturer == null || manufacturer.equalsIgnoreCase(Build.MANUFACTURER));
    }

    public static final class Builder<T extends CompatFix> {
        private final T fix;

        Builder(Supplier<T> factory) {
            fix = factory.get();
        }

        public Builder<T> sdkRange(int min, int max) {
            fix.minSdk = min;
            fix.maxSdk = max;
            return this;
        }

        public Builder<T> manufacturer(String manufacturer) {
            fix.manufacturer = manufacturer;
            return this;
        }

        public T build() {
            return fix;
        }
    }
}
