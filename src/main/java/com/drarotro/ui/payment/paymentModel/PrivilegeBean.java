package com.drarotro.ui.payment.paymentModel;

import com.google.gson.annotations.SerializedName;

/**
 * One VIP privilege as the system config lists it; the pay screen shows its icon.
 */
public class PrivilegeBean {

    @SerializedName("iconUrl")
    private String icon;

    public String getIcon() {
        return icon;
    }
}
