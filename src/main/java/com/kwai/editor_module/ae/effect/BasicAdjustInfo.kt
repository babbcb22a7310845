/*
 * Holds a track asset and a layer together with a fresh basic-adjust values object created for
 * each instance.
 */
package com.kwai.editor_module.ae.effect

import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2AVLayer
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2EffectBasicAdjustValues

data class BasicAdjustInfo(val trackAsset: EditorSdk2.TrackAsset, val layer: AE2AVLayer) {
    val adjustValues: AE2EffectBasicAdjustValues = AE2EffectBasicAdjustValues()
}
