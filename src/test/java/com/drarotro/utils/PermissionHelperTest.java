/*
 * Calls PermissionHelper's request and result methods directly with hand-made result arrays and
 * records each callback as a string in one list, so the order and number of events can be compared
 * at once. The first round answers all-denied twice, and the second answer must produce nothing.
 * The second round grants only the camera.
 */
package com.drarotro.utils;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A permission request reports its outcome to its caller once: a grant with what was granted, a full denial as denied. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void outcomeGoesToTheCallerOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Each callback appends a readable event, so a single assertEquals checks both which
        // callbacks ran and in what order.
        PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
            @Override public void onRequestStart() { events.add("start"); }
            @Override public void onPermissionsGranted(List<String> list) { events.add("granted " + list); }
            @Override public void onPermissionsChecked(boolean hasDenied) { events.add("checked " + hasDenied); }
        };
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        int denied = PackageManager.PERMISSION_DENIED;

        // The request reports onRequestStart before any result arrives.
        PermissionHelper.INSTANCE.requestPermissionsSimple(activity, callback, "tips", perms);
        // The same request code 123 is passed to every result call.
        PermissionHelper.INSTANCE.onRequestPermissionsResult(activity, 123, perms, new int[]{denied, denied});
        // a second answer for the same request finds no caller waiting
        PermissionHelper.INSTANCE.onRequestPermissionsResult(activity, 123, perms, new int[]{denied, denied});
        assertEquals(Arrays.asList("start", "checked true"), events);

        events.clear();
        PermissionHelper.INSTANCE.requestPermissionsSimple(activity, callback, "tips", perms);
        PermissionHelper.INSTANCE.onRequestPermissionsResult(activity, 123, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, denied});
        // With CAMERA granted and RECORD_AUDIO denied, the only outcome is onPermissionsGranted
        // with the granted list; onPermissionsChecked is not called.
        assertEquals(Arrays.asList("start", "granted [" + Manifest.permission.CAMERA + "]"), events);
    }
}
