/*
 * Lets JavaScript, under the module name "Material", check and add entries in MaterialCenterStore
 * and hear about home sub-tab changes. initialize subscribes to the home sub-tab subject and
 * forwards only "material" tab events as "onSubTabChanged". onCatalystInstanceDestroy clears that
 * subscription, so initialize must run first or the lateinit field is unset. addMaterial stores
 * the item, reloads the data loader that matches its type, and reports back through the success
 * and error callback consumers on the main scheduler.
 */
package com.kwai.bigshot.krn.module

import android.util.Log
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.kuaishou.krn.base.KrnBridge
import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.home.fragment.HomeFragment
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.material.db.repository.MaterialRepository
import com.kwai.bigshot.materialcenter.MaterialCenterStore
import com.kwai.bigshot.photopick.recommend.RecommendDataLoader
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.report.logging.ReportLogger
import io.reactivex.disposables.CompositeDisposable

class MaterialModule(private val reactContext: ReactApplicationContext) : KrnBridge(reactContext) {

    companion object {
        private const val TAG: String = "MaterialModule"

        /**
         * Maps a material type to its loader key in DataManager. VIDEO and PICTURE share a branch
         * whose key is built from the type itself, and any other type gets an empty name.
         */
        fun getLoaderName(type: Int): String {
            return when (type) {
                MaterialEntityType.MUSIC.value -> "MusicChannelDataLoader"
                MaterialEntityType.FILTER.value -> "LookupDataLoader"
                MaterialEntityType.STICKER.value -> "StickerDataLoader"
                MaterialEntityType.VIDEO.value, MaterialEntityType.PICTURE.value -> RecommendDataLoader.buildKey(type)
                MaterialEntityType.AUDIO_EFFECT.value -> "SoundEffectChannelDataLoader"
                MaterialEntityType.TEXT.value -> "TextChannelDataLoader"
                MaterialEntityType.TITLES.value -> "DecorateChannelDataLoader"
                MaterialEntityType.SUIT.value -> "loader_name_collection_list"
                else -> ""
            }
        }
    }

    private lateinit var compositeDisposable: CompositeDisposable

    override fun initialize() {
        super.initialize()

        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(HomeFragment.getSubTabSubject().subscribe({ t ->
            if (t.first == "material") {
                val emitter = reactApplicationContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                emitter.emit("onSubTabChanged", WritableNativeMap().apply {
                    putString("subTabId", t.second)
                })
            }
        }, { it.printStackTrace() }))
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()

        compositeDisposable.clear()
    }

    @ReactMethod
    fun isMaterialAdded(type: Int, id: String, callback: Callback) {
        val result = MaterialCenterStore.contains(type, id)
        callback.invoke(result)
        ReportLogger.logInfo(TAG, "isMaterialAdded : type = $type, id = $id, result = $result")
    }

    @ReactMethod
    fun isMaterialsAdded(materialListJson: String, callback: Callback) {
        val gson = Gson()
        // Parses a JSON array such as [{"type":1,"id":"a","isAdded":false}]. The incoming isAdded
        // is discarded, and each returned flag comes from markAdded.
        val list: List<MaterialItem> = gson.fromJson(materialListJson, MaterialListTypeToken().type)
        val materialItemList = MaterialCenterStore.markAdded(list.map { item ->
            MaterialRepository.MaterialArg(item.type, item.id)
        }).map { arg -> MaterialItem(arg.type, arg.id, arg.isAdded) }
        val result = gson.toJson(materialItemList)
        Log.d(TAG, "isMaterialsAdded : materialListJson = $materialListJson, result = $result")
        callback.invoke(result)
    }

    @ReactMethod
    fun addMaterial(type: Int, id: String, name: String, coverString: String, feeType: Int, successCallback: Callback, errorCallback: Callback) {
        ReportLogger.logInfo(TAG, "addMaterial : type = $type, id = $id")
        // The item is stored before the loader lookup, so it stays added even when no loader is
        // found and the error callback runs.
        MaterialCenterStore.add(type, id, name, coverString, feeType)
        val loaderName = getLoaderName(type)
        val loader = DataManager.getInstanceLazy().getLoader(loaderName)
        if (loader != null) {
            // Loaded values are cast to Any only to fit SuccessCallbackConsumer, which ignores
            // them; observeOn delivers both callbacks on the main thread.
            loader.getDataNew(refresh = false).map { it as Any }
                    .observeOn(RxSchedulers.mainScheduler())
                    .subscribe(SuccessCallbackConsumer(successCallback),
                            ErrorCallbackConsumer(errorCallback))
        } else {
            errorCallback.invoke("cannot find data loader with type = $type")
        }
    }

    override fun getName(): String {
        return "Material"
    }

    /**
     * The field names type, id and isAdded set the JSON shape that isMaterialsAdded reads and
     * writes.
     */
    data class MaterialItem constructor(
            val type: Int,
            val id: String,
            var isAdded: Boolean
    ) {
        override fun toString(): String {
            return "Material(type=$type, id=$id, isAdded=$isAdded)"
        }
    }
}
