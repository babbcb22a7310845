/*
 * Declares the Realm accessor pairs for a simpler chunk record that holds durations as doubles,
 * fill and rotate transforms as Strings, and color and filter settings as ints. Realm's proxy for
 * a managed object routes each call to the stored column, and each setter needs an open write
 * transaction.
 */
package io.realm;

public interface ChunksBeanRealmProxyInterface {
    public double realmGet$duration();
    public void realmSet$duration(double value);
    public double realmGet$videoDuration();
    public void realmSet$videoDuration(double value);
    /**
     * The transforms are stored as plain text, so any structure inside them has to be built and
     * parsed by callers; the accessors store and return the string unchanged.
     */
    public String realmGet$fillTransform();
    public void realmSet$fillTransform(String value);
    public String realmGet$rotateTransform();
    public void realmSet$rotateTransform(String value);
    /**
     * These color values are ints, while ChunkVo declares the same names as floats, so only
     * whole-number adjustments can be kept here.
     */
    public int realmGet$lightValue();
    public void realmSet$lightValue(int value);
    public int realmGet$contrastValue();
    public void realmSet$contrastValue(int value);
    public int realmGet$highlightValue();
    public void realmSet$highlightValue(int value);
    public int realmGet$saturabilityValue();
    public void realmSet$saturabilityValue(int value);
    public int realmGet$shadowValue();
    public void realmSet$shadowValue(int value);
    public int realmGet$colortemperatureValue();
    public void realmSet$colortemperatureValue(int value);
    public double realmGet$minVideoDuration();
    public void realmSet$minVideoDuration(double value);
    public String realmGet$filterName();
    public void realmSet$filterName(String value);
    public int realmGet$filterStrength();
    public void realmSet$filterStrength(int value);
    public int realmGet$transitionStyle();
    public void realmSet$transitionStyle(int value);
    public double realmGet$audioMixProportion();
    public void realmSet$audioMixProportion(double value);
    public int realmGet$screenType();
    public void realmSet$screenType(int value);
    public int realmGet$rotateType();
    public void realmSet$rotateType(int value);
    public boolean realmGet$isReverseVideo();
    public void realmSet$isReverseVideo(boolean value);
    public int realmGet$timePoint();
    public void realmSet$timePoint(int value);
}
