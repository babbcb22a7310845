package com.kwai.bigshot.base

import com.kwai.modules.middleware.provider.ValueProvider

/**
 * Shared base for activities and fragments, so both act as a ValueProvider.
 */
interface BasePage : ValueProvider
