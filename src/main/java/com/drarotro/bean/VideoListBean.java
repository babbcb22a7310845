/*
 * A response wrapper carrying a list of VideoBean posts, with the same list reference stored and
 * returned.
 */
package com.drarotro.bean;

import java.util.List;

public class VideoListBean extends RespBean {

    List<VideoBean> posts;

    public List<VideoBean> getPosts() {
        return posts;
    }

    public void setPosts(List<VideoBean> posts) {
        this.posts = posts;
    }
}
