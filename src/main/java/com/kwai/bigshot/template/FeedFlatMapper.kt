/*
 * Usable as a flatMap function: turns templates data into an Observable that emits each entry of
 * its scripts in order.
 */
package com.kwai.bigshot.template

import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.TemplatesData
import io.reactivex.Observable
import io.reactivex.functions.Function

object FeedFlatMapper : Function<TemplatesData, Observable<FeedInfo>> {
    override fun apply(t: TemplatesData): Observable<FeedInfo> {
        return Observable.fromIterable(t.scripts)
    }
}
