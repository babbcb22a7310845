/*
 * Declares an empty androidx ViewModel base parameterised by a non-null type S.
 */
package com.kwai.modules.arch.infrastructure.state

import androidx.lifecycle.ViewModel

abstract class KViewModel<S : Any> : ViewModel() {
}
