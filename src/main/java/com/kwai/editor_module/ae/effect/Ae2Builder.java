/*
 * Assembles composition assets, layers, effects and keyframes for a VideoEditorProject by building
 * model messages and changing the objects passed in, with no state of its own. Assets are appended
 * to project.compositionAssets, layers are inserted into an asset's layer array with the next free
 * layer id, and effects and transform animations are property groups keyed by integer index whose
 * properties start with typed default values. Each array grows by being replaced with a copy one
 * slot longer. Keyframe helpers find properties by the same indices the effect or transform
 * builders registered, so those builders (or initTransformAnimation) must run before keyframes are
 * added.
 */
package com.kwai.editor_module.ae.effect;

import android.util.Pair;

import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.EditorSdk2Utils.PreviewSizeLimitation;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.TrackAsset;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2.VideoEditorProject;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2AVLayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Asset;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Color;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Effect;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2EffectBasicAdjustValues;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2EffectVNIShaderValues;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Keyframe;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Property;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2PropertyGroup;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Shape;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Size;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TextDocument;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2ThreeD;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TimeRange;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Transform;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TransformAnimation;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2TwoD;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2.AE2Value;

import java.util.Arrays;
import java.util.HashMap;

public class Ae2Builder {
    /**
     * This and oneTwoD build fresh (0,0) and (1,1) pairs on every call, so keyframes that take the
     * defaults in createKeyframe do not share one mutable object.
     */
    private static AE2TwoD zeroTwoD() {
        return createTwoD(0, 0);
    }

    private static AE2TwoD oneTwoD() {
        return createTwoD(1, 1);
    }

    /**
     * Builds a detached keyframe; a null ease-in becomes (0,0) and a null ease-out (1,1). The
     * value is stored as given, not copied, so each keyframe should get its own AE2Value.
     */
    public static AE2Keyframe createKeyframe(int frame, AE2Value value, AE2TwoD temporalEaseIn, AE2TwoD temporalEaseOut) {
        AE2Keyframe keyframe = new AE2Keyframe();
        keyframe.value = value;
        keyframe.frame = frame;
        keyframe.temporalEaseIn = temporalEaseIn == null ? zeroTwoD() : temporalEaseIn;
        keyframe.temporalEaseOut = temporalEaseOut == null ? oneTwoD() : temporalEaseOut;
        return keyframe;
    }

    /**
     * The initial value is the default for valueType from createDefaultValue. An unknown valueType
     * yields no default value, and null is returned before any other field is set.
     */
    public static AE2Property createProperty(String matchName, int propertyIndex, int valueType) {
        AE2Property property = new AE2Property();
        property.value = createDefaultValue(valueType);
        if (property.value == null) {
            return null;
        }
        property.propertyIndex = propertyIndex;
        property.matchName = matchName;
        property.valueType = valueType;
        return property;
    }

    /**
     * Appends one keyframe by replacing property.keyFrames with a copy one slot longer, so
     * keyframes stay in call order, not frame order; nothing sorts them. A null or empty array
     * starts a one-element array. The property must not be null, which is why callers look it up
     * by an index that was registered earlier.
     */
    public static AE2Keyframe addKeyframe(AE2Property property, int frame, AE2Value value, AE2TwoD temporalEaseIn, AE2TwoD temporalEaseOut) {
        if (property.keyFrames != null && property.keyFrames.length > 0) {
            property.keyFrames = Arrays.copyOf(property.keyFrames, property.keyFrames.length + 1);
        } else {
            property.keyFrames = new AE2Keyframe[1];
        }
        AE2Keyframe keyframe = createKeyframe(frame, value, temporalEaseIn, temporalEaseOut);
        property.keyFrames[property.keyFrames.length - 1] = keyframe;
        return keyframe;
    }

    /**
     * Starts with an empty map from property index to property; addProperty fills it and
     * getProperty reads it.
     */
    public static AE2PropertyGroup createPropertyGroup(String matchName) {
        AE2PropertyGroup propertyGroup = new AE2PropertyGroup();

        propertyGroup.matchName = matchName;
        propertyGroup.properties = new HashMap<>();

        return propertyGroup;
    }

