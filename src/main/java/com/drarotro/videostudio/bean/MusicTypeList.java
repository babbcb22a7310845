/*
 * Model holding a list of MusicTypeBean entries in the channels field, with a plain getter and
 * setter.
 */
package com.drarotro.videostudio.bean;

import com.kwai.module.data.model.BModel;

import java.util.List;

public class MusicTypeList extends BModel {

    List<MusicTypeBean> channels;

    public List<MusicTypeBean> getChannels() {
        return channels;
    }

    public void setChannels(List<MusicTypeBean> channels) {
        this.channels = channels;
    }
}
