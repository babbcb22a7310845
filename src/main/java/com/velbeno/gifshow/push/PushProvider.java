package com.velbeno.gifshow.push;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Gives every process the push preferences of the ":pushservice" process (where the provider runs,
 * see the manifest), through ContentResolver.call. Values are strings, as PushPreferences keeps
 * them.
 */
public class PushProvider extends ContentProvider {

  private static final String METHOD_GET = "getString";
  private static final String METHOD_PUT = "putString";
  private static final String EXTRA_VALUE = "value";

  static Uri getUri(Context context) {
    return Uri.parse("content://" + context.getPackageName() + ".push.provider");
  }

  public static String getString(Context context, String key, String defValue) {
    Bundle extras = new Bundle();
    extras.putString(EXTRA_VALUE, defValue);
    Bundle result = call(context, METHOD_GET, key, extras);
    return result == null ? defValue : result.getString(EXTRA_VALUE, defValue);
  }

  public static void putString(Context context, String key, String value) {
    Bundle extras = new Bundle();
    extras.putString(EXTRA_VALUE, value);
    call(context, METHOD_PUT, key, extras);
  }

  /**
   * The provider answers every call with a bundle. When it can't be reached (no answer, e.g. not
   * declared) the call runs on this process's own copy of the preferences.
   */
  private static Bundle call(Context context, String method, String key, Bundle extras) {
    Bundle result = null;
    try {
      result = context.getContentResolver().call(getUri(context), method, key, extras);
    } catch (Exception e) {
      Log.w("push", "PushProvider unreachable: " + e);
    }
    if (result == null) {
      result = handle(PushPreferences.getInstance(context).getPreferences(), method, key, extras);
    }
    return result;
  }

  private static Bundle handle(SharedPreferences preferences, String method, String key,
      Bundle extras) {
    if (key == null || extras == null) {
      return null;
    }
    if (METHOD_GET.equals(method)) {
      Bundle result = new Bundle();
      result.putString(EXTRA_VALUE, preferences.getString(key, extras.getString(EXTRA_VALUE)));
      return result;
    }
    if (METHOD_PUT.equals(method)) {
      // commit, not apply: the caller in another process reads the value right after.
      preferences.edit().putString(key, extras.getString(EXTRA_VALUE)).commit();
      return new Bundle();
    }
    return null;
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    return handle(PushPreferences.getInstance(getContext()).getPreferences(), method, arg, extras);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
