/*
 * Callback contract for delivering an Activity result to a listener.
 */
package com.kwai.common.android.result

import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
