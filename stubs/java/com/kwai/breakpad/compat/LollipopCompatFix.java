// Stand-in for the breakpad crash SDK's LollipopCompatFix (see CompatFix).
package com.kwai.breakpad.compat;

public final class LollipopCompatFix extends CompatFix {
    public static Builder<LollipopCompatFix> builder() {
        return new Builder<>(LollipopCompatFix::new);
    }
}
