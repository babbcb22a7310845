package com.kwai.modules.arch.data.cache.where

import com.kwai.module.data.model.NoProguard

/**
 * 表示本地缓存的条件。用一种统一查询方式查询本地缓存，可能是数据库，可能是文件，也可能是SharedPreferences或者内存缓存中
 */
open class CacheWhere : NoProguard
