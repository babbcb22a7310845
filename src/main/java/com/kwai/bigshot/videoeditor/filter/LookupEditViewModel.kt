/*
 * Holds the current filter adjust mode and an enabled flag in NonStickyMutableLiveData fields
 * shared by observers of this view model.
 */
package com.kwai.bigshot.videoeditor.filter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.NonStickyMutableLiveData

class LookupEditViewModel(application: Application) : AndroidViewModel(application) {
  val adjustModeLiveData = NonStickyMutableLiveData<FilterAdjustMode>()
  val enabledLiveData = NonStickyMutableLiveData<Boolean>()
}