    /**
     * Integer keys compare by value, so a newly boxed index still finds the entry. Returns null
     * when nothing was registered at that index.
     */
    public static AE2Property getProperty(AE2PropertyGroup propertyGroup, int propertyIndex) {
        return propertyGroup.properties.get(new Integer(propertyIndex));
    }

    /**
     * Replaces any property already stored at propertyIndex. When createProperty returns null for
     * an unknown valueType, that null is what gets stored and returned.
     */
    public static AE2Property addProperty(AE2PropertyGroup propertyGroup, String matchName, int propertyIndex, int valueType) {
        AE2Property property = createProperty(matchName, propertyIndex, valueType);
        propertyGroup.properties.put(new Integer(propertyIndex), property);
        return property;
    }

    /**
     * The group's match name comes from getEffectMatchName, so an unrecognised effect type gets
     * the name "unknown"; the group starts with no properties.
     */
    public static AE2Effect createEffect(int effectType) {
        AE2Effect effect = new AE2Effect();
        effect.baseClass = createPropertyGroup(getEffectMatchName(effectType));
        return effect;
    }

    public static AE2Property addEffectProperty(AE2Effect effect, String matchName, int propertyIndex, int valueType) {
        return addProperty(effect.baseClass, matchName, propertyIndex, valueType);
    }

    /**
     * Type 21 maps to the "VNI Shader" match name. All six properties are first added with the
     * defaults for their value types (one-d for indices 1 to 3, text for 4 to 6), then replaced
     * with static values when value is given; with null the defaults remain. addVniShaderKeyframes
     * relies on exactly these indices.
     */
    public static AE2Effect createVniShaderEffect(AE2EffectVNIShaderValues value) {
        AE2Effect effect = createEffect(21);
    
        AE2Property effectIndex = addEffectProperty(effect, "effect_index", 1, 3);
        AE2Property shaderType = addEffectProperty(effect, "shader_type", 2, 3);
        AE2Property effectValue = addEffectProperty(effect, "effect_value", 3, 3);
        AE2Property vertexShader = addEffectProperty(effect, "vertex_shader", 4, 6);
        AE2Property fragmentShader = addEffectProperty(effect, "fragment_shader", 5, 6);
        AE2Property noisePath = addEffectProperty(effect, "noise_path", 6, 6);
    
        if (value != null) {
            effectIndex.value = createOneDValue(value.effectIndex);
            shaderType.value = createOneDValue(value.shaderType);
            effectValue.value = createOneDValue(value.effectValue);
            vertexShader.value = createTextValue(value.vertexShader);
            fragmentShader.value = createTextValue(value.fragmentShader);
            noisePath.value = createTextValue(value.noisePath);

        }
        return effect;
    }

    /**
     * Leaves both eases null, so createKeyframe applies its defaults.
     */
    public static void addVniShaderKeyframes(AE2Effect effect, int frame, AE2EffectVNIShaderValues vniShader) {
        addVniShaderKeyframes(effect, frame, vniShader, null, null);
    }

    /**
     * Adds one keyframe at the same frame to each of the six properties, looking them up by the
     * indices registered in createVniShaderEffect; an effect not built there has no properties at
     * those indices and getProperty returns null. vniShader must be non-null, and its null text
     * fields become empty text documents through createTextValue(String).
     */
    public static void addVniShaderKeyframes(AE2Effect effect, int frame, AE2EffectVNIShaderValues vniShader, AE2TwoD temporalEaseIn, AE2TwoD temporalEaseOut) {
        addKeyframe(getProperty(effect.baseClass, 1), frame, createOneDValue(vniShader.effectIndex), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(effect.baseClass, 2), frame, createOneDValue(vniShader.shaderType), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(effect.baseClass, 3), frame, createOneDValue(vniShader.effectValue), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(effect.baseClass, 4), frame, createTextValue(vniShader.vertexShader), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(effect.baseClass, 5), frame, createTextValue(vniShader.fragmentShader), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(effect.baseClass, 6), frame, createTextValue(vniShader.noisePath), temporalEaseIn, temporalEaseOut);
    }

