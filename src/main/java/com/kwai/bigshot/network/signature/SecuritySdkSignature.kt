/*
 * Names its own parameter key, but its signing step always throws, so computeSignature returns
 * that key with an empty value.
 */
package com.kwai.bigshot.network.signature

private const val KEY_SIGN_PARAM_KEY = "__clientSign2"
private const val TAG = "SecuritySdkSignature"
class SecuritySdkSignature : BaseSignature() {
    override fun getSignatureParamKey(): String {
        return KEY_SIGN_PARAM_KEY
    }

    override fun computeSignedNonce(stringNonce: String): ByteArray? {
        throw RuntimeException("${TAG}: can't compute signature by security sdk")
    }
}
