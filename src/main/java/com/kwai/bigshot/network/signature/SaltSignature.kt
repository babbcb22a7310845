/*
 * Signs the canonical request string with HMAC-SHA256, keyed by the salt's bytes, under the
 * default parameter key. The salt starts as a built-in constant and can be replaced through the
 * salt property before signing.
 */
package com.kwai.bigshot.network.signature

import android.text.TextUtils
import com.kwai.report.logging.ReportLogger

private const val SALT = "CLIENT_SALT_PLACEHOLDER"
private const val TAG = "SaltSignature"
class SaltSignature(private var _salt: String = SALT) : BaseSignature() {
    var salt: String
        get() = _salt
        set(salt) {
            _salt = salt
        }

    override fun getSignatureParamKey(): String {
        return defaultSignatureParamKey()
    }

    override fun computeSignedNonce(stringNonce: String): ByteArray? {
        return try {
            // An empty salt yields null, so BaseSignature returns an empty signature.
            if (!TextUtils.isEmpty(salt)) {
                // String.toByteArray encodes as UTF-8 in Kotlin.
                val bytesKey = salt.toByteArray()
                val bytesNonce = stringNonce.toByteArray()
                ClientSignatureUtils.genHmacSha256Signature(bytesKey, bytesNonce)
            } else {
                null
            }
        } catch (e: Exception) {
            ReportLogger.logVerbose(TAG, "computeSignedNonce: $e")
            null
        }
    }

}
