/*
 * Decides whether a navigation bar is showing and how tall it is. On devices where
 * RomUtils.isMiui() is true it reads the force_fsg_nav_bar global setting, and elsewhere it reads
 * navigationbar_is_min. In both cases, 0 or a missing setting counts as shown.
 * getNavigationBarHeight returns the height from RectOrBuilder only when that check passes, and 0
 * otherwise. hasNavigationBarView checks the activity's view tree instead of the settings.
 */
package com.velbeno.gifshow.album.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.ViewGroup;

import com.velbeno.utility.RectOrBuilder;
import com.velbeno.utility.RomUtils;

public final class NavigationBarUtil {

    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        boolean isNavBarExisted = isNavigationBarShown(context);
        if (isNavBarExisted) {
            navigationBarHeight = RectOrBuilder.getNavigationBarHeight(context);
        }
        return navigationBarHeight;
    }

    public static boolean isNavigationBarShown(Context context) {
        if (RomUtils.isMiui()) {
            return checkForceFsgNavBar(context);
        } else {
            return checkNavBarMinSetting(context);
        }
    }

    /**
     * A missing setting defaults to 0, which counts as shown, so devices without this key report a
     * bar.
     */
    private static boolean checkNavBarMinSetting(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) == 0;
    }

    /**
     * Any nonzero value for this setting counts as the bar being hidden.
     */
    private static boolean checkForceFsgNavBar(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) == 0;
    }

    /**
     * Scans only the direct children of the decor view, matching one whose resource entry name is
     * navigationBarBackground. Children with no id (-1) are skipped before the name lookup.
     */
    public static boolean hasNavigationBarView(Activity activity){
        ViewGroup decor = (ViewGroup)activity.getWindow().getDecorView();
        if (decor != null) {
            int size = decor.getChildCount();
            for(int i=0; i<size;i++){
                decor.getChildAt(i).getContext().getPackageName();
                if(decor.getChildAt(i).getId() != -1 && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(decor.getChildAt(i).getId()))){
                    return true;
                }
            }
        }
        return false;
    }
}
