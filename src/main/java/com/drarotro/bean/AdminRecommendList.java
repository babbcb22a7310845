/*
 * Response bean holding the admin_recommend list, with untyped Object elements that callers must
 * cast.
 */
package com.drarotro.bean;

import java.util.List;

public class AdminRecommendList extends RespBean {
    List<Object> admin_recommend;

    public List<Object> getAdmin_recommend() {
        return admin_recommend;
    }

    public void setAdmin_recommend(List<Object> admin_recommend) {
        this.admin_recommend = admin_recommend;
    }
}
