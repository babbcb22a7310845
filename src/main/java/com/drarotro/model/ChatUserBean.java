/*
 * Realm-persisted chat contact: account id, user id, name, avatar and a follow flag, each reached
 * through a plain getter and setter.
 */
package com.drarotro.model;

import io.realm.RealmObject;

public class ChatUserBean extends RealmObject {
    String accId;
    String userId;
    String userName;
    String userAvatar;
    boolean isFollowed;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads them back.
     */
    public ChatUserBean() {
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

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

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * The accessors drop the field's is prefix, giving isFollowed and setFollowed.
     */
    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }
}
