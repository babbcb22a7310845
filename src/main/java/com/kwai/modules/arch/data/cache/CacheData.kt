/*
 * Wraps one cached value of type T, serializable through NoProguard.
 */
package com.kwai.modules.arch.data.cache

import com.kwai.module.data.model.NoProguard

abstract class CacheData<out T>(val data: T) : NoProguard
