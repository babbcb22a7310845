/*
 * Holds a user's bound SNS accounts and phone, and lets callers look up or drop a binding by
 * snsName. Both operations build a probe BindItem and rely on its equals, which compares snsName
 * alone, so list search works by name.
 */
package com.kwai.component.account.http.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SnsBindListResponse extends BaseResponse {

    @SerializedName("userId")
    public String userId;

    @SerializedName("bindPhone")
    public String bindPhone;

    @SerializedName("bindSnsDetail")
    public List<BindItem> bindList;

    /**
     * Returns the first entry whose snsName matches, or null when the name is empty, the list is
     * missing or empty, or nothing matches.
     */
    public BindItem getBind(String snsName) {
        if (TextUtils.isEmpty(snsName) || bindList == null || bindList.size() == 0) {
            return null;
        }
        BindItem item = new BindItem();
        item.snsName = snsName;
        int position = bindList.indexOf(item);
        if (position >= 0) {
            return bindList.get(position);
        }
        return null;
    }

    /**
     * Remove a bind item by snsName.
     *
     * @param snsName snsName to remove
     * @return true if item removed:
     */
    public boolean removeItem(String snsName) {
        if (TextUtils.isEmpty(snsName) || bindList == null || bindList.size() == 0) {
            return false;
        }
        BindItem item = new BindItem();
        item.snsName = snsName;
        // List.remove drops only the first matching entry; success is false when no entry has this
        // name.
        boolean success = bindList.remove(item);
        // Removing PHONE also clears bindPhone even when the list held no PHONE entry, but only
        // once the list is non-empty.
        if (TextUtils.equals(snsName, "PHONE")) {
            bindPhone = "";
        }
        return success;
    }

    public static class BindItem implements Serializable {
        @SerializedName("snsName")
        public String snsName;

        @SerializedName("nickName")
        public String nickName;

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof BindItem)) return false;
            return TextUtils.equals(this.snsName, ((BindItem) obj).snsName);
        }
    }
}
