/*
 * Data model holding two strings; getNimAccid looks up a CryptoService and returns nim_accid
 * passed through decryptHeaer, throwing NullPointerException if the lookup returns null.
 */
package com.kwai.bigshot.account

import com.kwai.account.spi.CryptoService
import com.kwai.component.serviceloader.ServiceLoaderFacade
import com.kwai.module.data.model.BModel

data class NimInfo(val nim_accid: String, val nim_token: String) : BModel() {

    fun getNimAccid(): String {
        val cryptoService = ServiceLoaderFacade.getService(CryptoService::class.java)!!
        return cryptoService.decryptHeaer(nim_accid)
    }
}
