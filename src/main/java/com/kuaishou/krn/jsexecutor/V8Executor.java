/*
 * V8 executor factory; initializing the class first loads the v8android and v8executor native
 * libraries.
 */
package com.kuaishou.krn.jsexecutor;

import com.kuaishou.krn.utils.NativeLibLoader;

public class V8Executor extends com.facebook.v8.reactexecutor.V8ExecutorFactory {

    static {
        NativeLibLoader.load("v8android");
        NativeLibLoader.load("v8executor");
    }

}
