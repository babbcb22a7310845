/*
 * Pairs a text effect's id with its text, with data-class equality over both fields.
 */
package com.kwai.report.model.effect

data class TextEffectData(var id: String, var text: String)
