/*
 * A LogcatLogger that logs at every level, even outside debug builds, tagging with the explicit
 * tag or "RLogger" without walking the stack.
 */
package com.kwai.modules.log;

public class FallbackLogger extends LogcatLogger {

    @Override
    public String popTag() {
        String tag = popExplicitTag();
        if (tag == null) {
            tag = "RLogger";
        }
        return tag;
    }

    @Override
    public boolean isLoggable(String tag, LEVEL priority) {
        return true;
    }

}
