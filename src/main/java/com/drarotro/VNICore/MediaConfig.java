/*
 * Groups audio and video parameters as public static fields; none is final, so any code can
 * reassign one at runtime and every later reader sees the new value.
 */
package com.drarotro.VNICore;

public class MediaConfig {
    public static int CHANNEL_COUNT = 2;
    public static int SAMPLE_RATE = 44100;
    public static int KEY_INTERVAL = 12;
    public static int FRAME_RATE = 25;
    public static int BUFFER_SIZE = 4096;

    public static float MIN_VOLUME = 0.25f;
    public static float DEFAULT_VOLUME = 0.63f;
    public static float MAX_DURATION_MS = 1000.0f;
    public static String MATERIAL_TYPE_KEY = "material_type";
}
