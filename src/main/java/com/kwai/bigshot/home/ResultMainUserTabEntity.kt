/*
 * Pairs a nullable result code with a nullable MainUserTabEntity payload.
 */
package com.kwai.bigshot.home

import java.io.Serializable

data class ResultMainUserTabEntity(val result: Int?, val data: MainUserTabEntity?) : Serializable {
}
