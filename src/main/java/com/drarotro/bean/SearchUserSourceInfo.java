/*
 * Plain data holder with the same fields as FollowUserSourceInfo except avatarUrl, and no logic
 * beyond getters and setters; every field is null until set.
 */
package com.drarotro.bean;

/**
 * A user found by search or recommended.
 */
public class SearchUserSourceInfo {

    private String userId;

    private String userName;

    /**
     * The only avatar field; there is no avatarUrl beside it.
     */
    private String userAvatar;

    private String accId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }
}
