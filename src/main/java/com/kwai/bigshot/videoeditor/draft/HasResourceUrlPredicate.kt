/*
 * Keeps only resource items that have a URL, so transformResource can dereference it.
 */
package com.kwai.bigshot.videoeditor.draft

import com.kwai.bigshot.model.ScriptResourceItem
import io.reactivex.functions.Predicate

object HasResourceUrlPredicate : Predicate<ScriptResourceItem> {
    override fun test(t: ScriptResourceItem): Boolean {
        return t.resourceUrl != null
    }
}
