/*
 * Fetches music lists from the remote API only. The endpoint depends on which request class is
 * passed as the LoadCallback: a feed request selects by channel and page, and an id request joins
 * its ids into one key. Caching is switched off, the cache source emits nothing, and the save step
 * does nothing.
 */
package com.kwai.bigshot.videoeditor.music

import com.kwai.bigshot.data.DataApi
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import com.drarotro.videostudio.bean.MusicList
import io.reactivex.Observable

class MusicListDataLoader(private val repository: DataApi) : BaseRepository<MusicList>() {

	override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<MusicList>> {
		// The cache source completes without emitting, so any data must come from
		// fetchRemoteObservable.
		return Observable.empty()
	}

	override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<MusicList>> {
		return when {
			// The smart cast after the is-check lets the channel id and page be read from the
			// callback.
			callback is MusicFeedRequest -> repository.getMusicList(callback.channelId, callback.page)
			callback is MusicIdsRequest -> {
				val musicIds = callback.musicids
				// A null id list yields an empty Observable and no request. A callback of any
				// other type is handled the same way.
				if (musicIds != null) {
					// Ids are joined with commas and no trailing separator, so [3, 7, 9] becomes
					// "3,7,9" and a one-item list has no comma.
					val stringBuilder = StringBuilder()
					for (i in 0 until musicIds.size) {
						stringBuilder.append(musicIds[i])
						if (i < musicIds.size - 1) {
							stringBuilder.append(",")
						}
					}
					repository.getMusicListByKey(stringBuilder.toString())
				} else
					Observable.empty()
			}
			else -> Observable.empty()
		}
	}

	override fun saveToCache(data: MusicList, callback: IDataLoader.LoadCallback?) {}

	override fun isCacheEnabled(): Boolean {
		return false
	}

	override fun getCacheKey(): String {
		return "MusicListDataLoader"
	}

	/**
	 * These request classes implement LoadCallback so that their parameters travel through the
	 * callback argument to fetchRemoteObservable.
	 */
	class MusicFeedRequest(val channelId: Long, val page: Int) : IDataLoader.LoadCallback
	class MusicIdsRequest(val musicids: List<Long>?) : IDataLoader.LoadCallback
}
