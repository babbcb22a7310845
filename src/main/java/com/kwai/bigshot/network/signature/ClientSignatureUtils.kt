/*
 * Provides the signing helpers: HMAC-SHA256, unpadded URL-safe Base64, and an entry point that
 * runs the current signing strategy on a request. processSignature first removes client_salt from
 * the caller's own maps, so that key is neither signed nor left behind. It then asks
 * RetrofitManager's init config for a signature and dispatches on its concrete type. Failures are
 * logged and become a null result rather than an exception.
 */
package com.kwai.bigshot.network.signature

import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import com.kwai.modules.network.RetrofitManager
import com.kwai.modules.network.retrofit.RetrofitConfig
import com.kwai.report.logging.ReportLogger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Request

object ClientSignatureUtils {
    private const val HMAC_SHA256 = "HmacSHA256"

    /**
     * SecretKeySpec is built outside the try, so a null or empty key throws
     * IllegalArgumentException directly instead of the wrapped exception.
     */
    fun genHmacSha256Signature(key: ByteArray?, data: ByteArray?): ByteArray {
        val signingKey = SecretKeySpec(
            key,
            HMAC_SHA256
        )
        return try {
            val mac: Mac = Mac.getInstance(signingKey.algorithm)
            mac.init(signingKey)
            mac.doFinal(data)
        } catch (e: Exception) {
            // Any failure inside, such as an unavailable algorithm or an invalid key, is rethrown
            // as a RuntimeException.
            throw RuntimeException("Fail to generate the signature", e)
        }
    }

    fun safeUrlBase64Encode(data: ByteArray?): String {
        // NO_WRAP keeps the result on one line; the last replacement strips '=' padding, so 4
        // input bytes give 8 encoded chars and then 6.
        var sign = Base64.encodeToString(data, Base64.NO_WRAP or Base64.URL_SAFE)
        sign = sign.replace('+', '-')
        sign = sign.replace('/', '_')
        sign = sign.replace("=".toRegex(), "")
        return sign
    }

    fun processSignature(
        request: Request,
        urlParams: MutableMap<String, String>,
        bodyParams: MutableMap<String, String> = mutableMapOf()
    ): Pair<String, String?>? {
        var signature: Pair<String, String?>? = null
        // The token salt may come with either the url or the body parameters
        var tokenSalt = urlParams.remove("client_salt")
        // The body is checked only when the url params have no salt or an empty one.
        if (TextUtils.isEmpty(tokenSalt)) {
            tokenSalt = bodyParams.remove("client_salt")
        }
        val securitySdkSignature =
            RetrofitManager.getInstance().initConfig.createRetrofitConfigSignature()
        // When the config gives no signature, the result is null and nothing is signed.
        if (securitySdkSignature != null) {
            try {
                signature =
                    processStreamingPostSignature(
                        signature = securitySdkSignature,
                        request = request,
                        urlParams = urlParams,
                        bodyParams = bodyParams,
                        tokenSalt = tokenSalt
                    )
            } catch (e: Exception) {
                ReportLogger.logVerbose(
                    "RetrofitParams",
                    "processSignature: $e"
                )
            }
        }
        return signature
    }

    fun processStreamingPostSignature(
        signature: RetrofitConfig.Signature,
        request: Request, urlParams: Map<String, String>, bodyParams: Map<String, String>,
        tokenSalt: String?
    ): Pair<String, String?>? {
        return try {
            var tokenSignature: Pair<String, String?>? = null
            // Only these two types are handled; any other Signature yields null.
            when (signature) {
                is SecuritySdkSignature -> {
                    // SecuritySdkSignature's signing step throws, which computeSignature catches,
                    // so this returns "__clientSign2" with an empty value.
                    tokenSignature =
                        signature.computeSignature(request, urlParams, bodyParams)
                }

                is SaltSignature -> {
                    if (!TextUtils.isEmpty(tokenSalt)) {
                        // Only a non-empty salt replaces the default; the change affects only this
                        // instance.
                        signature.salt = tokenSalt!!
                    }
                    tokenSignature =
                        signature.computeSignature(request, urlParams, bodyParams)
                }
            }

            tokenSignature
        } catch (e: Exception) {
            ReportLogger.logVerbose("RetrofitParams", "processStreamingPostSignature ->$e")
            null
        }
    }

}