    /**
     * Copies the arguments into a new values message; effectIndex arrives as an int while the
     * other numbers are floats.
     */
    public static AE2EffectVNIShaderValues createVniShaderValues(int effectIndex, float shaderType, float effectValue, String vertexShader, String fragmentShader, String noisePath) {
        AE2EffectVNIShaderValues effectValues = new AE2EffectVNIShaderValues();

        effectValues.effectIndex = effectIndex;
        effectValues.shaderType = shaderType;
        effectValues.effectValue = effectValue;
        effectValues.vertexShader = vertexShader;
        effectValues.fragmentShader = fragmentShader;
        effectValues.noisePath = noisePath;

        return effectValues;
    }

    /**
     * Type 20 maps to "KFM KSkr BasicAdjust". Twenty properties sit at indices 1 to 20: the scalar
     * adjustments are one-d, while the six colour HSL entries and color_level are three-d.
     * Defaults stay when value is null; otherwise each is replaced by a static value from the
     * matching field.
     */
    public static AE2Effect createBasicAdjustEffect(AE2EffectBasicAdjustValues value) {
        AE2Effect effect = createEffect(20);
    
        AE2Property brightness = addEffectProperty(effect, "brightness", 1, 3);
        AE2Property contrast = addEffectProperty(effect, "contrast", 2, 3);
        AE2Property saturation = addEffectProperty(effect, "saturation", 3, 3);
        AE2Property sharpness = addEffectProperty(effect, "sharpness", 4, 3);
        AE2Property highlight = addEffectProperty(effect, "highlight", 5, 3);
        AE2Property shadow = addEffectProperty(effect, "shadow", 6, 3);
        AE2Property temperature = addEffectProperty(effect, "temperature", 7, 3);
        AE2Property tint = addEffectProperty(effect, "tint", 8, 3);
        AE2Property fading = addEffectProperty(effect, "fading", 9, 3);
        AE2Property noise = addEffectProperty(effect, "noise", 10, 3);
        AE2Property vignette = addEffectProperty(effect, "vignette", 11, 3);
        AE2Property exposure = addEffectProperty(effect, "exposure", 12, 3);
        AE2Property orangeHsl = addEffectProperty(effect, "orange_hsl", 13, 1);
        AE2Property redHsl = addEffectProperty(effect, "red_hsl", 14, 1);
        AE2Property yellowHsl = addEffectProperty(effect, "yellow_hsl", 15, 1);
        AE2Property blueHsl = addEffectProperty(effect, "blue_hsl", 16, 1);
        AE2Property greenHsl = addEffectProperty(effect, "green_hsl", 17, 1);
        AE2Property purpleHsl = addEffectProperty(effect, "purple_hsl", 18, 1);
        AE2Property vibrance = addEffectProperty(effect, "vibrance", 19, 3);
        AE2Property colorLevel = addEffectProperty(effect, "color_level", 20, 1);

        if (value != null) {
            brightness.value = createOneDValue(value.brightness);
            contrast.value = createOneDValue(value.contrast);
            saturation.value = createOneDValue(value.saturation);
            sharpness.value = createOneDValue(value.sharpness);
            highlight.value = createOneDValue(value.highlight);
            shadow.value = createOneDValue(value.shadow);
            temperature.value = createOneDValue(value.temperature);
            tint.value = createOneDValue(value.tint);
            fading.value = createOneDValue(value.fading);
            noise.value = createOneDValue(value.noise);
            vignette.value = createOneDValue(value.vignette);
            exposure.value = createOneDValue(value.exposure);
            // createThreeDValue(AE2ThreeD) puts (0,0,0) in place of a null field, so a missing HSL
            // entry still gets a three-d value.
            orangeHsl.value = createThreeDValue(value.orangeHsl);
            redHsl.value = createThreeDValue(value.redHsl);
            yellowHsl.value = createThreeDValue(value.yellowHsl);
            blueHsl.value = createThreeDValue(value.blueHsl);
            greenHsl.value = createThreeDValue(value.greenHsl);
            purpleHsl.value = createThreeDValue(value.purpleHsl);
            vibrance.value = createOneDValue(value.vibrance);
            colorLevel.value = createThreeDValue(value.colorLevel);

        }
        return effect;
    }
    

