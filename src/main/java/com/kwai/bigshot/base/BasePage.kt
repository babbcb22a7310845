package com.kwai.bigshot.base

import com.kwai.modules.middleware.provider.ValueProvider

/**
 * Shared base for activities and fragments, so both act as a ValueProvider.
 */
interface BasePage : ValueProvider {
    /** The name reported for the page; empty leaves it unreported. */
    fun getPageName(): String
}
