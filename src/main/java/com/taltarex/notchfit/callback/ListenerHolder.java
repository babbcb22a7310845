/*
 * Keeps a single NotchCallback in a public static field that any code may set or read.
 */
package com.taltarex.notchfit.callback;

public class ListenerHolder {
    public static NotchCallback listener;
}
