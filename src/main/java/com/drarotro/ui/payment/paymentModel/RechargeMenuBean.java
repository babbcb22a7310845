/*
 * A single purchasable menu entry deserialized by Gson, with title, sale text, product id, price
 * and period fields.
 */
package com.drarotro.ui.payment.paymentModel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeMenuBean implements Serializable {

    @SerializedName("title")
    public String describe;

    @SerializedName("saleDesc")
    public String subDescribe;

    public String getSubDescribe() {
        return subDescribe;
    }

    /**
     * Gson maps this by its field name "price"; getPrice divides by 100, so 1999 becomes 19.99f.
     */
    private int price;

    public float getPrice() {
        return price / 100f;
    }

    @SerializedName("productId")
    public String productId;


    public boolean isFirstTopUp() {
        // True only when productId is exactly "first"; null or empty yields false.
        return !TextUtils.isEmpty(productId) && productId.equals("first");
    }

    /**
     * Both accessors return fixed values regardless of the deserialized data.
     */
    public int getGoldCoin() {
        return 0;
    }
    public boolean isDiscount() {
        return false;
    }
    public String periodType;
    public int period;
    public int type;

}
