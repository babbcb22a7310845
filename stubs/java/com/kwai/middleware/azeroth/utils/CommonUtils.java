// Stand-in for the Azeroth SDK's CommonUtils (shared Gson, version parsing).
package com.kwai.middleware.azeroth.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.upgrade.SdkUpgradeInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class CommonUtils {
    public static final Gson GSON = new Gson();
    public static final Type TYPE_UPGRADE_INFO_LIST = new TypeToken<List<SdkUpgradeInfo>>() { }.getType();

    private CommonUtils() {
    }

    /** "1.2.10-rc1" gives [1, 2, 10]: the leading digits of each dot-separated part. */
    public static List<Integer> getVersionNumbers(String version) {
        List<Integer> numbers = new ArrayList<>();
        for (String part : version.split("\\.")) {
            int end = 0;
            while (end < part.length() && Character.isDigit(part.charAt(end))) {
                end++;
            }
            numbers.add(end == 0 ? 0 : Integer.parseInt(part.substring(0, end)));
        }
        return numbers;
    }
}