    public static AE2Size createSize(float w, float h) {
        AE2Size size = new AE2Size();
        size.w = w;
        size.h = h;
        return size;
    }

    public static AE2TwoD createTwoD(float x, float y) {
        AE2TwoD twoD = new AE2TwoD();
        twoD.x = x;
        twoD.y = y;
        return twoD;
    }

    public static AE2ThreeD createThreeD(float x, float y, float z) {
        AE2ThreeD threeD = new AE2ThreeD();
        threeD.x = x;
        threeD.y = y;
        threeD.z = z;
        return threeD;
    }

    public static AE2Color createColor(float r, float g, float b, float a) {
        AE2Color color = new AE2Color();
        color.r = r;
        color.g = g;
        color.b = b;
        color.a = a;
        return color;
    }

    /**
     * Empty arrays rather than null, so a shape with no points still carries all three lists.
     */
    public static AE2Shape createShape() {
        AE2Shape shape = new AE2Shape();
        shape.vertices = new AE2TwoD[0];
        shape.inTangents = new AE2TwoD[0];
        shape.outTangents = new AE2TwoD[0];
        return shape;
    }

    public static AE2TextDocument createTextDocument(String text) {
        AE2TextDocument doc = new AE2TextDocument();
        doc.text = text;
        return doc;
    }

    public static AE2TextDocument createEmptyTextDocument() {
        return createTextDocument("");
    }

    // Value types: 1 three-d, 2 two-d, 3 one-d, 4 color, 5 shape, 6 text.
    public static AE2Value createDefaultValue(int valueType) {
        // Each case returns a fresh value whose type field equals valueType, since each create
        // helper below sets the matching code; anything outside 1 to 6 returns null, which
        // createProperty treats as a failed creation.
        switch (valueType) {
            case 1:
                return createDefaultThreeDValue();
            case 2:
                return createDefaultTwoDValue();
            case 3:
                return createDefaultOneDValue();
            case 4:
                return createDefaultColorValue();
            case 5:
                return createShapeValue();
            case 6:
                return createTextValue();
            default:
                return null;
        }
    }

    public static AE2Value createDefaultOneDValue() {
        return createOneDValue(0);
    }

    public static AE2Value createDefaultTwoDValue() {
        return createTwoDValue(0, 0);
    }

    public static AE2Value createDefaultThreeDValue() {
        return createThreeDValue(0, 0, 0);
    }

    /**
     * All four channels are zero, alpha included.
     */
    public static AE2Value createDefaultColorValue() {
        return createColorValue(0, 0, 0, 0);
    }

    public static AE2Value createTwoDValue(float x, float y) {
        return createTwoDValue(createTwoD(x, y));
    }

    public static AE2Value createThreeDValue(float x, float y, float z) {
        return createThreeDValue(createThreeD(x, y, z));
    }

    public static AE2Value createColorValue(float r, float g, float b, float a) {
        return createColorValue(createColor(r, g, b, a));
    }

    public static AE2Value createShapeValue() {
        return createShapeValue(createShape());
    }

    public static AE2Value createTextValue() {
        return createTextValue(createEmptyTextDocument());
    }

    /**
     * The type code is set together with the payload, using the same codes as createDefaultValue,
     * 3 for a scalar.
     */
    public static AE2Value createOneDValue(float x) {
        AE2Value value = new AE2Value();
        value.type = 3;
        value.setOneD(x);
        return value;
    }

    /**
     * A null argument becomes (0,0), so the value always carries a payload; the three-d, color,
     * shape and text overloads below handle null the same way.
     */
    public static AE2Value createTwoDValue(AE2TwoD x) {
        AE2Value value = new AE2Value();
        value.type = 2;
        value.setTwoD(x != null ? x : createTwoD(0, 0));
        return value;
    }

