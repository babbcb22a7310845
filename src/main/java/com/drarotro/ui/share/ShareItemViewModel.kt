/*
 * Wraps a ShareInfoDataModel for data binding and exposes its icon drawable and name. Assigning
 * shareData calls notifyChange so bound views read them again. start and stop do nothing.
 */
package com.drarotro.ui.share

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import com.kwai.common.util.ResourceUtils
import com.kwai.modules.arch.Lifecycle2

class ShareItemViewModel(shareData: ShareInfoDataModel) : BaseObservable() ,Lifecycle2{
    override fun start() {
    }

    override fun stop() {
    }
    var shareData: ShareInfoDataModel = shareData
      set(value) {
          field=value
          notifyChange()
      }
    fun getShareInfo():ShareInfoDataModel{
        return shareData
    }

    fun getIconDrawable(): Drawable {
        return ResourceUtils.getDrawable(shareData.icon)
    }
    fun getShareName():String{
        return  shareData.name
    }
}
