/*
 * Pairs an item id with its list of signature strings; either may be null.
 */
package com.kwai.bigshot.model

import com.kwai.module.data.model.BModel

data class SignatureData (
    var itemId: String?,
    var signatures: List<String>?
): BModel()
