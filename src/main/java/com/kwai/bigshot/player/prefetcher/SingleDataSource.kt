package com.kwai.bigshot.player.prefetcher

class SingleDataSource protected constructor() : DataSource2(null, 0) {

    // 单一码率的video
    var url: String? = null
        private set
    /**
     * When non-empty, urls takes precedence over url in SinglePrefetcher.
     */
    var urls: List<String>? = null
        private set

}
