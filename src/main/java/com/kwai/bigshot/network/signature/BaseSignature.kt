/*
 * Signs a request by building a canonical string from the HTTP method, the sorted parameters and a
 * fresh nonce, then letting a subclass turn that string into signed bytes. The nonce's raw bytes
 * are prefixed to the signed bytes and the result is URL-safe Base64 encoded. Subclasses decide
 * only the parameter key and the signing step. computeSignature does not throw; on failure it
 * still returns the key, paired with an empty signature.
 */
package com.kwai.bigshot.network.signature

import android.text.TextUtils
import android.util.Pair
import com.kwai.middleware.azeroth.utils.Nonce
import com.kwai.module.component.log.LogFacade
import com.kwai.modules.network.retrofit.RetrofitConfig
import okhttp3.Request

abstract class BaseSignature : RetrofitConfig.Signature {

    /**
     * Used as the first element of the pair that computeSignature returns.
     */
    abstract fun getSignatureParamKey(): String
    open fun defaultSignatureParamKey(): String {
        return "__clientSign"
    }

    private fun getTag(): String {
        return this.javaClass.simpleName
    }

    override fun computeSignature(
        request: Request,
        urlParams: Map<String, String>,
        bodyParams: Map<String, String>
    ): Pair<String, String?> {
        // Stays at its initial value when the subclass returns null or any step throws.
        var signature: String? = ""

        try {
            val nonce: Nonce = Nonce.newNonce()
            val stringNonce: String =
                computeParamsNonce(request, urlParams, bodyParams, nonce)
            val bytesNonce: ByteArray = nonce.toBytes()
            val signedBytesNonce: ByteArray? = computeSignedNonce(stringNonce)
            if (signedBytesNonce != null) {
                // The signature is the raw nonce followed by the signed nonce
                val signedBytes =
                    ByteArray(bytesNonce.size + signedBytesNonce.size)
                System.arraycopy(bytesNonce, 0, signedBytes, 0, bytesNonce.size)
                System.arraycopy(
                    signedBytesNonce,
                    0,
                    signedBytes,
                    bytesNonce.size,
                    signedBytesNonce.size
                )
                signature = ClientSignatureUtils.safeUrlBase64Encode(signedBytes)
                LogFacade.info(getTag(), "$signature length:${signature.length}")
            }
        } catch (e: java.lang.Exception) {
            LogFacade.error(getTag(), "computeSignature $e")
        } finally {
            // Returning from finally also discards any throwable not caught above, so a pair is
            // returned in every case.
            return Pair(getSignatureParamKey(), signature)
        }
    }

    /**
     * Example: a GET with url params {b=2, a=1, __x=9} and no body gives "GET&a=1&b=2&" followed
     * by the nonce's string form; "__x" is skipped.
     */
    fun computeParamsNonce(
        request: Request,
        urlParams: Map<String, String>, bodyParams: Map<String, String>,
        nonce: Nonce
    ): String {
        val params = StringBuilder()

        if (!TextUtils.isEmpty(request.method())) {
            // toUpperCase uses the default locale.
            params.append(request.method().toUpperCase())
        }

        val sortedParams: MutableList<String> = ArrayList()
        for ((key, value) in urlParams) {
            if (key != null && !key.startsWith("__")) {
                sortedParams.add(
                    StringBuilder().append(key).append("=").append(value ?: "").toString()
                )
            }
        }
        for ((key, value) in bodyParams) {
            // Body keys that contain "filename" anywhere are left out of the signed string, as are
            // keys starting with "__".
            if (key != null && !key.contains("filename") && !key.startsWith("__")) {
                sortedParams.add(
                    StringBuilder().append(key).append("=").append(value ?: "").toString()
                )
            }
        }
        try {
            // Sorts whole "key=value" strings lexicographically; if sorting fails, insertion order
            // is kept.
            sortedParams.sort()
        } catch (ignored: Exception) {
        }
        // With no params the result is only the method, "&" and the nonce.
        if (sortedParams.size > 0) {
            params.append("&")
            params.append(TextUtils.join("&", sortedParams))
        }

        val stringNonce: String = params.toString()
        return "$stringNonce&$nonce"
    }

    /**
     * Returning null makes computeSignature return the key with an empty signature.
     */
    abstract fun computeSignedNonce(stringNonce: String): ByteArray?

    override fun computeTokenSignature(sig: String?, tokenSalt: String?): Pair<String, String?>? {
        return null
    }
}
