/*
 * Records an emoji material id with a count, as a data class separate from the other material
 * bases.
 */
package com.kwai.report.model.material

data class EmojimaterialItemData(var id: String, var count: Int)
