/*
 * Handles query strings by plain string splitting. parseQueryParams turns the part after the first
 * '?' into an ordered map, and getUrlWithoutQuery keeps the part before it. removeQueryParam drops
 * one key and joins the two again through UrlHelper.appendUrlParams.
 */
package com.kwai.bigshot.utils

import com.kwai.modules.network.UrlHelper

object UrlUtil {
    /**
     * 获取删除属性的新Url
     */
    fun removeQueryParam(url: String, queryKey: String): String {
        val queryParams = parseQueryParams(url)
        if (!queryParams.isEmpty()) {
            queryParams.remove(queryKey)
        }
        val urlWithoutQuery = getUrlWithoutQuery(url)
        // When no parameters remain, the bare URL is returned, so no trailing '?' is left behind.
        return if (queryParams.isEmpty()) {
            urlWithoutQuery
        } else UrlHelper.appendUrlParams(urlWithoutQuery, queryParams)
    }

    /**
     * 返回Ur后面的所有参数
     */
    fun parseQueryParams(url: String): MutableMap<String, String> {
        val firstQuestionMarkIndex = url.indexOf("?")
        val query = if (firstQuestionMarkIndex > -1) url.substring(firstQuestionMarkIndex + 1) else null
        return if (query == null) {
            LinkedHashMap()
        } else {
            val queryParams = LinkedHashMap<String, String>()
            // Pieces are not URL-decoded. Empty pieces from "&&" are skipped, and a piece without
            // '=' gets an empty value. A repeated key keeps its last value in its first position,
            // e.g. "x=1&y&x=3" gives {x=3, y=""}.
            val paramsSplit = query.split("&")
            paramsSplit.forEach {
                if (it.isEmpty()) return@forEach
                val firstEqualsIndex = it.indexOf("=")
                val key = if (firstEqualsIndex > -1) it.substring(0,firstEqualsIndex) else it
                val value = if (firstEqualsIndex > -1) it.substring(firstEqualsIndex + 1) else ""
                queryParams[key] = value
            }
            queryParams
        }
    }

    /**
     * 获取Url中问号之前的路径
     */
    fun getUrlWithoutQuery(url: String): String {
        val firstQuestionMarkIndex = url.indexOf("?")
        return if (firstQuestionMarkIndex > -1) url.substring(0, firstQuestionMarkIndex) else url
    }
}
