/*
 * Holds two VideoBean lists, both starting empty, and a fixed array of preset code strings.
 */
package com.drarotro.utils;

import com.drarotro.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoListHolder {
    private List<VideoBean> videoList = new ArrayList<>();
    private List<VideoBean> selectedVideos = new ArrayList<>();
    private String[] presetCodes = {"22", "11", "12", "21", "111", "1212", "2112", "1", "2"};
}
