/*
 * Tracks which saved materials still show a red dot, as a set of type and id keys. The set is
 * rebuilt from the repository's LiveData of all rows. Each account change calls reload, which
 * detaches the previous user's LiveData, fetches the new one on the io scheduler and attaches the
 * row observer on the main scheduler. remove and removeType drop keys at once, then stamp
 * updatedTime off the main thread, after which the row observer rebuilds the set without those
 * keys.
 */
package com.kwai.bigshot.materialcenter

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.AccountState
import com.kwai.bigshot.material.db.entity.MaterialEntity
import com.kwai.module.component.thread.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object MaterialRedDotManager {
    /**
     * Compares by type and id, so a fresh key built in hasRedDot or remove finds the stored one.
     * For type 0 and id "", the hash is 31 * 31 + 0 = 961.
     */
    class Key2(val type: Int = 0, val id: String = "") {
        override fun hashCode(): Int {
            var result = 31 + type
            result = 31 * result + id.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key2) return false

            if (type != other.type) return false
            if (id != other.id) return false

            return true
        }

        override fun toString(): String {
            return "Key(type=$type, id=$id)"
        }
    }
    private var userId: String = ""
    val redDotState = MutableLiveData<HashSet<Key2>>(hashSetOf())

    private var liveData: LiveData<List<MaterialEntity>>? = null
    private var loadDisposable: Disposable? = null
    private var dbObserver: Observer<List<MaterialEntity>> = Observer {
        // Rebuilds the set in place from the full row list on each table change.
        redDotState.value?.clear()
        // A material is new until refresh stamps its updatedTime past its addedTime.
        it.filter { e -> e.updatedTime <= e.addedTime }.onEach {
            redDotState.value?.add(Key2(it.type, it.id))
        }
        Log.d("MaterialRedDotManager", "db update it.size=${it.size}")
    }

    private val accountObserver: Observer<AccountState> = Observer {
        val newUserId = AccountManager.getInstance().getUserId() ?: ""
        userId = newUserId
        reload()
        Log.d("MaterialRedDotManager", "account update")
    }

    init {
        AccountManager.getInstance().observeLoginForever(accountObserver)
        reload()
    }

    private fun reload() {
        // Detaching before replacing keeps the previous account's table from refilling the set.
        liveData?.removeObserver(dbObserver)
        liveData = null
        loadDisposable?.dispose()
        loadDisposable = Observable.fromCallable {
            MaterialCenterStore.observeAll()
        }.observeOn(RxSchedulers.mainScheduler()).subscribeOn(RxSchedulers.ioScheduler()).subscribe {
            liveData = it
            liveData?.observeForever(dbObserver)
        }
    }

    fun hasRedDot(type: Int, id: String): Boolean {
        return redDotState.value?.contains(Key2(type, id)) ?: false
    }

    fun remove(type: Int, id: String) {
        val key = Key2(type, id)
        if (redDotState.value?.contains(key) == true) {
            // Copies the set before removing and reassigns the value, so redDotState observers see
            // a new set.
            val hashSet = HashSet(redDotState.value)
            hashSet.remove(key)
            redDotState.value = hashSet
        }
        RxSchedulers.ioScheduler().scheduleDirect {
            MaterialCenterStore.refresh(type, id)
        }
    }

    fun removeType(type: Int) {
        // Keeps every key of other types; the new set replaces the value so observers are
        // notified.
        redDotState.value?.let {
            val mutableSet = mutableSetOf<Key2>()
            it.forEach { key ->
                if (key.type != type) {
                    mutableSet.add(key)
                }
            }
            redDotState.value = HashSet(mutableSet)
        }

        RxSchedulers.ioScheduler().scheduleDirect {
            MaterialCenterStore.refreshByType(type)
        }
    }

    /** The manager itself, for callers that reach it as MaterialRedDotManager.instance. */
    val instance: MaterialRedDotManager
        get() = this
}
