/*
 * Implements CryptoService by forwarding header encryption and decryption straight to VniAESCrypt,
 * keeping no state of its own.
 */
package com.drarotro.utils.crypt

import com.kwai.account.spi.CryptoService

class EncryptHeaderProvider : CryptoService {

    fun getEncryptHeader(): String {
        return VniAESCrypt.encryptHeader()
    }

    override fun decryptHeaer(encryptText: String): String {
        return VniAESCrypt.decryptHeaer(encryptText)
    }
}
