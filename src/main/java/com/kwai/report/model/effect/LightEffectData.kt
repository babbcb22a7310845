/*
 * Describes a light effect by an optional material plus bright and size floats.
 */
package com.kwai.report.model.effect

data class LightEffectData(var material: String?, var bright: Float, var size: Float)
