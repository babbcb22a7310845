package com.kwai.module.data.dto

/**
 * A server answer with its payload; cache is set when it was read from the local cache.
 */
open class ResponseDTO<T> : StatusDTO() {
    var data: T? = null
    var cache: Boolean = false
}
