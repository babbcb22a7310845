/*
 * An immutable result wrapper. Each factory fixes which fields are filled: success holds data and
 * extra, failed holds only the message, and loading holds neither.
 */
package com.velbeno.gifshow.base.repository

class StatefulData<T>(private val state: DataState, private val extraMsg: String?, private val data: T?, private val extra: Any? = null) {
    companion object StatefulDataFactory {
        fun <T> success(data: T, extra: Any? = null) = StatefulData<T>(DataState.SUCCESS, null, data, extra)

        fun <T> failed(extraMsg: String?) = StatefulData<T>(DataState.FAILED, extraMsg, null)

        fun <T> loading() = StatefulData<T>(DataState.LOADING, null, null)
    }

    enum class DataState {
        LOADING, SUCCESS, FAILED
    }

    fun getState() = state

    fun getExtraMsg() = extraMsg

    fun getData() = data

}
