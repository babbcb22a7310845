// Stand-in for the breakpad crash SDK's OppoCompatFix (see CompatFix).
package com.kwai.breakpad.compat;

public final class OppoCompatFix extends CompatFix {
    public static Builder<OppoCompatFix> builder() {
        return new Builder<>(OppoCompatFix::new);
    }
}
