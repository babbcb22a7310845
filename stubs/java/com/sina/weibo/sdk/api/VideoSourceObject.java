/* Stand-in for the Sina Weibo SDK (not served by any registry): a local video in a share message. */
package com.sina.weibo.sdk.api;

import android.net.Uri;

public class VideoSourceObject {
    public Uri videoPath;
    public Uri coverPath;
    public long during;
}
