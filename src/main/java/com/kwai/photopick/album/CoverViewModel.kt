/*
 * Exposes a mutable LiveData holding a cover string for observers.
 */
package com.kwai.photopick.album

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CoverViewModel : ViewModel() {

  val cover = MutableLiveData<String>()



}
