/*
 * Callback contract for forwarding an activity's result to a view.
 */
package com.kwai.bigshot.setting.view;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
