/*
 * Turns a MusicRequestValues into Observables for one of three actions: channel lists, music
 * feeds, or a lookup by music ids, held in a MusicResponseValues. Without a suit id, channels and
 * feeds come from loaders looked up in DataManager by name. With one, the channel list is built
 * locally from the suit id and name, and the feed comes from the collection detail loader mapped
 * to a MusicList. Every result is observed on the main scheduler, and each feed item's type is
 * overwritten with the request id. Only the result for the chosen action is set.
 */
package com.kwai.bigshot.videoeditor.music

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData
import com.kwai.bigshot.materialcenter.model.convertToMusicList
import com.kwai.bigshot.materialcenter.collection.MaterialCollectionDetailLoader
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2
import com.drarotro.videostudio.bean.MusicList
import com.drarotro.videostudio.bean.MusicTypeBean
import com.drarotro.videostudio.bean.MusicTypeList
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class MusicUseCase : BasePresenter2<MusicUseCase.MusicRequestValues, MusicUseCase.MusicResponseValues>() {

	/**
	 * Any action string other than the three below throws IllegalArgumentException before anything
	 * is returned.
	 */
	override fun execute(requestValues: MusicRequestValues): MusicResponseValues {
		val response = MusicResponseValues()
		when (requestValues.action) {
			"action.music.channels" -> {
				var requestObservable: Observable<MusicTypeList> =
					if (requestValues.suitId.isNullOrEmpty()) {
						val loader =
							if (requestValues.id.toInt() == 0)
								DataManager.getInstanceLazy().getLoader("MusicChannelDataLoader") as MusicChannelDataLoader
							else
								DataManager.getInstanceLazy().getLoader("SoundEffectChannelDataLoader") as SoundEffectChannelDataLoader
						loader.getData2()
					} else Observable.fromCallable(SuitChannelCallable(requestValues))
				requestObservable = requestObservable.observeOn(RxSchedulers.mainScheduler())
				response.channelsResult = requestObservable
			}
			"action.music.feeds" -> {
				var requestObservable: Observable<MusicList> =
					if (requestValues.suitId.isNullOrEmpty()) {
						val musicListDataLoader =
							DataManager.getInstanceLazy().getLoader("MusicListDataLoader") as MusicListDataLoader
						// useCache is false, and the feed request carries the channel id and page
						// down to MusicListDataLoader.fetchRemoteObservable.
						musicListDataLoader.getData2(
							useCache = false,
							callback = MusicListDataLoader.MusicFeedRequest(requestValues.id, requestValues.page)
						)
					} else {
						val collectionDetailDataLoader =
							DataManager.getInstanceLazy().getLoader("MaterialCollectionDetailDataLoader") as MaterialCollectionDetailLoader
						// The suit id and the SUIT entity type select the collection.
						// SuitDetailMapper then turns its detail into a MusicList using the
						// request's material type.
						collectionDetailDataLoader
							.getData2(
								useCache = false,
								callback = MaterialCollectionDetailLoader.LoaderParams(
									MaterialEntityType.SUIT.value,
									requestValues.suitId
								)
							).map(SuitDetailMapper(requestValues))
					}
				// observeOn comes before map, so MusicTypeAssigner runs on the main scheduler for
				// both feed sources.
				requestObservable = requestObservable
					.observeOn(RxSchedulers.mainScheduler())
					.map(MusicTypeAssigner(requestValues))
				response.feedsResult = requestObservable
			}
			"action.music.check" -> {
				val musicListDataLoader =
					DataManager.getInstanceLazy().getLoader("MusicListDataLoader") as MusicListDataLoader
				// The ids may be null. MusicIdsRequest carries them as they are to
				// MusicListDataLoader.
				response.checkResult = musicListDataLoader.getData2(
					useCache = false,
					callback = MusicListDataLoader.MusicIdsRequest(requestValues.ids)
				).observeOn(RxSchedulers.mainScheduler())
			}
			else -> throw IllegalArgumentException("Illegal action")
		}
		return response
	}

	/**
	 * Each getter applies !!, so reading a result that the executed action did not set throws a
	 * NullPointerException.
	 */
	class MusicResponseValues {
		var channelsResult: Observable<MusicTypeList>? = null
			get() = field!!
		var feedsResult: Observable<MusicList>? = null
			get() = field!!
		var checkResult: Observable<MusicList>? = null
			get() = field!!

		/** MusicPresenter's names for the three results. */
		fun getMusicChannels(): Observable<MusicTypeList> = channelsResult!!

		fun getMusicFeeds(): Observable<MusicList> = feedsResult!!

		fun getCheckedMusic(): Observable<MusicList> = checkResult!!
	}

	class SuitDetailMapper(private val requestValues: MusicRequestValues) :
		Function<VniCollectionDetailData, MusicList> {
		override fun apply(it: VniCollectionDetailData): MusicList {
			// A missing detailInfo, or a null from the conversion, falls through to an empty
			// MusicList with an empty musics list. This keeps the later MusicTypeAssigner loop
			// from receiving null.
			var musicList = it.detailInfo?.let { info ->
				info.convertToMusicList(requestValues.materialType)
			}
			if (musicList == null) {
				musicList = MusicList()
				musicList.musics = ArrayList()
			}
			return musicList
		}
	}

	class SuitChannelCallable(private val requestValues: MusicRequestValues) :
		Callable<MusicTypeList> {
		override fun call(): MusicTypeList {
			return buildChannelList()
		}

		/**
		 * Produces a list holding exactly one channel, whose id is the numeric suit id ("42"
		 * becomes 42) and whose name is the suit name, which may be null.
		 */
		private fun buildChannelList(): MusicTypeList {
			val musicTypeList = MusicTypeList()
			val musicTypeBeans = ArrayList<MusicTypeBean>()
			val musicTypeBean = MusicTypeBean()
			// suitId is non-null here because execute creates this callable only when suitId is
			// neither null nor empty.
			musicTypeBean.id = requestValues.suitId!!.toLong()
			musicTypeBean.name = requestValues.suitName
			musicTypeBeans.add(musicTypeBean)
			musicTypeList.channels = musicTypeBeans
			return musicTypeList
		}
	}

	class MusicTypeAssigner(private val requestValues: MusicRequestValues) :
		Function<MusicList, MusicList> {
		override fun apply(t: MusicList): MusicList {
			return assignType(t)
		}

		/**
		 * The incoming list is changed in place: every item's type becomes the request id
		 * truncated to Int, and the same instance is returned.
		 */
		private fun assignType(it: MusicList): MusicList {
			for (musicBean in it.musics) {
				musicBean.type = requestValues.id.toInt()
			}
			return it
		}
	}

	/**
	 * page is read only for feeds, ids only for the check action, and materialType only by
	 * SuitDetailMapper. A non-empty suitId switches channels and feeds to suit mode.
	 */
	class MusicRequestValues(
		val action: String, // Action to request
		val id: Long, // Music type
		val page: Int, // Refresh page
		val ids: List<Long>?, // A list of music id
		val suitId: String?,
		val suitName: String?,
		val materialType: MaterialEntityType
	)
}
