package com.kuaishou.krn.utils;

import com.facebook.soloader.SoLoader;

/**
 * Loads the JS engines' native libraries through SoLoader. A library that cannot be loaded throws
 * UnsatisfiedLinkError.
 */
public final class NativeLibLoader {
    private NativeLibLoader() {
    }

    public static void load(String name) {
        try {
            SoLoader.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            throw e;
        } catch (Throwable t) {
            UnsatisfiedLinkError error = new UnsatisfiedLinkError("cannot load native library " + name);
            error.initCause(t);
            throw error;
        }
    }
}
