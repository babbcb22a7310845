package com.kwai.component.accounts.api.platform

import android.os.Bundle

import io.reactivex.q

interface LoginPlatform {
  /**
   * The auth result for this platform is delivered as a Bundle through q.
   */
  fun login(): q<Bundle>
  fun getPlatformName(): String
}
