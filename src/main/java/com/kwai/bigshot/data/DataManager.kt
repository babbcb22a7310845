/*
 * Keeps one process-wide registry of data loaders, keyed by each loader's cache key, and ties
 * their warm-up and teardown to a lifecycle. The lazy singleton builds the registry once, and its
 * constructor registers every loader against a single DataApi instance. When an observed lifecycle
 * reaches ON_CREATE, a delayed task preloads the loaders that report caching enabled; ON_DESTROY
 * clears each loader's data. Callers fetch a loader by its key and must cast the wildcard result
 * themselves.
 */
package com.kwai.bigshot.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.bigshot.data.banner.BannerDataLoader
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.collection.MaterialCollectionDetailLoader
import com.kwai.bigshot.materialcenter.collection.MaterialListLoader
import com.kwai.bigshot.newmine.UserProfileLoader
import com.kwai.bigshot.photopick.recommend.RecommendDataLoader
import com.kwai.bigshot.template.TemplateChannelDataLoader
import com.kwai.bigshot.template.TemplateCollectDataLoader
import com.kwai.bigshot.template.TemplateListDataLoader
import com.kwai.bigshot.template.TemplateRcmdDataLoader
import com.kwai.bigshot.videoeditor.decorate.DecorateChannelDataLoader
import com.kwai.bigshot.videoeditor.effect.AEEffectDataLoader
import com.kwai.bigshot.videoeditor.filter.lookup.LookupDataLoader
import com.kwai.bigshot.videoeditor.mask.MaskDataLoader
import com.kwai.bigshot.videoeditor.mask.RemoteMaskDataLoader
import com.kwai.bigshot.videoeditor.music.MusicChannelDataLoader
import com.kwai.bigshot.videoeditor.music.MusicListDataLoader
import com.kwai.bigshot.videoeditor.music.SoundEffectChannelDataLoader
import com.kwai.bigshot.videoeditor.sticker.StickerDataLoader
import com.kwai.bigshot.videoeditor.text.TextChannelDataLoader
import com.kwai.bigshot.videoeditor.text.TextFeedDataLoader
import com.kwai.bigshot.videoeditor.transition.EvolvedDataLoader
import com.kwai.bigshot.videoeditor.transition.TransitionDataLoader
import com.kwai.common.android.async.AsyncHandlerThread
import com.kwai.modules.arch.data.respository.IDataLoader
import com.drarotro.ui.mine.newmine.attend.AttendDataLoader
import com.drarotro.ui.mine.newmine.msg.MsgListDataLoader

class DataManager : LifecycleObserver {

    /**
     * The key is whatever getCacheKey returns, so that value must be unique across all registered
     * loaders.
     */
    private val loaders = HashMap<String, IDataLoader<*>>()

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first calls still build exactly one
        // DataManager.
        private val instanceLazy: Lazy<DataManager> = lazy {
            DataManager()
        }

        fun getInstance(): DataManager {
            return instanceLazy.value
        }

        fun getInstanceLazy(): DataManager = instanceLazy.value
    }

    /**
     * Registration runs during construction, so a duplicate cache key here throws from the first
     * getInstance call.
     */
    init {
        val dataApi: DataApi = MaterialRepositoryImpl()

        registerLoader(LookupDataLoader(dataApi))
        registerLoader(StickerDataLoader(dataApi))
        registerLoader(AEEffectDataLoader(dataApi))
        registerLoader(TextChannelDataLoader(dataApi))
        registerLoader(TextFeedDataLoader(dataApi))
        registerLoader(MusicChannelDataLoader(dataApi))
        registerLoader(SoundEffectChannelDataLoader(dataApi))
        registerLoader(MusicListDataLoader(dataApi))
        registerLoader(DecorateChannelDataLoader(dataApi))
        registerLoader(BannerDataLoader())
        registerLoader(TemplateChannelDataLoader(dataApi))
        registerLoader(TemplateListDataLoader(dataApi))
        registerLoader(TemplateRcmdDataLoader(dataApi))
        registerLoader(TemplateCollectDataLoader(dataApi))
        registerLoader(UserProfileLoader(dataApi))
        registerLoader(AttendDataLoader(dataApi))
        registerLoader(MsgListDataLoader(dataApi))
        registerLoader(MaterialCollectionDetailLoader(dataApi))
        registerLoader(MaterialListLoader(dataApi))
        // The two RecommendDataLoader instances differ only by their type value; each must yield
        // its own cache key or registration throws.
        registerLoader(RecommendDataLoader(MaterialEntityType.VIDEO.value, dataApi))
        registerLoader(RecommendDataLoader(MaterialEntityType.PICTURE.value, dataApi))
        registerLoader(MaskDataLoader(dataApi))
        registerLoader(RemoteMaskDataLoader(dataApi))
        registerLoader(TransitionDataLoader(dataApi))
        registerLoader(EvolvedDataLoader(dataApi))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // one second after creation, preload every loader that uses a cache
        AsyncHandlerThread.getInstance().postDelayedOnMain({
            for (loader in loaders.values) {
                if(loader.isCacheEnabled()) {
                    loader.getDataNew()
                }
            }
        }, 1 * 1000)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // Loaders are cleared but stay registered, so getLoader still returns them and a later
        // ON_CREATE preloads them again.
        for (loader in loaders.values) {
            loader.clear()
        }
    }

    /**
     * Returns null for an unknown key rather than throwing.
     */
    fun getLoader(loaderName: String): IDataLoader<*>? {
        return loaders[loaderName]
    }

    /**
     * Rejects a second loader with an existing key by throwing IllegalArgumentException instead of
     * silently replacing the first.
     */
    fun registerLoader(dataLoader: IDataLoader<*>) {
        if (loaders.containsKey(dataLoader.getCacheKey())) {
            throw IllegalArgumentException("已经注册过 相同名称的 ${dataLoader.getCacheKey()} 的 DataLoader")
        }
        loaders[dataLoader.getCacheKey()] = dataLoader
    }

}
