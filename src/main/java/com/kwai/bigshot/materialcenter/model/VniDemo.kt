/*
 * Carries one demo's title, video and cover URLs, duration, size and resource id. Private setters
 * keep outside code from assigning them.
 */
package com.kwai.bigshot.materialcenter.model

import java.io.Serializable

class VniDemo : Serializable {

    var title: String? = null
        private set
    var demoUrl: String? = null
        private set
    var coverUrl: String? = null
        private set
    var duration: Long? = null
        private set
    var width: Int? = null
        private set
    var height: Int? = null
        private set
    var resourceId: String? = null
        private set
}
