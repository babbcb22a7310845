/*
 * App-level user model that extends the account SDK's user with membership, VIP, follow and avatar
 * fields, mapped to JSON keys through Gson annotations. The copy constructor and parse turn an SDK
 * user into this type. They copy only the shared profile fields, and they write the head image to
 * both headImg and avatar. The app-only fields keep their defaults.
 */
package com.kwai.bigshot.account;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class User extends com.kwai.component.account.data.User {
    /**
     * Shared instance built by the no-argument constructor, with every field at its default.
     */
    public static final User EMPTY = new User();

    public long vipStartTime;
    public long vipEndTime;

    @SerializedName("type")
    @JsonAdapter(UserTypeAdapter.class)
    public UserType userType;

    public String typeTitle;
    public int hasTrial = 0;

    @SerializedName("memberId")
    public String member;

    @SerializedName(value = "status")
    public int status;

    /**
     * 用户是否是 VIP，值为1表示是。
     */
    @SerializedName(value = "isVip")
    private int isVip = 0;

    /**
     * Only the exact value 1 counts, so 0, 2 or a negative value all read as non-VIP.
     */
    public boolean isVip() {
        return isVip == 1;
    }

    public boolean isFollowed() {
        return followStatus == 1;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int followStatus = 0;

    @SerializedName("headUrl")
    public String avatar;
    public String userNumber;

    public User() {
    }

    public User(com.kwai.component.account.data.User source) {
        this.userId = source.userId;
        this.name = source.name;
        this.gender = source.gender;
        this.birthday = source.birthday;
        this.desc = source.desc;
        this.headImg = source.getHeadImg();
        this.avatar = source.getHeadImg();
        this.icons = source.icons;
        this.locale = source.locale;
        this.signature = source.signature;
        this.constellation = source.constellation;
        this.cdnIcons = source.cdnIcons;
    }

    /**
     * Returns null for null input instead of throwing, so callers must check the result.
     */
    public static User parse(com.kwai.component.account.data.User source) {
        if (source != null) {
            return new User(source);
        }
        return null;
    }

}
