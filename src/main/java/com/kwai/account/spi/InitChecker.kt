/*
 * Contract with a single Boolean query, hasInit, for implementers to answer.
 */
package com.kwai.account.spi

interface InitChecker {

    fun hasInit(): Boolean

}
