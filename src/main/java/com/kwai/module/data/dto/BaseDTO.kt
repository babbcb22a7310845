/*
 * Declares a base response type that adds no members to StatusDTO.
 */
package com.kwai.module.data.dto

open class BaseDTO: StatusDTO()
