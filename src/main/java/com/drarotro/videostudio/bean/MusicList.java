package com.drarotro.videostudio.bean;

import com.kwai.module.data.model.BModel;

import java.util.List;

/**
 * Response model holding one page (or a checked set) of music.
 */
public class MusicList extends BModel {

    List<MusicBean> musics;

    public List<MusicBean> getMusics() {
        return musics;
    }

    public void setMusics(List<MusicBean> musics) {
        this.musics = musics;
    }
}
