/*
 * Stand-in for the Kwai player debug tools' VOD panel (kwaiplayer_debug_tools, the maker's; the
 * tree holds only KwaiPlayerDebugInfoView).
 */
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VodViewHolder extends DefaultViewHolder {

    /** 2: demo mode (KwaiPlayerDebugInfoView.useDemoMode). */
    public static int sVodViewStatus = 0;

    public VodViewHolder(Context context, View rootView, AttributeSet attrs) {
        super(rootView);
    }
}
