/*
 * Contract with no members of its own beyond those of ContextProvider.
 */
package com.kwai.modules.arch.mvp

import com.kwai.modules.arch.context.ContextProvider

interface PresenterContract : ContextProvider
