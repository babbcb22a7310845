/*
 * Contract for a login provider: an Observable emitting result Bundles, plus the provider's name.
 */
package com.kwai.component.accounts.api.platform

import android.os.Bundle

import io.reactivex.Observable

interface LoginPlatform {
  fun login(): Observable<Bundle>
  fun getPlatformName(): String
}
