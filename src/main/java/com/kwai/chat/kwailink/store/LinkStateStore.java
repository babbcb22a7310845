package com.kwai.chat.kwailink.store;

import android.content.Context;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.data.LinkRecord;

/**
 * Keeps the service's LinkRecord in preferences ("kwailink_state"), written synchronously since it
 * is saved from the crash handler just before the process dies.
 */
public final class LinkStateStore {
    private static final String PREFS = "kwailink_state";
    private static final String KEY = "link_record";

    private LinkStateStore() {
    }

    public static LinkRecord load() {
        Context context = KwaiLinkGlobal.getContext();
        if (context == null) {
            return null;
        }
        return LinkRecord.parse(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null));
    }

    public static void save(LinkRecord record) {
        Context context = KwaiLinkGlobal.getContext();
        if (context == null || record == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, record.serialize()).commit();
    }
}
