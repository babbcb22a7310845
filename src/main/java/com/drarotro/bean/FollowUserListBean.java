/*
 * Response bean listing followed users, which getUsersForDB converts into MyFollowUserBean records
 * for local storage.
 */
package com.drarotro.bean;

import com.drarotro.model.MyFollowUserBean;
import com.drarotro.utils.MediaUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowUserListBean extends RespBean {

    List<FollowUserSourceInfo> users;

    public List<FollowUserSourceInfo> getUsers() {
        return users;
    }

    public void setUsers(List<FollowUserSourceInfo> users) {
        this.users = users;
    }

    /**
     * Builds one record per user in list order, setting updateTime to 0 and passing the avatar
     * through MediaUrlUtils.resolveUrl. A null users list throws NullPointerException; an empty
     * one yields an empty list.
     */
    public List<MyFollowUserBean> getUsersForDB() {
        List<MyFollowUserBean> dbUsers = new ArrayList<>();
        for (FollowUserSourceInfo info : users) {
            MyFollowUserBean dbBean = new MyFollowUserBean();
            dbBean.setUserName(info.getUserName());
            dbBean.setUpdateTime(0L);
            dbBean.setUserId(info.getUserId());
            dbBean.setAccId(info.getAccId());
            dbBean.setUserAvatar(MediaUrlUtils.resolveUrl(info.getAvatarUrl()));
            dbUsers.add(dbBean);
        }
        return dbUsers;
    }

}
