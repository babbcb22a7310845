/*
 * Declares a generic response type that adds no members to ResponseDTO.
 */
package com.kwai.module.data.dto

open class BaseResponse<T>: ResponseDTO<T>()
