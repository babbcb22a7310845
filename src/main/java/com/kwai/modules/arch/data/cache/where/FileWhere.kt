/*
 * Cache condition carrying a file name that callers can reassign.
 */
package com.kwai.modules.arch.data.cache.where

class FileWhere(var fileName: String) : CacheWhere()
