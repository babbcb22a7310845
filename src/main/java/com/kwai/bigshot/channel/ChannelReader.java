/*
 * Resolves the distribution channel name once per process and caches it in a static field. It
 * reads the first line of the asset channel.mf and treats a missing file, a read error or an empty
 * line as "DEBUG". A non-DEBUG value wins and is saved in the default shared preferences under
 * channel_release. A DEBUG result falls back to the saved value, which is itself "DEBUG" when
 * nothing was saved.
 */
package com.kwai.bigshot.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ChannelReader {

    private static String channelName = "";

    public static String getChannel(Context context) {
        // The cache counts as filled only when non-empty, so an empty saved value causes a fresh
        // read on the next call.
        if (TextUtils.isEmpty(channelName)) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String sp_channel = defaultSharedPreferences.getString("channel_release", "DEBUG");
            String channelResult = resolveChannel(context);
            // The comparison ignores case, so an asset line "debug" also falls back to the stored
            // value. Example: asset "store_a" with stored "DEBUG" sets channelName to "store_a"
            // and rewrites the preference.
            if (!"DEBUG".equalsIgnoreCase(channelResult)) {
                channelName = channelResult;
                // Writes only when the stored value differs, ignoring case, so later launches with
                // the same asset skip the write.
                if (sp_channel == null || !sp_channel.equalsIgnoreCase(channelResult)) {
                    defaultSharedPreferences.edit().putString("channel_release", channelName).apply();
                }
            } else {
                channelName = sp_channel;
            }
        }
        return channelName;
    }

    private static String resolveChannel(Context context) {
        return readChannelFile(context);
    }

    private static String readChannelFile(Context context) {
        BufferedReader bf = null;
        String channel = "DEBUG";
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("channel.mf")));
            String line = bf.readLine();
            if (TextUtils.isEmpty(line)) {
                return channel;
            } else {
                return line;
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the method returns the "DEBUG" default below.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }

}
