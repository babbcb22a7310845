/*
 * Wraps the private shared preferences file big_shot_sp in typed getters and setters for the album
 * save path, privacy consent, an ad-effect sent flag, the current main dialog and two version
 * codes. The single instance is created lazily with double-checked locking on a volatile field,
 * and it opens the file through the application instance, so that application must exist before
 * the first getInstance call. Setters use apply, which updates memory at once and writes to disk
 * asynchronously, so a read right after a set sees the new value.
 */
package com.kwai.bigshot.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarotro.application.VniApplication;

public class AppPreferences {
    private SharedPreferences prefs;
    private static volatile AppPreferences instance;
    public static AppPreferences getInstance() {
        if(instance == null){
            synchronized (AppPreferences.class) {
                if(instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    private AppPreferences() {
        prefs = VniApplication.getInstance().getSharedPreferences("big_shot_sp",
                Context.MODE_PRIVATE);
    }

    public String getAlbumSavePath() {
        // Returns an empty string, not null, when no path has been saved.
        return prefs.getString("key_album_save_path", "");
    }

    public void setAlbumSavePath(String path) {
        prefs.edit().putString("key_album_save_path", path).apply();
    }

    public void setPrivacyAgreed(boolean agreed) {
        prefs.edit().putBoolean("guide_privacy_agreement", agreed).apply();
    }

    public boolean isPrivacyAgreed() {
        // Defaults to false, so consent counts as not given until setPrivacyAgreed(true) has been
        // stored.
        return prefs.getBoolean("guide_privacy_agreement", false);
    }

    public boolean hasSentKsAdEffect() {
        return prefs.getBoolean("have_sent_ks_ad_effect", false);
    }

    public void setSentKsAdEffect(boolean sent) {
        prefs.edit().putBoolean("have_sent_ks_ad_effect", sent).apply();
    }

    public String getCurrentMainDialog() {
        return prefs.getString("current_main_dialog", "");
    }

    public void setCurrentMainDialog(String dialog) {
        prefs.edit().putString("current_main_dialog", dialog).apply();
    }

    public int getInstallVersionCode() {
        // Returns 0 when no install version code has been stored.
        return prefs.getInt("key_install_version_code", 0);
    }

    public void setInstallVersionCode(int code) {
        prefs.edit().putInt("key_install_version_code", code).apply();
    }

    public int getShowNotifyLastVersion() {
        // Also returns 0 when nothing has been stored, so a stored 0 cannot be told apart from an
        // unset value.
        return prefs.getInt("key_show_notify_last_version", 0);
    }

    public void setShowNotifyLastVersion(int code) {
        prefs.edit().putInt("key_show_notify_last_version", code).apply();
    }

}
