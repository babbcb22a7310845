/*
 * Stand-in for the Kwai player debug tools' view holders (kwaiplayer_debug_tools, the maker's; the
 * tree holds only KwaiPlayerDebugInfoView): one panel of the debug overlay that shows a DebugInfo
 * as text in the overlay's info TextView.
 */
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.view.View;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.DebugInfo;
import com.kwai.video.kwaiplayer_debug_tools.R;

public class DefaultViewHolder {

    protected final View mRootView;
    protected final TextView mInfoView;
    private boolean mShown;
    private long mReportIntervalMs;
    private String mExtraAppInfo;
    private String mAppPlayRetryInfo;

    public DefaultViewHolder(View rootView) {
        mRootView = rootView;
        mInfoView = rootView.findViewById(R.id.tv_debug_info);
    }

    public void setShow(boolean show) {
        mShown = show;
        if (mInfoView != null) {
            mInfoView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isShown() {
        return mShown;
    }

    public void reset() {
        if (mInfoView != null) {
            mInfoView.setText("");
        }
    }

    public void setReportIntervalMs(long reportIntervalMs) {
        mReportIntervalMs = reportIntervalMs;
    }

    public void setExtraAppInfo(String extraAppInfo) {
        mExtraAppInfo = extraAppInfo;
    }

    public void setAppPlayRetryInfo(String appPlayRetryInfo) {
        mAppPlayRetryInfo = appPlayRetryInfo;
    }

    public void render(DebugInfo info) {
        if (mInfoView == null || info == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(info.isLive() ? "live" : "vod").append('\n');
        if (info.mPlayUrl != null) {
            text.append(info.mPlayUrl).append('\n');
        }
        text.append(info.mPositionMs).append('/').append(info.mDurationMs).append(" ms, ")
                .append(info.mVideoWidth).append('x').append(info.mVideoHeight);
        if (mExtraAppInfo != null) {
            text.append('\n').append(mExtraAppInfo);
        }
        if (mAppPlayRetryInfo != null) {
            text.append('\n').append(mAppPlayRetryInfo);
        }
        mInfoView.setText(text);
    }
}
