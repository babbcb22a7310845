package com.drarotro.bean;

/**
 * A user as the server sends it inside other responses (script authors, topic owners, black lists).
 */
public class UserInfo {

    private String id;

    private String name;

    private String avatar;

    private String nimAccid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNimAccid() {
        return nimAccid;
    }

    public void setNimAccid(String nimAccid) {
        this.nimAccid = nimAccid;
    }
}
