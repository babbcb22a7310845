/*
 * Usable as an RxJava flatMap function: turns a channel list into an Observable that emits each of
 * its channels in list order.
 */
package com.kwai.bigshot.template

import com.kwai.bigshot.model.TemplateChannelBean
import com.kwai.bigshot.model.TemplateChannelList
import io.reactivex.Observable
import io.reactivex.functions.Function

object ChannelFlatMapper : Function<TemplateChannelList, Observable<TemplateChannelBean>> {
    override fun apply(t: TemplateChannelList): Observable<TemplateChannelBean> {
        return Observable.fromIterable(t.channels)
    }
}
