/*
 * Wraps one SharedPreferences file, opened in private mode under the given name. Reads return the
 * default when a key is missing, and writes go through the editor from getEditor, which take
 * effect only once the caller applies or commits it.
 */
package com.velbeno.utility.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** The project's named SharedPreferences file, obtained by name. */
public final class PreferenceWrapper {
  private final SharedPreferences prefs;

  private PreferenceWrapper(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public static PreferenceWrapper obtain(Context context, String name) {
    return new PreferenceWrapper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
  }

  public boolean getBoolean(String key, boolean defValue) {
    return prefs.getBoolean(key, defValue);
  }

  public float getFloat(String key, float defValue) {
    return prefs.getFloat(key, defValue);
  }

  public long getLong(String key, long defValue) {
    return prefs.getLong(key, defValue);
  }

  public SharedPreferences.Editor getEditor() {
    return prefs.edit();
  }
}