    public static AE2Value createThreeDValue(AE2ThreeD x) {
        AE2Value value = new AE2Value();
        value.type = 1;
        value.setThreeD(x != null ? x : createThreeD(0, 0, 0));
        return value;
    }

    public static AE2Value createColorValue(AE2Color x) {
        AE2Value value = new AE2Value();
        value.type = 4;
        value.setColor(x != null ? x : createColor(0, 0, 0, 0));
        return value;
    }

    public static AE2Value createShapeValue(AE2Shape x) {
        AE2Value value = new AE2Value();
        value.type = 5;
        value.setShape(x != null ? x : createShape());
        return value;
    }

    /**
     * A null string becomes an empty text document rather than a document holding null text.
     */
    public static AE2Value createTextValue(String x) {
        return createTextValue(x != null ? createTextDocument(x) : createEmptyTextDocument());
    }

    public static AE2Value createTextValue(AE2TextDocument x) {
        AE2Value value = new AE2Value();
        value.type = 6;
        value.setDoc(x != null ? x : createEmptyTextDocument());
        return value;
    }

    /**
     * The refId is the decimal string form of whatever EditorSdk2Utils.getRandomID returns.
     */
    public static AE2TimeRange createRandomIdTimeRange(float startTime, float endTime) {
        return createTimeRange(startTime, endTime, String.valueOf(EditorSdk2Utils.getRandomID()));
    }

    /**
     * Times are stored as given; addLayer turns them into frame numbers by multiplying by the
     * asset's hint frame rate.
     */
    public static AE2TimeRange createTimeRange(float startTime, float endTime, String id) {
        AE2TimeRange timeRange = new AE2TimeRange();
        timeRange.startTime = startTime;
        timeRange.endTime = endTime;
        timeRange.refId = id;
        return timeRange;
    }

    /**
     * Everything is zero except scale (100, 100, 100) and opacity 100; since createTransform sets
     * scale to 100 times a size ratio, 100 keeps the source size.
     */
    public static AE2Transform createDefaultTransform() {
        AE2Transform transform = new AE2Transform();
        transform.anchor = createThreeD(0, 0, 0);
        transform.position = createThreeD(0, 0, 0);
        transform.rotation = createThreeD(0, 0, 0);
        transform.scale = createThreeD(100, 100, 100);
        transform.opacity = 100;
        transform.orientation = createThreeD(0, 0, 0);
        return transform;
    }

    // The fit style picks the anchor/position alignment per axis and how the source is scaled to the target.
    public static AE2Transform createTransform(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight, int fitStyle) {
        // Starting from the default keeps rotation, opacity, orientation and all z components at
        // their defaults, z scale 100 included.
        AE2Transform transform = createDefaultTransform();
        // X alignment: styles 8, 0 and 6 pin the source's x = 0 to the target's x = 0, styles 9, 5
        // and 7 pin the source's full width to the target's full width, and every other style pins
        // the centres. Example: source 1920 wide, target 720 wide, style 4 gives anchor.x 960 and
        // position.x 360.
        if (fitStyle == 8 || fitStyle == 0 || fitStyle == 6) {
            transform.anchor.x = 0;
            transform.position.x = 0;
        } else if (fitStyle == 9 || fitStyle == 5 || fitStyle == 7) {
            transform.anchor.x = sourceWidth;
            transform.position.x = targetWidth;
        } else {
            transform.anchor.x = 0.5f * sourceWidth;
            transform.position.x = 0.5f * targetWidth;
        }
        // Y alignment follows the same pattern with its own sets: 10, 0 and 5 pin y = 0, 11, 6 and
        // 7 pin the full heights, the rest pin centres; so style 0 pins both zero edges and style
        // 7 both far edges.
        if (fitStyle == 10 || fitStyle == 0 || fitStyle == 5) {
            transform.anchor.y = 0;
            transform.position.y = 0;
        } else if (fitStyle == 11 || fitStyle == 6 || fitStyle == 7) {
            transform.anchor.y = sourceHeight;
            transform.position.y = targetHeight;
        } else {
            transform.anchor.y = 0.5f * sourceHeight;
            transform.position.y = 0.5f * targetHeight;
        }
        // Scale is 100 times the target/source ratio. Style 1 scales each axis on its own; 3 takes
        // the smaller ratio so the whole source fits inside the target; 2 takes the larger so the
        // source covers it; others keep 100. Example, 1920x1080 into 720x1280: ratios 37.5 and
        // about 118.5, so style 3 gives 37.5 on both axes and style 2 about 118.5. A zero source
        // dimension gives an infinite or NaN scale under styles 1 to 3.
        if (fitStyle == 1) {
            transform.scale.x = 100.0f * targetWidth / sourceWidth;
            transform.scale.y = 100.0f * targetHeight / sourceHeight;
        } else if (fitStyle == 3) {
            transform.scale.x = transform.scale.y = Math.min(100.0f * targetWidth / sourceWidth, 100.0f * targetHeight / sourceHeight);
        } else if (fitStyle == 2) {
            transform.scale.x = transform.scale.y = Math.max(100.0f * targetWidth / sourceWidth, 100.0f * targetHeight / sourceHeight);
        } else {
            transform.scale.x = transform.scale.y = 100.0f;
        }
        return transform;
    }

