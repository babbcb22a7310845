/*
 * Holds a suit's id and name, compared by value.
 */
package com.kwai.bigshot.materialcenter.viewmodel

data class CurrentSuit(
    val suitId: String,
    val suitName: String
)
