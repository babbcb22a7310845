/*
 * Adds nothing to ActionCallback; ImageRequest2 holds one as its interceptor.
 */
package com.kwai.modules.imageloader.callback;

public interface ExtendedCallback extends ActionCallback {
}