    /**
     * baseClass is left as constructed, so initTransformAnimation builds it when keyframes are
     * first added.
     */
    public static AE2TransformAnimation createDefaultTransformAnimation() {
        AE2TransformAnimation transformAnimation = new AE2TransformAnimation();
        transformAnimation.value = createDefaultTransform();
        return transformAnimation;
    }

    /**
     * Holds a static placement of a source of the given size inside the target size; the
     * arithmetic is in createTransform.
     */
    public static AE2TransformAnimation createTransformAnimation(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight, int fitStyle) {
        AE2TransformAnimation transformAnimation = new AE2TransformAnimation();
        transformAnimation.value = createTransform(sourceWidth, sourceHeight, targetWidth, targetHeight, fitStyle);
        return transformAnimation;
    }

    /**
     * Returns an empty array for a null or empty layer list. Every slot must hold a layer, which
     * is why addLayer calls nextLayerId before growing the array.
     */
    private static long[] collectLayerIds(AE2Asset asset) {
        long[] layerIds;
        if (asset.layers == null || asset.layers.length <= 0) {
            layerIds = new long[0];
        } else {
            layerIds = new long[asset.layers.length];
            for (int i = 0; i < asset.layers.length; ++i) {
                layerIds[i] = asset.layers[i].layerId;
            }
        }
        return layerIds;
    }

    // Returns the lowest layer id not yet used by the asset.
    public static int nextLayerId(AE2Asset asset) {
        // Sorting lets the search compare each id with its position: in a sorted list of distinct
        // non-negative ids, the first position i whose id exceeds i is the first missing id.
        // Example: {3, 0, 1} sorts to {0, 1, 3}; at i = 2, 3 > 2, so 2 is returned. With no gap,
        // as in {0, 1, 2}, the result is the count, 3.
        long[] layerIds = collectLayerIds(asset);
        int layerId;
        if (layerIds != null && layerIds.length > 0) {
            Arrays.sort(layerIds);
            int i = 0;
            for (; i < layerIds.length; ++i) {
                // Checked only when JVM assertions are enabled.
                assert(layerIds[i] >= 0);
                if (layerIds[i] > i) {
                    return i;
                }
            }
            layerId = layerIds.length;
        } else {
            layerId = 0;
        }
        return layerId;
    }

