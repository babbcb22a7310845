/*
 * Holds one share entry: a drawable resource id, a display name and a type code.
 */
package com.drarotro.ui.share

import com.kwai.module.data.model.BModel

class ShareInfoDataModel(
    var icon: Int,
    var name: String,
    var type: Int

) : BModel() {


}
