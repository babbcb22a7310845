/*
 * Serializable model for the file path of one lookup-table filter.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel
import java.io.Serializable

data class FilterLut(val path: String): BModel(), Serializable
