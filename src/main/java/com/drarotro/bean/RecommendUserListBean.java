/*
 * Response bean holding recommended users as SearchUserSourceInfo entries.
 */
package com.drarotro.bean;

import java.util.List;

public class RecommendUserListBean extends RespBean{

    List<SearchUserSourceInfo> users;

    public List<SearchUserSourceInfo> getUsers() {
        return users;
    }

    public void setUsers(List<SearchUserSourceInfo> users) {
        this.users = users;
    }

}
