/*
 * Callback type passed to RealNameVerifier; it declares no methods.
 */
package com.kwai.sdk.pay.api.callback;

public interface RealNameCallback {
}
