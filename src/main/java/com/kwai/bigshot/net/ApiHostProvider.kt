/*
 * Supplies NetworkConfig's API base URL as a ServiceApi value, read again on each call.
 */
package com.kwai.bigshot.net

import com.kwai.component.serviceloader.function.ServiceApi

class ApiHostProvider : ServiceApi<String> {
    override fun call(): String = NetworkConfig.getApiBaseUrl()
}
