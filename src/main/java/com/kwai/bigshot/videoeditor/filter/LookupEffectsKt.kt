/*
 * Collects the filterId or filterName of each LookupEffect in list order, skipping entries that
 * StringUtils reports as empty, so either result may be shorter than the source list.
 */
package com.kwai.bigshot.videoeditor.filter

import com.kwai.common.lang.StringUtils

val List<LookupEffect>.ids: List<String>
    get() {
        val ids = mutableListOf<String>()
        forEach {
            if (StringUtils.isNotEmpty(it.filterId)) {
                ids.add(it.filterId!!)
            }
        }
        return ids
    }


val List<LookupEffect>.names: List<String>
    get() {
        val ids = mutableListOf<String>()
        forEach {
            if (StringUtils.isNotEmpty(it.filterName)) {
                ids.add(it.filterName!!)
            }
        }
        return ids
    }
