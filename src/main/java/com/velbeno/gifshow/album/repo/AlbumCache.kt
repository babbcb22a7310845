package com.velbeno.gifshow.album.repo

import android.content.Context
import com.velbeno.gifshow.models.AlbumItem
import com.velbeno.gifshow.models.QMedia
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The folder list of the album, per load type (0 video, 1 image, 2 all): built from the items as
 * they load (newest first, so a folder's first item is its cover), kept in memory and saved to
 * preferences so the next open can show the folders before the scan ends.
 */
class AlbumCache(context: Context) {
    private val prefs = context.getSharedPreferences("album_cache", Context.MODE_PRIVATE)
    private val albums = HashMap<Int, LinkedHashMap<String, AlbumItem>>()

    @Synchronized
    fun reset(type: Int) {
        albums[type] = LinkedHashMap()
    }

    @Synchronized
    fun add(type: Int, media: QMedia) {
        val dir = File(media.path).parent ?: return
        val map = albums.getOrPut(type) { LinkedHashMap() }
        val album = map.getOrPut(dir) { AlbumItem(File(dir).name, dir, media.path, 0) }
        album.count++
    }

    @Synchronized
    fun save(type: Int) {
        val array = JSONArray()
        albums[type]?.values?.forEach {
            array.put(JSONObject().put("name", it.name).put("path", it.path)
                    .put("cover", it.coverPath).put("count", it.count))
        }
        prefs.edit().putString(key(type), array.toString()).apply()
    }

    /** The folders in memory, or the saved ones when nothing has loaded since the start. */
    @Synchronized
    fun getAlbums(type: Int): List<AlbumItem> {
        albums[type]?.takeIf { it.isNotEmpty() }?.let { return ArrayList(it.values) }
        val saved = prefs.getString(key(type), null) ?: return emptyList()
        val array = JSONArray(saved)
        return (0 until array.length()).map {
            val albumJson = array.getJSONObject(it)
            AlbumItem(albumJson.optString("name"), albumJson.optString("path"), albumJson.optString("cover"), albumJson.optInt("count"))
        }
    }

    private fun key(type: Int) = "albums_$type"
}
