/*
 * Contract exposing one read-only, nullable umengId string for implementers to supply.
 */
package com.kwai.account.spi

interface UmengIdProvider {
    val umengId: String?
}
