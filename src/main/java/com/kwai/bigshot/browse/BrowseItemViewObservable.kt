/*
 * Data-binding model for one browse item. Setting feedInfo works out whether the signed-in user
 * wrote the feed and refreshes every binding. The like state and like icon are read from whichever
 * feed is current.
 */
package com.kwai.bigshot.browse

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.model.FeedInfo
import com.kwai.common.util.ResourceUtils
import com.kwai.modules.arch.Lifecycle2 as LifecycleAware
import com.drarotro.R

class BrowseItemViewObservable : BaseObservable(), LifecycleAware {

    private val isOwner = ObservableBoolean()

    var feedInfo: FeedInfo? = null
        set(value) {
            field = value
            // Assigning null throws at value!!. TextUtils.equals treats two null IDs as equal, so
            // a feed with no author ID viewed with no user ID sets the owner flag.
            if (TextUtils.equals(value!!.authorInfo?.userId, AccountManager.getInstance().getUserId())) {
                isOwner.set(true)
            } else {
                isOwner.set(false)
            }

            // notifyChange refreshes every bound property, so the like icon and like state are
            // read again along with the owner flag.
            notifyChange()
        }

    fun getOwnerFlag() = isOwner

    fun isLiked(): Boolean {
        // With no feed set, the item counts as not liked.
        return feedInfo?.like ?: false
    }

    fun getLikeIcon(): Drawable {
        return if (isLiked()) {
            ResourceUtils.getDrawable(R.drawable.ic_video_play_like_select)!!
        } else {
            ResourceUtils.getDrawable(R.drawable.ic_video_play_like)!!
        }
    }

    override fun start() {
    }

    override fun stop() {
    }
}
