/*
 * Response bean carrying the blacklist as a list of UserInfo entries, with a plain getter and
 * setter.
 */
package com.drarotro.bean;

import java.util.List;

public class BlackUserListBean extends RespBean {
    List<UserInfo> blacklists;

    public List<UserInfo> getBlacklists() {
        return blacklists;
    }

    public void setBlacklists(List<UserInfo> blacklists) {
        this.blacklists = blacklists;
    }
}
