/*
 * Plain data holder with a getter and setter per field and no other logic; nothing here checks or
 * converts a value, so each field is null until set.
 */
package com.drarotro.bean;

/**
 * A user in a follow or fan list; avatarUrl is the server's path, resolved through MediaUrlUtils.
 */
public class FollowUserSourceInfo {

    private String userId;

    private String userName;

    /**
     * Stored apart from avatarUrl; neither field is derived from the other.
     */
    private String userAvatar;

    private String avatarUrl;

    /**
     * Set and read independently of userId.
     */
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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }
}