    /**
     * Inserts a new layer at index and shifts later layers back by one. The id is taken before the
     * array grows because collectLayerIds would otherwise read the new empty slot. An index at or
     * beyond the last slot appends. Example: layers [A, B, C] with index 1 become [A, new, B, C];
     * index 9 gives [A, B, C, new].
     */
    public static AE2AVLayer addLayer(AE2Asset asset, int index, String name, int layerType) {
        int layerId = nextLayerId(asset);
        if (asset.layers != null && asset.layers.length > 0) {
            asset.layers = Arrays.copyOf(asset.layers, asset.layers.length + 1);
        } else {
            asset.layers = new AE2AVLayer[1];
        }
        if (index >= asset.layers.length - 1) {
            index = asset.layers.length - 1;
        }
        // Walks from the new last slot down to index + 1, moving each layer one slot later, which
        // frees slot index for the new layer.
        for (int i = asset.layers.length - 1; i > index; --i) {
            if (i > 0) {
                asset.layers[i] = asset.layers[i-1];
            }
        }
        AE2AVLayer layer = new AE2AVLayer();
        asset.layers[index] = layer;
    
        // The layer takes the asset's size; addTrackLayer later replaces it with the track's
        // limited size.
        layer.layerId = layerId;
        layer.layerName = name;
        layer.layerType = layerType;
        layer.width = asset.width;
        layer.height = asset.height;

        // Hint times times the hint frame rate give frame numbers: 0 to 2.5 at rate 30 gives
        // inPoint 0 and outPoint 75. Without a hint range the points keep their defaults, and
        // startFrame copies inPoint either way.
        if (asset.hintInOutPoints != null) {
            layer.inPoint = asset.hintInOutPoints.startTime * asset.hintFrameRate;
            layer.outPoint = asset.hintInOutPoints.endTime * asset.hintFrameRate;
        }
        layer.startFrame = layer.inPoint;
        layer.parentId = -1;
        layer.enabled = true;
        layer.stretch = 1;
        return layer;
    }

    /**
     * Adds a layer of type 2 that points at the track's composition through compositionRefId,
     * sizes it to the track's dimensions after the preview limitation, and builds a transform that
     * places that size inside the asset's size according to fitStyle.
     */
    public static AE2AVLayer addTrackLayer(AE2Asset asset, int index, String name, TrackAsset trackAsset, PreviewSizeLimitation limit, int fitStyle) {
        AE2AVLayer layer = addLayer(asset, index, name, 2);
        layer.refId = trackAsset.compositionRefId;
    
        Pair<Integer, Integer> size = EditorSdk2Utils.getLimitedSize(EditorSdk2Utils.getTrackAssetWidth(trackAsset), EditorSdk2Utils.getTrackAssetHeight(trackAsset), limit);
        layer.width = size.first;
        layer.height = size.second;
        layer.transform = createTransformAnimation(layer.width, layer.height, asset.width, asset.height, fitStyle);
        return layer;
    }

    /**
     * Builds the property group only once; a later call leaves the existing properties and their
     * keyframes alone. Indices 0, 1, 5 and 10 hold three-d values and 6 to 9 one-d values; 2 to 4
     * are not used. addTransformKeyframes looks them up by these same indices.
     */
    public static void initTransformAnimation(AE2TransformAnimation transformAnimation) {
        if (transformAnimation != null && transformAnimation.baseClass == null) {
            AE2PropertyGroup propertyGroup = createPropertyGroup("AE2TransformAnimation");
            addProperty(propertyGroup, "anchor", 0, 1);
            addProperty(propertyGroup, "position", 1, 1);
            addProperty(propertyGroup, "scale", 5, 1);
            addProperty(propertyGroup, "rotation_x", 6, 3);
            addProperty(propertyGroup, "rotation_y", 7, 3);
            addProperty(propertyGroup, "rotation_z", 8, 3);
            addProperty(propertyGroup, "opacity", 9, 3);
            addProperty(propertyGroup, "orientation", 10, 1);
    
            transformAnimation.baseClass = propertyGroup;
        }
    }

    public static void addTransformKeyframes(AE2TransformAnimation transformAnimation, int frame, AE2Transform transform) {
        addTransformKeyframes(transformAnimation, frame, transform, null, null);
    }

