package com.velbeno.gifshow.album

/**
 * Default disabled feature flag.
 */
class DisabledFeatureFlag : Toggleable {
    /**
     * Always false, so anything gated by this flag stays off.
     */
    override fun isEnabled(): Boolean = false
}
