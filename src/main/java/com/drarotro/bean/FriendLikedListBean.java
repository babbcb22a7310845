/*
 * Response bean holding the list of users who liked, as FollowUserSourceInfo entries.
 */
package com.drarotro.bean;

import java.util.List;

public class FriendLikedListBean extends RespBean {

    List<FollowUserSourceInfo> data;

    public List<FollowUserSourceInfo> getData() {
        return data;
    }

    public void setData(List<FollowUserSourceInfo> data) {
        this.data = data;
    }
}
