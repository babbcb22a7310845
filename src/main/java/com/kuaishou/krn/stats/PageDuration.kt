/*
 * Wraps one duration so it serializes as an object with a single duration field.
 */
package com.kuaishou.krn.stats

import com.google.gson.annotations.SerializedName

class PageDuration internal constructor(@SerializedName("duration") private val duration: Long)
