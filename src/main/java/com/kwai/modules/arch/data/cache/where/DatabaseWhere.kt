/*
 * Cache condition selecting one database row by type and host.
 */
package com.kwai.modules.arch.data.cache.where

class DatabaseWhere(val cacheType: Int, val host: String) : CacheWhere()
