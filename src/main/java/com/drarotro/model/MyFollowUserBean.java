/*
 * Realm record of a followed user: name, avatar, user id, account id and an update time. Three
 * constructors copy these values from UserInfo, SearchUserSourceInfo and FollowUserSourceInfo
 * through the setters, then stamp updateTime with the current clock. The no-argument constructor
 * leaves every field at its default: null for strings and 0 for updateTime.
 */
package com.drarotro.model;

import com.drarotro.bean.UserInfo;
import com.drarotro.bean.FollowUserSourceInfo;
import com.drarotro.bean.SearchUserSourceInfo;

import io.realm.RealmObject;

public class MyFollowUserBean extends RealmObject {

    /**
     * user name
     */
    String userName;

    /**
     * user avatar
     */
    String userAvatar;

    /**
     * userId
     */
    String userId;

    /**
     * nimAccid
     */
    String accId;

    /**
     * Milliseconds since the epoch, as given by System.currentTimeMillis. Objects built in the
     * same millisecond share the same value.
     */
    long updateTime;

    /**
     * Unlike the other two sources, UserInfo supplies accId through getNimAccid. The source must
     * not be null, because its getters are called directly.
     */
    public MyFollowUserBean(UserInfo followUserSourceInfo) {
        setUserName(followUserSourceInfo.getName());
        setUserAvatar(followUserSourceInfo.getAvatar());
        setUserId(followUserSourceInfo.getId());
        setAccId(followUserSourceInfo.getNimAccid());
        setUpdateTime(System.currentTimeMillis());
    }

    public MyFollowUserBean(SearchUserSourceInfo followUserSourceInfo) {
        setUserName(followUserSourceInfo.getUserName());
        setUserAvatar(followUserSourceInfo.getUserAvatar());
        setUserId(followUserSourceInfo.getUserId());
        setAccId(followUserSourceInfo.getAccId());
        setUpdateTime(System.currentTimeMillis());
    }

    public MyFollowUserBean(FollowUserSourceInfo followUserSourceInfo) {
        setUserName(followUserSourceInfo.getUserName());
        setUserAvatar(followUserSourceInfo.getUserAvatar());
        setUserId(followUserSourceInfo.getUserId());
        setAccId(followUserSourceInfo.getAccId());
        setUpdateTime(System.currentTimeMillis());
    }

    /**
     * Realm needs this public no-argument constructor to build instances when it reads them back.
     */
    public MyFollowUserBean() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }
}
