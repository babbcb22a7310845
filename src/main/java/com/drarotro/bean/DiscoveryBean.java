/*
 * Response bean for the discovery page, holding an AndroidSpecBean plus a list of top banners read
 * from the JSON key banners.
 */
package com.drarotro.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryBean extends RespBean{

    AndroidSpecBean data;

    @SerializedName("banners")
    List<Object> topBanners;

    public AndroidSpecBean getData() {
        return data;
    }

    public void setData(AndroidSpecBean data) {
        this.data = data;
    }

    /**
     * Creates and keeps an empty list when none was received, so callers never get null and items
     * they add stay in this bean.
     */
    public List<Object> getTopBanners() {
        if(topBanners==null){
            topBanners = new ArrayList<>();
        }
        return topBanners;
    }

    public void setTopBanners(List<Object> topBanners) {
        this.topBanners = topBanners;
    }
}
