/*
 * Prefetch source for single-rate video, given as one url, a list of urls, or both.
 */
package com.kwai.bigshot.player.prefetcher

class SingleDataSource constructor(
        url: String?, urls: List<String>?, videoId: String?, priority: Int) : DataSource2(videoId, priority) {

    // 单一码率的video
    var url: String? = url
        private set
    var urls: List<String>? = urls
        private set

}
