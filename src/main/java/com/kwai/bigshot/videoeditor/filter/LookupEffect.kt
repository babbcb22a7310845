/*
 * Carries a filter's id, name and intensity, each nullable, as a BModel.
 */
package com.kwai.bigshot.videoeditor.filter

import com.kwai.module.data.model.BModel

data class LookupEffect(
  val filterId: String?,
  val filterName: String?,
  val intensity: Float?
) : BModel()
