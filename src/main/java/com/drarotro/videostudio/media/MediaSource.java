package com.drarotro.videostudio.media;

import java.util.List;

/**
 * 媒体列表加载接口
 */
public interface MediaSource {

    /**
     * Element type is left to each implementation; both loaders here return PhotoBean lists.
     */
    List<?> load();

    /** The sticker panel's name for load. */
    default List<?> loadPhotos() {
        return load();
    }

}
