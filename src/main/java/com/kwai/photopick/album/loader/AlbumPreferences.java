/*
 * Implements IPreference on top of Android SharedPreferences, opening preferences through the
 * given Context.
 */
package com.kwai.photopick.album.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.velbeno.gifshow.album.IPreference;

import java.util.Set;

public class AlbumPreferences implements IPreference {
    @Override
    public Set<String> getStringSetValues(SharedPreferences preferences) {
        // Returns the names of all stored keys, not any stored value.
        return preferences.getAll().keySet();
    }

    @Override
    public SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
