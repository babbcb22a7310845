/*
 * Sends single user actions (follow, unfollow, delete, visibility change, favourite, like and
 * their undos) through BigshotApi and reports each outcome to an optional ActionCallback. Every
 * method builds a parameter object, subscribes once and maps the emission to onSuccess or
 * onFailure, and stream errors always go to onFailure. Most successes then post an ActionDoneEvent
 * on the default EventBus after the callback has run, but deleteVideo posts none.
 */
package com.kwai.bigshot.newmine

import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.net.parameter.AttendParam
import com.kwai.bigshot.net.parameter.ChangeVideoPrivateParam
import com.kwai.bigshot.net.parameter.DeleteVideoParam
import com.kwai.bigshot.net.parameter.FavoriteVideoParam
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.module.component.thread.rx.RxSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

object FeedActions {

    /**
     * Carries no data, so its type alone tells EventBus subscribers that one of these actions
     * succeeded.
     */
    class ActionDoneEvent

    /**
     * Callers may pass null, because every method here invokes the callback through ?.
     */
    interface ActionCallback {
        fun onSuccess()
        fun onFailure()
    }

    //关注
    fun attend(attendUid: String, callback: ActionCallback?) {
        // Any emitted response counts as success because status is not checked, so only a stream
        // error reaches onFailure. No observeOn is applied, so the callback runs on whichever
        // thread the API observable emits on.
        ApiServiceHolder.get()[BigshotApi::class.java]
                .followUser(AttendParam(attendUid))
                .subscribe({ it ->
                    callback?.onSuccess()
                    EventBus.getDefault().post(ActionDoneEvent())
                }, {
                    callback?.onFailure()
                })
    }

    //取关
    fun unattend(unAttendUid: String, callback: ActionCallback?) {
        // Same flow as attend, using the unfollow endpoint.
        ApiServiceHolder.get()[BigshotApi::class.java]
                .unfollowUser(AttendParam(unAttendUid))
                .subscribe({
                    callback?.onSuccess()
                    EventBus.getDefault().post(ActionDoneEvent())
                }, {
                    callback?.onFailure()
                })
    }

    //删除作品
    fun deleteVideo(feedItemId: String, callback: ActionCallback?) {
        // Observes on RxSchedulers.mainScheduler() before the callback runs, and unlike the other
        // success paths it posts no ActionDoneEvent.
        ApiServiceHolder.get()[BigshotApi::class.java].deleteVideo(DeleteVideoParam(feedItemId))
                .observeOn(RxSchedulers.mainScheduler())
                .subscribe({
                    // Status 0 means success, and any other value, such as 1, goes to onFailure
                    // even though the request completed.
                    if (it.status == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onFailure()
                    }
                }, {
                    callback?.onFailure()
                })
    }

    //设置作品是否公开
    fun setVideoPrivate(feedItemId: String, privateStatus: Int, callback: ActionCallback?) {
        // privateStatus passes unchanged into ChangeVideoPrivateParam, and results are delivered
        // on AndroidSchedulers.mainThread() rather than RxSchedulers.mainScheduler().
        ApiServiceHolder.get()[BigshotApi::class.java].changeVideoStatus(ChangeVideoPrivateParam(feedItemId, privateStatus))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status == 0) {
                        callback?.onSuccess()
                        EventBus.getDefault().post(ActionDoneEvent())
                    } else {
                        callback?.onFailure()
                    }
                }, {
                    callback?.onFailure()
                })
    }

    //收藏作品
    fun favoriteVideo(feedItemId: String, llsid: String, callback: ActionCallback?) {
        // Favouriting and its undo accept any emission as success, as attend does, whereas liking
        // and its undo check for status 0.
        ApiServiceHolder.get()[BigshotApi::class.java].favorFeed(FavoriteVideoParam(feedItemId, llsid)).subscribe({
            callback?.onSuccess()
            EventBus.getDefault().post(ActionDoneEvent())
        }, {
            callback?.onFailure()
        })
    }

    //取消收藏
    fun unfavoriteVideo(feedItemId: String, llsid: String, callback: ActionCallback?) {
        ApiServiceHolder.get()[BigshotApi::class.java].cancelFavorFeed(FavoriteVideoParam(feedItemId, llsid)).subscribe({
            callback?.onSuccess()
            EventBus.getDefault().post(ActionDoneEvent())
        }, {
            callback?.onFailure()
        })
    }

    //点赞作品
    fun collectVideo(feedItemId: String, llsid: String, callback: ActionCallback?) {
        // Sends likeFeed and reuses FavoriteVideoParam.
        ApiServiceHolder.get()[BigshotApi::class.java].likeFeed(FavoriteVideoParam(feedItemId, llsid))
                .subscribe({
                    if (it.status == 0) {
                        callback?.onSuccess()
                        EventBus.getDefault().post(ActionDoneEvent())
                    } else {
                        callback?.onFailure()
                    }
                }, {
                    callback?.onFailure()
                })
    }

    //取消点赞
    fun uncollectVideo(feedItemId: String, llsid: String, callback: ActionCallback?) {
        ApiServiceHolder.get()[BigshotApi::class.java].cancelLikeFeed(FavoriteVideoParam(feedItemId, llsid))
                .subscribe({ response ->
                    if (response.status == 0) {
                        callback?.onSuccess()
                        EventBus.getDefault().post(ActionDoneEvent())
                    } else {
                        callback?.onFailure()
                    }
                }, {
                    callback?.onFailure()
                })
    }

}
