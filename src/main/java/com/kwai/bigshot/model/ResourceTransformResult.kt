/*
 * Pairs the zip and cover strings of a resource transform result.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class ResourceTransformResult(val zip: String, val cover: String) : BModel()
