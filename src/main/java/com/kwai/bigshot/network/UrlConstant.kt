/*
 * Holds the API version path segment and one base host per server environment.
 */
package com.kwai.bigshot.network

const val API_VERSION_1 = "api/v1/"
const val URL_HOST_ONLINE = "https://online.example/"
const val URL_HOST_TEST = "https://test.example/"
const val URL_HOST_PRE_RELEASE = "https://pre-release.example/"
const val URL_HOST_STAGING = "https://staging.example/"
