/*
 * JavaScriptCore executor factory whose class initialization loads the jsc and jscexecutor native
 * libraries before any instance exists.
 */
package com.kuaishou.krn.jsexecutor;

import com.kuaishou.krn.utils.NativeLibLoader;

public class JscExecutor extends com.facebook.react.jscexecutor.JSCExecutorFactory {

    public JscExecutor(String appName, String deviceName) {
        super(appName, deviceName);
    }

    static {
        NativeLibLoader.load("jsc");
        NativeLibLoader.load("jscexecutor");
    }

}
