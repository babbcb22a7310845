/*
 * Usable as a flatMap function: turns a user profile into an Observable that emits each favorite
 * feed in list order.
 */
package com.kwai.bigshot.template

import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.UserProfileData
import io.reactivex.Observable
import io.reactivex.functions.Function

object FavoriteFlatMapper : Function<UserProfileData, Observable<FeedInfo>> {
    override fun apply(t: UserProfileData): Observable<FeedInfo> {
        return Observable.fromIterable(t.favorites)
    }
}
