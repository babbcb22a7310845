/*
 * Identifies the device's vendor ROM by probing system properties through the getprop shell
 * command and caches the first positive result in romName and romVersion. isRom is the entry
 * point, isVivo wraps it with a cache of its own, and getSystemProperty does the process I/O.
 */
package com.kwai.common.android;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OSUtils {
    private static Boolean isVivoCache;
    private static String romName;
    private static String romVersion;

    public static enum ROM_TYPE {
        MIUI("XIAOMI"),
        EMUI("HUAWEI"),
        MEIZU("MEIZU"),
        OTHER("OTHERS");

        private String prefix;

        private ROM_TYPE(String prefix) {
            this.prefix = prefix;
        }

        public String getPrefix() {
            return this.prefix;
        }
    }

    /**
     * Caches the first answer, false included, so later ROM detections do not change it.
     */
    public static boolean isVivo() {
        if (isVivoCache == null) {
            boolean bExistVivo = isRom("VIVO");
            isVivoCache = bExistVivo;
            return bExistVivo;
        }
        return isVivoCache.booleanValue();
    }

    /**
     * Once romName is set, every later call only compares against it and does no probing. Each
     * recognized key maps to one property, and romName is set only when that property is
     * non-empty, so a miss leaves the cache empty for the next call. Any other key checks
     * Build.DISPLAY for the marker below and otherwise caches the uppercase manufacturer, so
     * asking about an unrecognized ROM first fixes romName for all later calls.
     */
    public static boolean isRom(String rom) {
        String cachedName = romName;
        if (cachedName != null) {
            return cachedName.equals(rom);
        }
        char romIndex = 0;
        String propName = "";
        switch (rom) {
            case "VIVO":
                romIndex = 3;
                break;
            case "MIUI":
                break;
            case "OPPO":
                romIndex = 2;
                break;
            case "EMUI":
                romIndex = 1;
                break;
            case "SMARTISAN":
                romIndex = 4;
                break;
            default:
                romIndex = 65535;
                break;
        }
        // system property whose presence identifies the ROM
        if (romIndex == 0) {
            propName = "ro.miui.ui.version.name";
        } else if (romIndex == 1) {
            propName = "ro.build.version.emui";
        } else if (romIndex == 2) {
            propName = "ro.build.version.opporom";
        } else if (romIndex == 3) {
            propName = "ro.vivo.os.version";
        } else if (romIndex == 4) {
            propName = "ro.smartisan.version";
        }
        if (!TextUtils.isEmpty(propName)) {
            romVersion = getSystemProperty(propName);
            if (!TextUtils.isEmpty(romVersion)) {
                romName = rom;
            }
        } else {
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return TextUtils.equals(romName, rom);
    }

    /**
     * Returns the first output line, which readLine gives as null when nothing was printed, or
     * null if the command can't start. The finally block closes the reader and destroys the
     * process whenever they were created.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return line;
    }
}
