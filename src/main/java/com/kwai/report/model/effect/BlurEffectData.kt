/*
 * Carries the is_mask_adj number, material and integer value of a blur effect as a data class.
 */
package com.kwai.report.model.effect

data class BlurEffectData(var is_mask_adj: Int, var material: String, var value: Int)
