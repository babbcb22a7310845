/*
 * Response bean that carries a list of banner AdBean entries, with a plain getter and setter.
 */
package com.drarotro.bean;

import java.util.List;

public class AdDataBean extends RespBean {

    private List<AdBean> banners;

    public List<AdBean> getBanners() {
        return banners;
    }

    public void setBanners(List<AdBean> banners) {
        this.banners = banners;
    }
}
