/*
 * Holds one page of search results: posts, users and a next-page cursor.
 */
package com.kwai.bigshot.model

import com.kwai.bigshot.account.User
import com.kwai.module.data.model.BModel

data class SearchResultInfo (
    var posts: List<FeedInfo>,
    var users: List<User>,
    var nextCursor: String
) : BModel() {
    /**
     * The no-arg form starts with empty lists and cursor "-1".
     */
    constructor(): this(
        arrayListOf(),
        arrayListOf(),
        "-1"
    )
}
