/*
 * Mutable cache of one video list: scroll position, current page (starting at 1), loaded videos
 * and a VideoListHolder.
 */
package com.drarotro.model;

import com.drarotro.bean.VideoBean;
import com.drarotro.utils.VideoListHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoListCacheBean {
    public int position = 0;
    public int page = 1;
    public List<VideoBean> videoList = new ArrayList<>();
    public VideoListHolder listVideoDataFormatHelper = new VideoListHolder();
}
