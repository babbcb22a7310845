/*
 * A response wrapper holding the product list deserialized from the "products" key.
 */
package com.drarotro.ui.payment.paymentModel;

import com.google.gson.annotations.SerializedName;
import com.drarotro.bean.RespBean;

import java.util.List;

public class VipProductBean extends RespBean {
    @SerializedName("products")
    public List<RechargeMenuBean> products;

}
