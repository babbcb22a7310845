/*
 * Response bean holding the gift_bag list as untyped Object elements, with a plain getter and
 * setter.
 */
package com.drarotro.bean;

import java.util.List;

public class GiftbagsBean extends RespBean {
    private List<Object> gift_bag;

    public List<Object> getGift_bag() {
        return gift_bag;
    }

    public void setGift_bag(List<Object> gift_bag) {
        this.gift_bag = gift_bag;
    }


}
