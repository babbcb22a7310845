/*
 * Open cache condition carrying only an integer cacheType, for subclassing.
 */
package com.kwai.modules.arch.data.cache.where

open class MemCacheWhere(val cacheType: Int) : CacheWhere()
