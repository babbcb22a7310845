/*
 * Declares decryptHeaer, which maps encrypted text to a string; NimInfo looks up an implementation
 * through ServiceLoaderFacade.
 */
package com.kwai.account.spi

interface CryptoService {

    fun decryptHeaer(encryptText: String): String
}
