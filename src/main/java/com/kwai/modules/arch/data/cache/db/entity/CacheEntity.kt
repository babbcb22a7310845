package com.kwai.modules.arch.data.cache.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per flag and lastModified pair (the table's type and host); saving again replaces it.
 * The column names are those of the generated CacheDatabase_Impl.
 */
@Entity(
    tableName = "data_cache",
    indices = [Index(value = ["type", "host"], unique = true)]
)
class CacheEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var cacheType: Int = 0

    @ColumnInfo(name = "dataId")
    var host: String? = null

    @ColumnInfo(name = "data")
    var key: String? = null

    @ColumnInfo(name = "desc")
    var value: String? = null

    @ColumnInfo(name = "url")
    var extra: String? = null

    @ColumnInfo(name = "ctime")
    var timestamp: Long = 0

    @ColumnInfo(name = "utime")
    var expiration: Long = 0

    @ColumnInfo(name = "type")
    var flag: Int? = null

    @ColumnInfo(name = "host")
    var lastModified: String? = null

    @ColumnInfo(name = "appVersion")
    var version: Int? = null

    @ColumnInfo(name = "other")
    var md5: String? = null

}
