/*
 * Base for Gson responses, carrying the private integer "result" field, which defaults to 0.
 */
package com.kuaishou.krn.response

import com.google.gson.annotations.SerializedName

abstract class BaseResponse2(
  @SerializedName("result")
  private val result: Int = 0
)
