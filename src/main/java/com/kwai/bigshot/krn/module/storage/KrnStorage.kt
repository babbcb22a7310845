/*
 * Exposes a key-value store to JS as the KRNStorage module, where each method names a database and
 * answers through an (error, result) callback. Every data method first calls createIfNeeded, which
 * keeps one StorageBackend for the last database name used, so a different name rebuilds it.
 * Results go through invokeCallback, which treats an empty or null result as an error.
 */
package com.kwai.bigshot.krn.module.storage

import android.text.TextUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap

class KrnStorage(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val VERSION = 0.2
    }

    var backend: StorageBackend? = null

    /**
     * 设置/保存 key-value.
     * @param dbName 数据库名称
     * @param key 键值
     * @param value 数据值
     * @param callback 回调函数
     */
    @ReactMethod
    fun set(dbName: String, key: String, value: String, callback: Callback) {
        createIfNeeded(dbName)
        backend?.put(key, value)
        invokeCallback(callback, "")
    }

    /**
     * 根据 key 获取保存的值.
     */
    @ReactMethod
    fun get(dbName: String, key: String, callback: Callback) {
        createIfNeeded(dbName)
        val result = backend?.get(key)
        if (result == null) {
            invokeCallback(callback, "", "NO_KEY")
        } else {
            invokeCallback(callback,result)
        }
    }

    /**
     * 删除 key 的值.
     */
    @ReactMethod
    fun remove(dbName: String, key: String, callback: Callback) {
        createIfNeeded(dbName)
        backend?.remove(key)
        invokeCallback(callback, "")
    }

    /**
     * 清除所有值.
     */
    @ReactMethod
    fun clear(dbName: String, callback: Callback) {
        createIfNeeded(dbName)
        backend?.clear()
        invokeCallback(callback, "")
    }

    /**
     * 获取存储容量.
     */
    @ReactMethod
    fun capacity(dbName: String, callback: Callback) {
        createIfNeeded(dbName)
        val result = backend?.count()
        // The count is always non-null here because createIfNeeded has set backend; 3 keys reach
        // JS as "3", and 0 becomes "0", which is not empty and so is returned as a result.
        invokeCallback(callback, result?.toString())
    }

    /**
     * 获取版本信息.
     */
    @ReactMethod
    fun version(callback: Callback) {
        callback.invoke(VERSION)
    }

    /**
     * An empty or null result gives (error map, null) and anything else gives (null, result). A
     * missing key in get gives ({message: "NO_KEY"}, null), while set, remove and clear pass ""
     * and so always get an error map with an empty message.
     */
    private fun invokeCallback(callback: Callback, result: String?, errCode: String = "") {
        if (TextUtils.isEmpty(result)) {
            callback.invoke(buildError(errCode, null), null)
        } else {
            callback.invoke(null, result)
        }
    }

    private fun buildError(errCode: String, errMsg: String?): WritableMap {
        val map = Arguments.createMap()
        map.putString("message", errCode)
        errMsg?.let { map.putString("msg", it) }
        return map
    }

    private fun createIfNeeded(dbName: String) {
        // Names get a WEB_ prefix; calls with "a", then "b", then "a" construct three backends
        // because only the last one is kept.
        if (backend?.dbName != "WEB_$dbName") {
            backend = StorageBackend(reactContext, "WEB_$dbName")
        }
    }

    override fun getName(): String {
        return "KRNStorage"
    }
}
