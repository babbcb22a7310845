/*
 * Pairs an effect id with a replaceable effect.
 */
package com.kwai.editor_module.ae.effect

import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Effect

data class ScriptEffectInfo(val effectId: Long, var effect: AE2Effect)
