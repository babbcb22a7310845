/*
 * Response type holding a posts list of VideoBean entries, returned as stored and null when
 * absent.
 */
package com.drarotro.bean;

import java.util.List;

public class SearchPostsBean extends RespBean {

    List<VideoBean> posts;

    public List<VideoBean> getPosts() {
        return posts;
    }

    public void setPosts(List<VideoBean> posts) {
        this.posts = posts;
    }
}
