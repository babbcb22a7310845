/*
 * A response wrapper whose single post field carries one VideoBean.
 */
package com.drarotro.bean;

public class VideoDetailBean extends RespBean {
    VideoBean post;

    public VideoBean getPost() {
        return post;
    }

    public void setPost(VideoBean post) {
        this.post = post;
    }
}
