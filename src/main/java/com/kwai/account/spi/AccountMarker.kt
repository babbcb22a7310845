/*
 * Empty marker interface with no members, so implementing it adds no behaviour.
 */
package com.kwai.account.spi

interface AccountMarker
