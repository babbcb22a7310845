/*
 * Response bean for removing a user from the blacklist; its Data part has no fields.
 */
package com.drarotro.bean;

public class RemoveBlackBean extends RespBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
    }
}
