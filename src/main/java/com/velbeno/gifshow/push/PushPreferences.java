/*
 * Persists push registration state as strings: JSON maps of each provider's token and last
 * register time, the register interval, the last status-report time and a list of unique ids. In
 * the push service process, reads and writes go straight to a private SharedPreferences file named
 * after the package; in any other process they go through PushProvider. One lazily created
 * instance holds that file.
 */
package com.velbeno.gifshow.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.velbeno.gifshow.push.model.PushRegisterResponse;
import com.velbeno.gifshow.push.util.PushUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PushPreferences {
    /**
     * The TypeTokens keep the generic map types, so Gson builds Long and String values rather than
     * its default number and object types.
     */
    private static final Type longMapType = new TypeToken<Map<String, Long>>() {}.getType();
    private static final Type stringMapType = new TypeToken<Map<String, String>>() {}.getType();

    /**
     * Double-checked locking; volatile makes the fully constructed instance visible to other
     * threads. Only the context from the first call is used.
     */
    private static volatile PushPreferences instance = null;
    private SharedPreferences preferences;

    private PushPreferences(Context context) {
        preferences = context.getSharedPreferences(
                context.getPackageName() + "_push_config", Context.MODE_PRIVATE);
    }

    public static PushPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (PushPreferences.class) {
                if (instance == null) {
                    instance = new PushPreferences(context);
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * The default "{}" gives an empty map. A stored "null", written when null was saved, makes
     * Gson return null, and that is replaced by a new mutable HashMap so callers can put into it.
     * Malformed JSON throws JsonSyntaxException.
     */
    public Map<String, Long> getLastPushRegisterTime(){
        String lastPushRegisterTimeJson = getPreferenceString("last_push_register_time",
                "{}");
        Map<String, Long> registerTime =
                CommonUtils.GSON.fromJson(lastPushRegisterTimeJson, longMapType);
        if (null == registerTime) {
            registerTime = new HashMap<>();
        }
        return registerTime;
    }

    /**
     * Removes entries with null or empty keys, which mutates the caller's map, before saving.
     * Serialization errors are logged rather than thrown.
     */
    public void setLastPushRegisterTime(Map<String, Long> multiProcessRegisterTime) {
        if (null != multiProcessRegisterTime) {
            Iterator<Map.Entry<String, Long>> iterator =
                    multiProcessRegisterTime.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();
                if (TextUtils.isEmpty(entry.getKey())) {
                    iterator.remove();
                }
            }
        }

        try {
            putPreferenceString("last_push_register_time",
                    CommonUtils.GSON.toJson(multiProcessRegisterTime));
        } catch (Exception e) {
            Azeroth.getInstance().getLogger().error(
                    "push", "PushPreferenceHelper setLastPushRegisterTime failed", e);
        }
    }

    public Map<String, String> getPushRegisterProviderTokens(){
        String providerTokensJson =
                getPreferenceString("push_register_provider_tokens", "{}");
        Map<String, String> tokenMaps =
                CommonUtils.GSON.fromJson(providerTokensJson, stringMapType);
        if (null == tokenMaps) {
            tokenMaps = new HashMap<>();
        }
        return tokenMaps;
    }

    /**
     * Same key filtering and error logging as the register-time setter, applied to the token map.
     */
    public void setPushRegisterProviderTokens(Map<String, String> multiProcessPushTokens) {
        if (null != multiProcessPushTokens) {
            Iterator<Map.Entry<String, String>> iterator =
                    multiProcessPushTokens.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (TextUtils.isEmpty(entry.getKey())) {
                    iterator.remove();
                }
            }
        }

        try {
            putPreferenceString("push_register_provider_tokens",
                    CommonUtils.GSON.toJson(multiProcessPushTokens));
        } catch (Exception e) {
            Azeroth.getInstance().getLogger().error(
                    "push", "PushPreferenceHelper setPushRegisterProviderTokens failed", e);
        }
    }

    /**
     * Falls back to 30 × 60 × 1000 = 1,800,000 ms (30 minutes) when nothing is stored; otherwise
     * the stored string is parsed as milliseconds.
     */
    public long getPushRegisterInterval() {
        final long DEFAULT_PUSH_REGISTER_INTERVAL = 30 * 60 * 1000;
        final String registerStringInterval = getPreferenceString(
                "push_register_interval_string", "");
        if (TextUtils.isEmpty(registerStringInterval)) {
            return DEFAULT_PUSH_REGISTER_INTERVAL;
        }
        return Long.parseLong(registerStringInterval);
    }

    public void setPushRegisterInterval(long interval) {
        putPreferenceString(
                "push_register_interval_string", String.valueOf(interval));
    }

    /**
     * Returns 0 when nothing is stored, so the first status report sends 0. An unparsable value
     * yields the current time.
     */
    public long getLastReportStatusMs() {
        final String str = getPreferenceString("last_report_status_ms", "");
        if (TextUtils.isEmpty(str)) {
            return 0;
        } else {
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException e) {
                return System.currentTimeMillis();
            }
        }
    }

    public void setLastReportStatusMs(long lastReportStatusMs) {
        putPreferenceString("last_report_status_ms", String.valueOf(lastReportStatusMs));
    }

    /**
     * Only the register interval is kept from the response.
     */
    public void applyRegisterResponse(PushRegisterResponse registerResponse) {
        setPushRegisterInterval(registerResponse.mPushRegisterInterval);
    }

    /**
     * A missing or malformed value gives an empty mutable list.
     */
    public List<String> getPushUniqueIds() {
        String idsArrayStr = getPreferenceString(
                "push_unique_ids", "");
        List<String> ids;
        if (!TextUtils.isEmpty(idsArrayStr)) {
            try {
                ids = CommonUtils.GSON.fromJson(idsArrayStr,
                        new TypeToken<List<String>>() {}.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ids = new ArrayList<>();
            }
        } else {
            ids = new ArrayList<>();
        }
        return ids;
    }

    public void setPushUniqueIds(List<String> ids) {
        putPreferenceString("push_unique_ids",
                CommonUtils.GSON.toJson(ids));
    }

    /**
     * Picks the backend by process. Only the push service process touches its SharedPreferences
     * directly, and its writes use apply, which completes asynchronously.
     */
    private String getPreferenceString(String key, String defValue) {
        Context context = Azeroth.getInstance().getContext();
        if (PushUtils.isPushServiceProcess(context)) {
            return preferences.getString(key, defValue);
        } else {
            return PushProvider.getString(context, key, defValue);
        }
    }

    private void putPreferenceString(String key, String value) {
        Context context = Azeroth.getInstance().getContext();
        if (PushUtils.isPushServiceProcess(context)) {
            preferences.edit().putString(key, value).apply();
        } else {
            PushProvider.putString(context, key, value);
        }
    }
}