    /**
     * Initialising the group first means each lookup below finds its property; then one keyframe
     * per property is added at the same frame. Rotation is split into three one-d properties, one
     * per axis. transform and its rotation must be non-null, while a null three-d field falls back
     * to (0,0,0).
     */
    public static void addTransformKeyframes(AE2TransformAnimation transformAnimation, int frame, AE2Transform transform, AE2TwoD temporalEaseIn, AE2TwoD temporalEaseOut) {
        initTransformAnimation(transformAnimation);
        addKeyframe(getProperty(transformAnimation.baseClass, 0), frame, createThreeDValue(transform.anchor), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(transformAnimation.baseClass, 1), frame, createThreeDValue(transform.position), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(transformAnimation.baseClass, 5), frame, createThreeDValue(transform.scale), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(transformAnimation.baseClass, 6), frame, createOneDValue(transform.rotation.x), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(transformAnimation.baseClass, 7), frame, createOneDValue(transform.rotation.y), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(transformAnimation.baseClass, 8), frame, createOneDValue(transform.rotation.z), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(transformAnimation.baseClass, 9), frame, createOneDValue(transform.opacity), temporalEaseIn, temporalEaseOut);
        addKeyframe(getProperty(transformAnimation.baseClass, 10), frame, createThreeDValue(transform.orientation), temporalEaseIn, temporalEaseOut);

    }

    public static AE2Asset createCompositionAsset(VideoEditorProject project, String compositionRefId) {
        // Uses the project's output size and lets the overload build the default hint range.
        return createCompositionAsset(project, compositionRefId, null, createSize(project.projectOutputWidth, project.projectOutputHeight));
    }

    public static AE2Asset createCompositionAsset(VideoEditorProject project, String compositionRefId, AE2TimeRange hintInOutPoints, AE2Size size) {
        // Without a hint range, one from 0 to the project's computed duration is built with a
        // random refId.
        if (hintInOutPoints == null) {
            hintInOutPoints = createRandomIdTimeRange(0, (float) EditorSdk2Utils.getComputedDuration(project));
        }
        AE2Asset asset = new AE2Asset();
        asset.type = 4;
        // Width and height are truncated to ints, so 720.9 becomes 720.
        asset.width = (int)size.w;
        asset.height = (int)size.h;
        asset.hintInOutPoints = hintInOutPoints;
        asset.hintFrameRate = project.compositionFrameRate;
        asset.refId = compositionRefId;
        asset.renderingLayerOrder = true;
        // The finished asset is appended and the same object returned, so later changes to it show
        // through the project's array.
        return addCompositionAsset(project, asset);
    }

    /**
     * Appends by copying the array into one a slot longer; a null or empty array becomes a
     * single-element array, and existing entries keep their positions.
     */
    public static AE2Asset addCompositionAsset(VideoEditorProject project, AE2Asset asset) {
        if (project.compositionAssets != null && project.compositionAssets.length > 0) {
            project.compositionAssets = Arrays.copyOf(project.compositionAssets, project.compositionAssets.length + 1);
        } else {
            project.compositionAssets = new AE2Asset[1];
        }
        project.compositionAssets[project.compositionAssets.length - 1] = asset;
        return asset;
    }

    /**
     * createEffect stores the result as the property group's matchName; any code outside 1 to 21
     * yields "unknown".
     */
    public static String getEffectMatchName(int effectType) {
        switch (effectType) {
            case 1:
                return "ADBE Motion Blur";
            case 2:
                return "ADBE Gaussian Blur 2";
            case 3:
                return "ADBE Radial Blur";
            case 4:
                return "ADBE Linear Wipe";
            case 5:
                return "ADBE Venetian Blinds";
            case 6:
                return "ADBE Apply Color LUT2";
            case 7:
                return "ADBE Corner Pin";
            case 8:
                return "ADBE Ripple";
            case 9:
                return "ADBE Bulge";
            case 10:
                return "ADBE Wave Warp";
            case 11:
                return "ADBE Twirl";
            case 12:
                return "ADBE Spherize";
            case 13:
                return "ADBE Basic 3D";
            case 14:
                return "ADBE Tritone";
            case 15:
                return "ADBE Tint";
            case 16:
                return "ADBE Noise";
            case 17:
                return "ADBE Mosaic";
            case 18:
                return "ADBE Find Edges";
            case 19:
                return "ADBE Tile";
            case 20:
                return "KFM KSkr BasicAdjust";
            case 21:
                return "VNI Shader";
            default:
                return "unknown";
        }
    }
}
