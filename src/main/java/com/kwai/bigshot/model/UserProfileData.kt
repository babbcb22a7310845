/*
 * Holds a user's profile: optional user info, portfolio and favorite feed lists, counters, follow
 * status, paging cursor and share link, with a default for every field.
 */
package com.kwai.bigshot.model

import com.kwai.bigshot.account.User
import com.kwai.module.data.model.BModel

data class UserProfileData(
    var userInfo: User? = null,
    var portfolios: MutableList<FeedInfo>? = null,
    var favorites: MutableList<FeedInfo>? = null,
    var followCnt: Int = 0,
    var fansCnt: Int = 0,
    var favoriteCnt: Int = 0,
    var followStatus: Int = 0,
    var likedCnt: Int = 0,
    var llsid: String = "",
    var nextCursor: String = "-1",
    // 分享 链接
    var shareUrl: String = ""
) : BModel()
