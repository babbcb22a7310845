// A stand-in for ClipKit's hardware codec config (fetched from its server for the device model). No
// config is known here, so the decoder config is null and the engine keeps its defaults.
package com.kwai.video.clipkit.hardware;

public final class HardwareConfigManager {
    private static final HardwareConfigManager INSTANCE = new HardwareConfigManager();

    public static HardwareConfigManager getInstance() {
        return INSTANCE;
    }

    public Object getAndroidDecodeConfig() {
        return null;
    }

    // --- AzerothInitModule starts the config fetch at launch ---
    /** Would fetch the device's codec config; there is no config server here, so nothing is fetched. */
    public void init() {
    }
}
