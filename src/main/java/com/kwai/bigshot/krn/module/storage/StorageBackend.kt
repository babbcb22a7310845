/*
 * Wraps one encrypted multi-process MMKV instance named by dbName, and initializes MMKV first when
 * its root directory is unset.
 */
package com.kwai.bigshot.krn.module.storage

import android.content.Context
import android.text.TextUtils
import com.tencent.mmkv.MMKV

class StorageBackend(context: Context, val dbName: String) {
    companion object {
        private const val CYPTO_KEY = "CRYPT_KEY_HERE"
    }

    private val mmkv: MMKV

    init {
        if (TextUtils.isEmpty(MMKV.getRootDir())) {
            MMKV.initialize(context)
        }
        mmkv = MMKV.mmkvWithID(dbName, MMKV.MULTI_PROCESS_MODE, CYPTO_KEY)
    }

    fun put(key: String, value: String) {
        mmkv.encode(key, value)
    }

    // null when the key is not stored
    fun get(key: String): String? {
        // Checks containsKey first, so an absent key returns null without decoding.
        return if (mmkv.containsKey(key)) {
            mmkv.decodeString(key)
        } else {
            null
        }
    }

    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    fun clear() {
        mmkv.clearAll()
    }

    /**
     * Number of keys stored in this MMKV instance.
     */
    fun count(): Long {
        return mmkv.count()
    }
}
