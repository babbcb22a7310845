package com.kwai.modules.arch.data.cache.db.entity

import androidx.room.Entity

/**
 * Composite key: one row per cacheType and host pair; saving again replaces it.
 */
@Entity(
    tableName = "cache_data",
    primaryKeys = ["cacheType", "host"]
)
class CacheEntity {

    var cacheType: Int = 0

    var host: String? = null

    var key: String? = null

    var value: String? = null

    var extra: String? = null

    var timestamp: Long = 0

    var expiration: Long = 0

    var flag: Int? = null

    var lastModified: String? = null

    var version: Int? = null

    var md5: String? = null

}
