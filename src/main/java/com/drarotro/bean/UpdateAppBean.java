/*
 * A response bean extending RespBean whose one extra field is a nested AndroidInfo that declares
 * no members.
 */
package com.drarotro.bean;

public class UpdateAppBean extends RespBean{
    private AndroidInfo android;

    public AndroidInfo getAndroid() {
        return android;
    }

    public void setAndroid(AndroidInfo android) {
        this.android = android;
    }

    public static class AndroidInfo {

    }
}
