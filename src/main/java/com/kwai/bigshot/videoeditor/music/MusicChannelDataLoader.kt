/*
 * Supplies the channel list for type 0 to the base repository through three hooks: a source used
 * as the cache read, a remote source, and a save step into the category repository. MusicUseCase
 * picks this loader when the request id converts to Int 0.
 */
package com.kwai.bigshot.videoeditor.music

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import com.drarotro.videostudio.bean.MusicTypeList
import io.reactivex.Observable

class MusicChannelDataLoader(private val repository: DataApi) : BaseRepository<MusicTypeList>() {
	override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<MusicTypeList>> {
		// Every call in this class passes 0, so the cache read, the remote fetch and the save all
		// refer to one type. Change all three together.
		return repository.getMusicTypesAlt(0)
	}

	override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<MusicTypeList>> {
		return repository.getMusicTypes(0)
	}

	override fun saveToCache(data: MusicTypeList, callback: IDataLoader.LoadCallback?) {
		// If the provider returns null, the ?. call skips the save and nothing is stored.
		CategoryRepositoryProvider.getRepository()?.saveMusicTypes(0, data)
	}

	override fun isCacheEnabled(): Boolean {
		return true
	}

	/**
	 * This is the same string that MusicUseCase passes to DataManager.getLoader to obtain this
	 * loader.
	 */
	override fun getCacheKey(): String {
		return "MusicChannelDataLoader"
	}
}
