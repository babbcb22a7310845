/*
 * Stand-in for the Aegon network stack (a native Cronet build that no registry serves). No native
 * stack runs here, so no request passes through it: listeners are kept but never called, and the
 * debug info says so.
 */
package com.kuaishou.aegon;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Aegon {

    private static final List<AegonRequestListener> LISTENERS = new CopyOnWriteArrayList<>();

    private Aegon() {
    }

    public static void addRequestListener(AegonRequestListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeRequestListener(AegonRequestListener listener) {
        LISTENERS.remove(listener);
    }

    public static String getDebugInfo() {
        return "Aegon stand-in: no native network stack loaded; " + LISTENERS.size()
                + " request listener(s) registered; requests go through OkHttp directly.";
    }
}
