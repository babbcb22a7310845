package com.kwai.modules.arch.mvp

/**
 * Common parent of the MVP view contracts; it declares nothing itself.
 */
interface BaseView
