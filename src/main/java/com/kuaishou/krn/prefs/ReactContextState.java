/*
 * Persists one flag, whether the last React context creation succeeded, in its own
 * react_native.xml preferences file, which is opened lazily through KrnManager.
 */
package com.kuaishou.krn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.kuaishou.krn.KrnManager;

public class ReactContextState {

    public static ReactContextState getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final ReactContextState instance = new ReactContextState();
    }

    private SharedPreferences prefs;

    private ReactContextState() {
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = KrnManager.get().getSharedPreferences("react_native.xml", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean isLastContextCreateSuccess() {
        // Defaults to true, so a first launch with nothing stored counts as a success.
        return getPrefs().getBoolean("last_react_context_create_success", true);
    }

    public void setLastContextCreateSuccess(boolean newValue) {
        // apply() makes the value readable at once and writes to disk in the background.
        getPrefs().edit().putBoolean("last_react_context_create_success", newValue).apply();
    }

}
