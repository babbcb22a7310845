/*
 * Holds one process-wide list of feeds that callers replace or clear as a whole.
 */
package com.kwai.bigshot.browse

import com.kwai.bigshot.model.FeedInfo

object BrowseFeedCache {
    private var feeds = mutableListOf<FeedInfo>()

    /**
     * Returns the live backing list rather than a copy, so later replace or clear calls change
     * what earlier callers hold.
     */
    fun getFeeds(): List<FeedInfo> {
        return feeds
    }

    fun replaceFeeds(feeds: List<FeedInfo>) {
        this.feeds.clear()
        this.feeds.addAll(feeds)
    }

    fun clearFeeds() {
        this.feeds.clear()
    }
}
