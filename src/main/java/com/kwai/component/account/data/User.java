/*
 * Gson maps the passport's profile JSON onto the public fields by their serialized names; gender
 * arrives as a one-letter code in either case, and getHeadImg picks the picture to show from up to
 * three sources.
 */
package com.kwai.component.account.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A passport user profile (profile/get, profile/update).
 */
public class User implements Serializable {

    public enum Gender {
        /**
         * The alternates let Gson read lowercase codes as well, while it writes the uppercase
         * value; identity keeps the lowercase form for parse.
         */
        @SerializedName(value = "M", alternate = {"m"})
        MALE("m"),
        @SerializedName(value = "F", alternate = {"f"})
        FEMALE("f"),
        @SerializedName(value = "U", alternate = {"u"})
        UNKNOWN("u");

        private final String identity;

        Gender(String identity) {
            this.identity = identity;
        }

        public String identity() {
            return identity;
        }

        /** By identity, either case; anything else is UNKNOWN. */
        public static Gender parse(String identity) {
            // E.g. parse("F") matches FEMALE through its "f"; parse(null) or parse("x") matches
            // nothing and falls through to UNKNOWN.
            for (Gender g : values()) {
                if (g.identity.equalsIgnoreCase(identity)) {
                    return g;
                }
            }
            return UNKNOWN;
        }
    }

    @SerializedName("userId")
    public String userId;

    @SerializedName("name")
    public String name;

    /**
     * Gson builds User through its no-argument constructor, so this stays UNKNOWN when the JSON
     * has no gender.
     */
    @SerializedName("gender")
    public Gender gender = Gender.UNKNOWN;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("description")
    public String desc;

    @SerializedName("icon")
    public String headImg;

    @SerializedName("icons")
    public String[] icons;

    @SerializedName("cdnIcons")
    public String[] cdnIcons;

    @SerializedName("locale")
    public String locale;

    @SerializedName("signature")
    public String signature;

    @SerializedName("constellation")
    public String constellation;

    /** The head image: headImg, else the first of the icons, else the first CDN icon. */
    public String getHeadImg() {
        if (headImg != null && !headImg.isEmpty()) {
            return headImg;
        }
        if (icons != null && icons.length > 0) {
            return icons[0];
        }
        // Reached when headImg is null or empty and there are no icons; without CDN icons headImg
        // itself comes back, which may be null or empty.
        return cdnIcons != null && cdnIcons.length > 0 ? cdnIcons[0] : headImg;
    }
}
