/*
 * Supplies the channel list for type 3 to the base repository, with the same cache-read, remote
 * and save hooks as the music channel loader. MusicUseCase picks this loader whenever the request
 * id does not convert to Int 0.
 */
package com.kwai.bigshot.videoeditor.music

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import com.drarotro.videostudio.bean.MusicTypeList
import io.reactivex.Observable

class SoundEffectChannelDataLoader(private val repository: DataApi) : BaseRepository<MusicTypeList>() {
	override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<MusicTypeList>> {
		// Every call in this class passes 3, keeping the cache read, the remote fetch and the save
		// on one type. Edit them together.
		return repository.getMusicTypesAlt(3)
	}

	override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<MusicTypeList>> {
		return repository.getMusicTypes(3)
	}

	override fun saveToCache(data: MusicTypeList, callback: IDataLoader.LoadCallback?) {
		// A null repository from the provider means the save is skipped without error.
		CategoryRepositoryProvider.getRepository()?.saveMusicTypes(3, data)
	}

	override fun isCacheEnabled(): Boolean {
		return true
	}

	/**
	 * This is the same string that MusicUseCase uses to fetch this loader from DataManager.
	 */
	override fun getCacheKey(): String {
		return "SoundEffectChannelDataLoader"
	}
}
