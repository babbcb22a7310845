/*
 * Stand-in for the Kwai player debug tools' live panel (kwaiplayer_debug_tools, the maker's; the
 * tree holds only KwaiPlayerDebugInfoView).
 */
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LiveViewHodler extends DefaultViewHolder {

    public LiveViewHodler(Context context, View rootView, AttributeSet attrs) {
        super(rootView);
    }
}
