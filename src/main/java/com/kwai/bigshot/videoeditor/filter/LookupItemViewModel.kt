/*
 * Exposes a LookupModel's cover, name, selection and VIP state to data binding, and notifies all
 * bound properties when the model is replaced.
 */
package com.kwai.bigshot.videoeditor.filter

import androidx.databinding.BaseObservable
import com.kwai.bigshot.model.LookupModel

class LookupItemViewModel(model: LookupModel) : BaseObservable() {
  var model: LookupModel = model
    set(value) {
      field = value
      notifyChange()
    }

  fun getCoverUrl(): String? {
    return model.coverUrl
  }

  fun getDisplayName(): String {
    // A missing name shows as empty text.
    return model.name ?: ""
  }

  fun isSelected(): Boolean {
    return model.selected
  }

  fun isVip(): Boolean {
    // Only a value of exactly 1 counts as VIP.
    return model.isVip == 1
  }

  // --- added for H7: the names the lookup item binding (ItemEditLookupBindingImpl) reads ---
  fun isPro(): Boolean = isVip()

  /**
   * isPro, getName and getCover return the same values as the methods above.
   */
  fun getName(): String = getDisplayName()

  fun getCover(): String? = getCoverUrl()
}
