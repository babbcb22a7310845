/*
 * Response bean exposing a notifications list that has a getter but no setter.
 */
package com.drarotro.bean;

import java.util.List;

public class NotificationListBean extends RespBean{

    private List<Object> notifications;
    public List<Object> getNotifications() {
        return this.notifications;
    }


}
