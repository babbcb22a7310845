/*
 * Describes a brush effect by count, material, color string and float size as a data class.
 */
package com.kwai.report.model.effect

data class BrushEffectData(var count: Int, var material: String, var color: String, var size: Float)
