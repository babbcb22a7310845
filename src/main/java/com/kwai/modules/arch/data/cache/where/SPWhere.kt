/*
 * Cache condition identified by nothing but one string key.
 */
package com.kwai.modules.arch.data.cache.where

class SPWhere(val key: String) : CacheWhere()
