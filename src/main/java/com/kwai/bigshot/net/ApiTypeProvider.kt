/*
 * Returns, on each call, the ApiType that NetworkConfig derives from the current base URL.
 */
package com.kwai.bigshot.net

import com.kwai.bigshot.ApiType

import com.kwai.component.serviceloader.function.ServiceApi

class ApiTypeProvider : ServiceApi<ApiType> {
    override fun call(): ApiType = NetworkConfig.getApiType()
}
