/*
 * Holds one collage entry with an id, an adjustable count and a material type.
 */
package com.kwai.report.model.shoot_action

data class FamilyPhotoItem (
    val id: String,
    var count: Int,
    val materialType: String
)
