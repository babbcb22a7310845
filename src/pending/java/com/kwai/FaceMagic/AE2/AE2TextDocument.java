/*
 * Wraps a native text document object and exposes its text, font, fill, gradient, stroke, shadow,
 * layer, box and spacing settings to Java. Each instance holds a native address in swigCPtr and a
 * flag saying whether it must free that object. Every accessor forwards the address, along with
 * the wrapper itself, to a static AE2JNI entry point, and the values live only on the native side.
 * Passing the wrapper keeps it reachable during the native call, so the finalizer cannot free the
 * object mid-call. The public constructor allocates and owns a native object, and delete releases
 * it once.
 */
package com.kwai.FaceMagic.AE2;

public
class AE2TextDocument {
    /**
     * When true, delete frees the native object. When false, this wrapper only borrows memory
     * owned elsewhere, and delete just detaches it.
     */
    private transient boolean swigCMemOwn;
    /**
     * Native address of the wrapped document. A value of 0 means no object is attached, either
     * because delete already ran or because a zero address was wrapped.
     */
    private transient long swigCPtr;

    /**
     * Wraps an existing native address without allocating. Callers pass false for cMemoryOwn when
     * the object belongs to someone else, so that delete and finalize leave it alone.
     */
    protected AE2TextDocument(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Lets other wrappers pass this document to native code. A null reference maps to address 0
     * instead of throwing, so copyFrom(null) reaches the native side with a zero source address.
     */
    protected static long getCPtr(AE2TextDocument obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Hands ownership to or from this wrapper. After setting it to false, delete no longer frees
     * the native object, so some other holder must.
     */
    protected void swigSetCMemOwn(boolean ownership) {
        this.swigCMemOwn = ownership;
    }

    /**
     * Runs delete when the wrapper is collected. Because delete zeroes the address, an earlier
     * explicit delete makes this a no-op.
     */
    @Override
    protected void finalize() {
        this.delete();
    }

    /**
     * Synchronized so that an explicit call and the finalizer cannot both free the same native
     * object. A second call finds swigCPtr already 0 and does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                // The flag is cleared before the native free, so even a reentrant call cannot
                // reach the free a second time.
                this.swigCMemOwn = false;
                AE2JNI.delete_AE2TextDocument(this.swigCPtr);
            }

            // Zeroed whether or not the object was owned, so a borrowing wrapper is detached from
            // memory it never frees.
            this.swigCPtr = 0L;
        }
    }

    /**
     * Allocates a fresh native document and takes ownership, so delete or finalize will free it.
     */
    public AE2TextDocument() {
        this(AE2JNI.new_AE2TextDocument(), true);
    }

    /**
     * This is one of the per-entry accessors that take a long item. The item is passed unchanged
     * to native code, which decides what it selects and how it handles out-of-range values.
     */
    public void setShadowColorGradRefId(String refId, long item) {
        AE2JNI.AE2TextDocument_setShadowColorGradRefId(this.swigCPtr, this, refId, item);
    }

    public void setShadowColorGradDegree(float degree, long item) {
        AE2JNI.AE2TextDocument_setShadowColorGradDegree(this.swigCPtr, this, degree, item);
    }

    /**
     * Reads back what setShadowColorGradRefId stores, but through its own native entry, whose name
     * spells Gradient rather than Grad.
     */
    public String getShadowColorGradientRefId(long item) {
        return AE2JNI.AE2TextDocument_getShadowColorGradientRefId(this.swigCPtr, this, item);
    }

    public float getShadowColorGradientDegree(long item) {
        return AE2JNI.AE2TextDocument_getShadowColorGradientDegree(this.swigCPtr, this, item);
    }

    public void setLayerShiftColorGradRefId(String refId, long item) {
        AE2JNI.AE2TextDocument_setLayerShiftColorGradRefId(this.swigCPtr, this, refId, item);
    }

    public void setLayerShiftColorGradDegree(float degree, long item) {
        AE2JNI.AE2TextDocument_setLayerShiftColorGradDegree(this.swigCPtr, this, degree, item);
    }

    public String getLayerShiftColorGradRefId(long item) {
        return AE2JNI.AE2TextDocument_getLayerShiftColorGradRefId(this.swigCPtr, this, item);
    }

    public float getLayerShiftColorGradDegree(long item) {
        return AE2JNI.AE2TextDocument_getLayerShiftColorGradDegree(this.swigCPtr, this, item);
    }

    public void setStrokeColorGradRefId(String refId, long item) {
        AE2JNI.AE2TextDocument_setStrokeColorGradRefId(this.swigCPtr, this, refId, item);
    }

    public void setStrokeColorGradDegree(float degree, long item) {
        AE2JNI.AE2TextDocument_setStrokeColorGradDegree(this.swigCPtr, this, degree, item);
    }

    public String getStrokeColorGradRefId(long item) {
        return AE2JNI.AE2TextDocument_getStrokeColorGradRefId(this.swigCPtr, this, item);
    }

    public float getStrokeColorGradDegree(long item) {
        return AE2JNI.AE2TextDocument_getStrokeColorGradDegree(this.swigCPtr, this, item);
    }

    /**
     * Calls the __SWIG_0 native overload with an extra float. The one-argument form below calls
     * the separate __SWIG_1 entry, so whatever value the shorter form implies is chosen natively,
     * not in Java.
     */
    public void
    setTextColorGradientRefId(String refId, float renderBlendMode) {
        AE2JNI.AE2TextDocument_setTextColorGradientRefId__SWIG_0(this.swigCPtr, this, refId, renderBlendMode);
    }

    public void setTextColorGradientRefId(String refId) {
        AE2JNI.AE2TextDocument_setTextColorGradientRefId__SWIG_1(this.swigCPtr, this, refId);
    }

    /**
     * Same split as setTextColorGradientRefId: this two-argument form goes to __SWIG_0 and the
     * one-argument form to __SWIG_1.
     */
    public void
    setTextColorGradientDegree(float degree, float renderBlendMode) {
        AE2JNI.AE2TextDocument_setTextColorGradientDegree__SWIG_0(this.swigCPtr, this, degree, renderBlendMode);
    }

    public void setTextColorGradientDegree(float degree) {
        AE2JNI.AE2TextDocument_setTextColorGradientDegree__SWIG_1(this.swigCPtr, this, degree);
    }

    /**
     * Unlike the shadow, stroke and layer gradient getters, this and getTextColorGradientDegree
     * take no item and address a single text-level value.
     */
    public String getTextColorGradientRefId() {
        return AE2JNI.AE2TextDocument_getTextColorGradientRefId(this.swigCPtr, this);
    }

    public float getTextColorGradientDegree() {
        return AE2JNI.AE2TextDocument_getTextColorGradientDegree(this.swigCPtr, this);
    }

    /**
     * The fill ref-id setters are spelled Fullfill and some of the getters Fullfile. Each name is
     * a distinct AE2JNI entry point, so a renamed method must still call the entry it calls now.
     */
    public String getShadowFullfillRefId(long item) {
        return AE2JNI.AE2TextDocument_getShadowFullfillRefId(this.swigCPtr, this, item);
    }

    public void setShadowFullfillRefId(String refId, long item) {
        AE2JNI.AE2TextDocument_setShadowFullfillRefId(this.swigCPtr, this, refId, item);
    }

    public String getLayerShiftFullfileRefId(long item) {
        return AE2JNI.AE2TextDocument_getLayerShiftFullfileRefId(this.swigCPtr, this, item);
    }

    public void setLayerShiftFullfillRefId(String refId, long item) {
        AE2JNI.AE2TextDocument_setLayerShiftFullfillRefId(this.swigCPtr, this, refId, item);
    }

    public String getStrokeFullfileRefId(long item) {
        return AE2JNI.AE2TextDocument_getStrokeFullfileRefId(this.swigCPtr, this, item);
    }

    public void setStrokeFullfillRefId(String refId, long item) {
        AE2JNI.AE2TextDocument_setStrokeFullfillRefId(this.swigCPtr, this, refId, item);
    }

    public String getTextFullfileRefId() {
        return AE2JNI.AE2TextDocument_getTextFullfileRefId(this.swigCPtr, this);
    }

    public void setTextFullfillRefId(String refId) {
        AE2JNI.AE2TextDocument_setTextFullfillRefId(this.swigCPtr, this, refId);
    }

    /**
     * Passes both the source address, which is 0 for null, and the source wrapper, which keeps
     * srcDoc reachable while native code reads from it.
     */
    public void copyFrom(AE2TextDocument srcDoc) {
        AE2JNI.AE2TextDocument_copyFrom(this.swigCPtr, this, getCPtr(srcDoc), srcDoc);
    }

    public float maxStrokeWidth() {
        return AE2JNI.AE2TextDocument_maxStrokeWidth(this.swigCPtr, this);
    }

    /**
     * Passes the colour's address and the colour object. The Java AE2Color is not stored here, and
     * the native side decides whether it copies the value or keeps a reference.
     */
    public void setTextColor(AE2Color color) {
        AE2JNI.AE2TextDocument_setTextColor(this.swigCPtr, this, AE2Color.getCPtr(color), color);
    }

    /**
     * Wraps the returned address with ownership false, so the AE2Color is not marked as owning the
     * memory. There is no zero check here, so a zero address gives a wrapper with address 0
     * instead of null, unlike getColor.
     */
    public AE2Color getTextColor() {
        return new AE2Color(AE2JNI.AE2TextDocument_getTextColor(this.swigCPtr, this), false);
    }

    public void setStrokeColor(AE2Color color, long item) {
        AE2JNI.AE2TextDocument_setStrokeColor(this.swigCPtr, this, AE2Color.getCPtr(color), color, item);
    }

    /**
     * Returns nothing, so any result must come back through the supplied color object. The caller
     * has to create that AE2Color before calling.
     */
    public void getStrokeColor(AE2Color color, long item) {
        AE2JNI.AE2TextDocument_getStrokeColor(this.swigCPtr, this, AE2Color.getCPtr(color), color, item);
    }

    /**
     * This per-item form is separate from setStrokeWidth(float[]) further down, which passes a
     * whole array to a different native entry.
     */
    public void setStrokeWidth(float lineWidth, long item) {
        AE2JNI.AE2TextDocument_setStrokeWidth(this.swigCPtr, this, lineWidth, item);
    }

    public float getStrokeWidth(long item) {
        return AE2JNI.AE2TextDocument_getStrokeWidth(this.swigCPtr, this, item);
    }

    public void setStrokeShift(AE2TwoD shift, long item) {
        AE2JNI.AE2TextDocument_setStrokeShift(this.swigCPtr, this, AE2TwoD.getCPtr(shift), shift, item);
    }

    /**
     * This is an out-parameter getter like getStrokeColor: strokeShift has to be an existing
     * AE2TwoD for the value to arrive in.
     */
    public void getStrokeShift(AE2TwoD strokeShift, long item) {
        AE2JNI.AE2TextDocument_getStrokeShift(this.swigCPtr, this, AE2TwoD.getCPtr(strokeShift), strokeShift, item);
    }

    public void setShadowColor(AE2Color color, long item) {
        AE2JNI.AE2TextDocument_setShadowColor(this.swigCPtr, this, AE2Color.getCPtr(color), color, item);
    }

    /**
     * Out-parameter form. The no-argument getShadowColor further down returns a new wrapper
     * instead and calls the shadowColor_get entry.
     */
    public void getShadowColor(AE2Color color, long item) {
        AE2JNI.AE2TextDocument_getShadowColor(this.swigCPtr, this, AE2Color.getCPtr(color), color, item);
    }

    public void setShadowShift(AE2TwoD shift, long item) {
        AE2JNI.AE2TextDocument_setShadowShift(this.swigCPtr, this, AE2TwoD.getCPtr(shift), shift, item);
    }

    /**
     * Out-parameter form, like getStrokeShift: the caller supplies the AE2TwoD.
     */
    public void getShadowShift(AE2TwoD shift, long item) {
        AE2JNI.AE2TextDocument_getShadowShift(this.swigCPtr, this, AE2TwoD.getCPtr(shift), shift, item);
    }

    public void setShadowBlurness(float blurness, long item) {
        AE2JNI.AE2TextDocument_setShadowBlurness(this.swigCPtr, this, blurness, item);
    }

    public float getShadowBlurness(long item) {
        return AE2JNI.AE2TextDocument_getShadowBlurness(this.swigCPtr, this, item);
    }

    public void setLayerColor(AE2Color color, long item) {
        AE2JNI.AE2TextDocument_setLayerColor(this.swigCPtr, this, AE2Color.getCPtr(color), color, item);
    }

    /**
     * Out-parameter form. The no-argument getLayerColor calls layerColor_get and returns a
     * non-owning wrapper or null.
     */
    public void getLayerColor(AE2Color color, long item) {
        AE2JNI.AE2TextDocument_getLayerColor(this.swigCPtr, this, AE2Color.getCPtr(color), color, item);
    }

    public void setLayerShift(AE2TwoD shift, long item) {
        AE2JNI.AE2TextDocument_setLayerShift(this.swigCPtr, this, AE2TwoD.getCPtr(shift), shift, item);
    }

    /**
     * Out-parameter form. The caller provides the AE2TwoD.
     */
    public void getLayerShift(AE2TwoD shift, long item) {
        AE2JNI.AE2TextDocument_getLayerShift(this.swigCPtr, this, AE2TwoD.getCPtr(shift), shift, item);
    }

    public void setBoxTextPosition(AE2TwoD position) {
        AE2JNI.AE2TextDocument_setBoxTextPosition(this.swigCPtr, this, AE2TwoD.getCPtr(position), position);
    }

    /**
     * Like getTextColor, this wraps the address with ownership false and does no zero check.
     * getBoxTextPos calls a different native entry, boxTextPos_get, and returns null for address
     * 0.
     */
    public AE2TwoD getBoxTextPosition() {
        return new AE2TwoD(AE2JNI.AE2TextDocument_getBoxTextPosition(this.swigCPtr, this), false);
    }

    public void setTextSize(float textSize) {
        AE2JNI.AE2TextDocument_setTextSize(this.swigCPtr, this, textSize);
    }

    public float getTextSize() {
        return AE2JNI.AE2TextDocument_getTextSize(this.swigCPtr, this);
    }

    /**
     * Each enable/is pair here calls its own native entry. The setStrokeOverFill/getStrokeOverFill
     * pair further down calls the strokeOverFill_set and _get entries instead, and the two
     * families are not linked in Java.
     */
    public void enableStrokeOverFill(boolean enable) {
        AE2JNI.AE2TextDocument_enableStrokeOverFill(this.swigCPtr, this, enable);
    }

    public boolean isEnableStrokeOverFill() {
        return AE2JNI.AE2TextDocument_isEnableStrokeOverFill(this.swigCPtr, this);
    }

    public void enableApplyLabel(boolean enable) {
        AE2JNI.AE2TextDocument_enableApplyLabel(this.swigCPtr, this, enable);
    }

    public boolean isApplyLabel() {
        return AE2JNI.AE2TextDocument_isApplyLabel(this.swigCPtr, this);
    }

    public void enableApplyShadow(boolean enable) {
        AE2JNI.AE2TextDocument_enableApplyShadow(this.swigCPtr, this, enable);
    }

    public boolean isApplyShadow() {
        return AE2JNI.AE2TextDocument_isApplyShadow(this.swigCPtr, this);
    }

    public void enableAutoCenter(boolean enable) {
        AE2JNI.AE2TextDocument_enableAutoCenter(this.swigCPtr, this, enable);
    }

    public boolean isEnableAutoCenter() {
        return AE2JNI.AE2TextDocument_isEnableAutoCenter(this.swigCPtr, this);
    }

    public void enableBoxText(boolean enable) {
        AE2JNI.AE2TextDocument_enableBoxText(this.swigCPtr, this, enable);
    }

    public boolean isEnableBoxText() {
        return AE2JNI.AE2TextDocument_isEnableBoxText(this.swigCPtr, this);
    }

    public void enableBoxTextAutoSize(boolean enable) {
        AE2JNI.AE2TextDocument_enableBoxTextAutoSize(this.swigCPtr, this, enable);
    }

    /**
     * The extra t in the name matches the native entry AE2TextDocument_isEnableBoxtTextAutoSize,
     * which the call depends on.
     */
    public boolean isEnableBoxtTextAutoSize() {
        return AE2JNI.AE2TextDocument_isEnableBoxtTextAutoSize(this.swigCPtr, this);
    }

    /**
     * Calls the native setSize entry with a flag. The one-argument setSize further down calls
     * size_set instead, so the two overloads may act differently on the native side.
     */
    public void setSize(float textSize, boolean checkOldData) {
        AE2JNI.AE2TextDocument_setSize(this.swigCPtr, this, textSize, checkOldData);
    }

    /**
     * From here on, each pair calls native entries named after a single property with _set and
     * _get, for example text_set and text_get.
     */
    public void setText(String value) {
        AE2JNI.AE2TextDocument_text_set(this.swigCPtr, this, value);
    }

    public String getText() {
        return AE2JNI.AE2TextDocument_text_get(this.swigCPtr, this);
    }

    public void setFontRefId(String value) {
        AE2JNI.AE2TextDocument_fontRefId_set(this.swigCPtr, this, value);
    }

    public String getFontRefId() {
        return AE2JNI.AE2TextDocument_fontRefId_get(this.swigCPtr, this);
    }

    public void setFillRefId(String value) {
        AE2JNI.AE2TextDocument_fillRefId_set(this.swigCPtr, this, value);
    }

    public String getFillRefId() {
        return AE2JNI.AE2TextDocument_fillRefId_get(this.swigCPtr, this);
    }

    public void setImageRefId(String value) {
        AE2JNI.AE2TextDocument_imageRefId_set(this.swigCPtr, this, value);
    }

    public String getImageRefId() {
        return AE2JNI.AE2TextDocument_imageRefId_get(this.swigCPtr, this);
    }

    /**
     * Passes the vector's address (0 for null) and the vector itself. Whether the contents are
     * copied is up to the native side.
     */
    public void setColGradRefId(AE2StringVec value) {
        AE2JNI.AE2TextDocument_colGradRefId_set(this.swigCPtr, this, AE2StringVec.getCPtr(value), value);
    }

    /**
     * A zero address becomes null. Otherwise the result is a non-owning AE2StringVec, marked as
     * not owning the memory it points at.
     */
    public AE2StringVec getColGradRefId() {
        long cPtr = AE2JNI.AE2TextDocument_colGradRefId_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2StringVec(cPtr, false);
    }

    public void setFullFillRefIds(AE2StringVec value) {
        AE2JNI.AE2TextDocument_fullFillRefIds_set(this.swigCPtr, this, AE2StringVec.getCPtr(value), value);
    }

    /**
     * Same null-on-zero and non-owning rule as getColGradRefId.
     */
    public AE2StringVec getFullFillRefIds() {
        long cPtr = AE2JNI.AE2TextDocument_fullFillRefIds_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2StringVec(cPtr, false);
    }

    public void setColor(AE2Color value) {
        AE2JNI.AE2TextDocument_color_set(this.swigCPtr, this, AE2Color.getCPtr(value), value);
    }

    /**
     * Returns null when the native side yields address 0, so callers must check before use. A
     * non-null result is created with ownership false.
     */
    public AE2Color getColor() {
        long cPtr = AE2JNI.AE2TextDocument_color_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2Color(cPtr, false);
    }

    public void setLabelColor(AE2Color value) {
        AE2JNI.AE2TextDocument_labelColor_set(this.swigCPtr, this, AE2Color.getCPtr(value), value);
    }

    /**
     * Same null-on-zero, non-owning pattern as getColor. The labelColor entry is separate from the
     * per-item layer and stroke colour entries above.
     */
    public AE2Color getLabelColor() {
        long cPtr = AE2JNI.AE2TextDocument_labelColor_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2Color(cPtr, false);
    }

    /**
     * This single-argument form calls strokeColor_set, unlike setStrokeColor(AE2Color, long),
     * which calls AE2TextDocument_setStrokeColor with an item.
     */
    public void setStrokeColor(AE2Color value) {
        AE2JNI.AE2TextDocument_strokeColor_set(this.swigCPtr, this, AE2Color.getCPtr(value), value);
    }

    public AE2Color getStrokeColor() {
        long cPtr = AE2JNI.AE2TextDocument_strokeColor_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2Color(cPtr, false);
    }

    public void setShadowColor(AE2Color value) {
        AE2JNI.AE2TextDocument_shadowColor_set(this.swigCPtr, this, AE2Color.getCPtr(value), value);
    }

    /**
     * No-argument counterpart of getShadowColor(AE2Color, long). It returns a new non-owning
     * wrapper, or null for address 0, instead of filling a supplied one.
     */
    public AE2Color getShadowColor() {
        long cPtr = AE2JNI.AE2TextDocument_shadowColor_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2Color(cPtr, false);
    }

    /**
     * Despite the name, this takes and stores a single AE2Color through the shadowColorArray_set
     * entry. Only one address is passed.
     */
    public void setShadowColorArray(AE2Color shadowColorArray) {
        AE2JNI.
                AE2TextDocument_shadowColorArray_set(this.swigCPtr, this, AE2Color.getCPtr(shadowColorArray), shadowColorArray);
    }

    /**
     * Returns one non-owning AE2Color, or null, from shadowColorArray_get, following the same
     * pattern as the other colour getters.
     */
    public AE2Color getShadowColorArray() {
        long cPtr = AE2JNI.AE2TextDocument_shadowColorArray_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2Color(cPtr, false);
    }

    public void setLayerColor(AE2Color value) {
        AE2JNI.AE2TextDocument_layerColor_set(this.swigCPtr, this, AE2Color.getCPtr(value), value);
    }

    public AE2Color getLayerColor() {
        long cPtr = AE2JNI.AE2TextDocument_layerColor_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2Color(cPtr, false);
    }

    public void setStrokeShift(AE2TwoD value) {
        AE2JNI.AE2TextDocument_strokeShift_set(this.swigCPtr, this, AE2TwoD.getCPtr(value), value);
    }

    /**
     * Zero-checked, non-owning wrapper. The per-item getStrokeShift(AE2TwoD, long) uses a
     * different native entry.
     */
    public AE2TwoD getStrokeShift() {
        long cPtr = AE2JNI.AE2TextDocument_strokeShift_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2TwoD(cPtr, false);
    }

    public void setShadowShift(AE2TwoD value) {
        AE2JNI.AE2TextDocument_shadowShift_set(this.swigCPtr, this, AE2TwoD.getCPtr(value), value);
    }

    public AE2TwoD getShadowShift() {
        long cPtr = AE2JNI.AE2TextDocument_shadowShift_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2TwoD(cPtr, false);
    }

    /**
     * As with setShadowColorArray, a single AE2TwoD is passed even though the property name says
     * Array.
     */
    public void setShadowShiftArray(AE2TwoD shadowShiftArray) {
        AE2JNI.AE2TextDocument_shadowShiftArray_set(this.swigCPtr, this, AE2TwoD.getCPtr(shadowShiftArray), shadowShiftArray);
    }

    public AE2TwoD getShadowShiftArray() {
        long cPtr = AE2JNI.AE2TextDocument_shadowShiftArray_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2TwoD(cPtr, false);
    }

    public void setLayerShift(AE2TwoD value) {
        AE2JNI.AE2TextDocument_layerShift_set(this.swigCPtr, this, AE2TwoD.getCPtr(value), value);
    }

    public AE2TwoD getLayerShift() {
        long cPtr = AE2JNI.AE2TextDocument_layerShift_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2TwoD(cPtr, false);
    }

    public void setBoxTextPos(AE2TwoD value) {
        AE2JNI.AE2TextDocument_boxTextPos_set(this.swigCPtr, this, AE2TwoD.getCPtr(value), value);
    }

    /**
     * Shares the wrapper pattern of getBoxTextPosition but calls boxTextPos_get, and this version
     * returns null for address 0.
     */
    public AE2TwoD getBoxTextPos() {
        long cPtr = AE2JNI.AE2TextDocument_boxTextPos_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2TwoD(cPtr, false);
    }

    public void setBoxTextSize(AE2TwoD value) {
        AE2JNI.AE2TextDocument_boxTextSize_set(this.swigCPtr, this, AE2TwoD.getCPtr(value), value);
    }

    public AE2TwoD getBoxTextSize() {
        long cPtr = AE2JNI.AE2TextDocument_boxTextSize_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2TwoD(cPtr, false);
    }

    public void setImageShift(AE2TwoD value) {
        AE2JNI.AE2TextDocument_imageShift_set(this.swigCPtr, this, AE2TwoD.getCPtr(value), value);
    }

    public AE2TwoD getImageShift() {
        long cPtr = AE2JNI.AE2TextDocument_imageShift_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new AE2TwoD(cPtr, false);
    }

    /**
     * Calls size_set directly. setSize(float, boolean) goes through a different native entry.
     */
    public void setSize(float value) {
        AE2JNI.AE2TextDocument_size_set(this.swigCPtr, this, value);
    }

    public float getSize() {
        return AE2JNI.AE2TextDocument_size_get(this.swigCPtr, this);
    }

    /**
     * Hands a Java float array to native code. How many elements it reads, and what happens with
     * null, is decided there.
     */
    public void setStrokeWidth(float[] strokeWidth) {
        AE2JNI.AE2TextDocument_strokeWidth_set(this.swigCPtr, this, strokeWidth);
    }

    /**
     * Returns whatever float array the native entry produces. Changing it afterwards calls no
     * native code, so changes must go back through setStrokeWidth(float[]) to reach the document.
     */
    public float[] getStrokeWidth() {
        return AE2JNI.AE2TextDocument_strokeWidth_get(this.swigCPtr, this);
    }

    public void setShadowBlurness(float shadowBlurness) {
        AE2JNI.AE2TextDocument_shadowBlurness_set(this.swigCPtr, this, shadowBlurness);
    }

    public float getShadowBlurness() {
        return AE2JNI.AE2TextDocument_shadowBlurness_get(this.swigCPtr, this);
    }

    /**
     * This array form is separate from the scalar setShadowBlurness(float) and from the per-item
     * setShadowBlurness(float, long).
     */
    public void setShadowBlurnessArray(float[] shadowBlurnessArray) {
        AE2JNI.AE2TextDocument_shadowBlurnessArray_set(this.swigCPtr, this, shadowBlurnessArray);
    }

    public float[] getShadowBlurnessArray() {
        return AE2JNI.AE2TextDocument_shadowBlurnessArray_get(this.swigCPtr, this);
    }

    public void setLineSpacing(float value) {
        AE2JNI.AE2TextDocument_lineSpacing_set(this.swigCPtr, this, value);
    }

    public float getLineSpacing() {
        return AE2JNI.AE2TextDocument_lineSpacing_get(this.swigCPtr, this);
    }

    public void setLetterSpacing(float value) {
        AE2JNI.AE2TextDocument_letterSpacing_set(this.swigCPtr, this, value);
    }

    public float getLetterSpacing() {
        return AE2JNI.AE2TextDocument_letterSpacing_get(this.swigCPtr, this);
    }

    public void setRange(float range) {
        AE2JNI.AE2TextDocument_range_set(this.swigCPtr, this, range);
    }

    public float getRange() {
        return AE2JNI.AE2TextDocument_range_get(this.swigCPtr, this);
    }

    public void setItalicsDegree(float value) {
        AE2JNI.AE2TextDocument_italicsDegree_set(this.swigCPtr, this, value);
    }

    public float getItalicsDegree() {
        return AE2JNI.AE2TextDocument_italicsDegree_get(this.swigCPtr, this);
    }

    /**
     * The count is stored as given, with no range check in Java.
     */
    public void setStrokeNum(int value) {
        AE2JNI.AE2TextDocument_strokeNum_set(this.swigCPtr, this, value);
    }

    public int getStrokeNum() {
        return AE2JNI.AE2TextDocument_strokeNum_get(this.swigCPtr, this);
    }

    public void setLayerNum(int value) {
        AE2JNI.AE2TextDocument_layerNum_set(this.swigCPtr, this, value);
    }

    public int getLayerNum() {
        return AE2JNI.AE2TextDocument_layerNum_get(this.swigCPtr, this);
    }

    public void setShadowNum(int shadowNum) {
        AE2JNI.AE2TextDocument_shadowNum_set(this.swigCPtr, this, shadowNum);
    }

    public int getShadowNum() {
        return AE2JNI.AE2TextDocument_shadowNum_get(this.swigCPtr, this);
    }

    public void setImageColNum(int value) {
        AE2JNI.AE2TextDocument_imageColNum_set(this.swigCPtr, this, value);
    }

    public int getImageColNum() {
        return AE2JNI.AE2TextDocument_imageColNum_get(this.swigCPtr, this);
    }

    public void setImageRowNum(int value) {
        AE2JNI.AE2TextDocument_imageRowNum_set(this.swigCPtr, this, value);
    }

    public int getImageRowNum() {
        return AE2JNI.AE2TextDocument_imageRowNum_get(this.swigCPtr, this);
    }

    public void setStrokeOverFill(boolean value) {
        AE2JNI.AE2TextDocument_strokeOverFill_set(this.swigCPtr, this, value);
    }

    public boolean getStrokeOverFill() {
        return AE2JNI.AE2TextDocument_strokeOverFill_get(this.swigCPtr, this);
    }

    public void setApplyLabel(boolean value) {
        AE2JNI.AE2TextDocument_applyLabel_set(this.swigCPtr, this, value);
    }

    public boolean getApplyLabel() {
        return AE2JNI.AE2TextDocument_applyLabel_get(this.swigCPtr, this);
    }

    public void setApplyShadow(boolean applyShadow) {
        AE2JNI.AE2TextDocument_applyShadow_set(this.swigCPtr, this, applyShadow);
    }

    public boolean getApplyShadow() {
        return AE2JNI.AE2TextDocument_applyShadow_get(this.swigCPtr, this);
    }

    public void setAutoCenter(boolean value) {
        AE2JNI.AE2TextDocument_autoCenter_set(this.swigCPtr, this, value);
    }

    public boolean getAutoCenter() {
        return AE2JNI.AE2TextDocument_autoCenter_get(this.swigCPtr, this);
    }

    public void setBoxText(boolean boxText) {
        AE2JNI.AE2TextDocument_boxText_set(this.swigCPtr, this, boxText);
    }

    public boolean getBoxText() {
        return AE2JNI.AE2TextDocument_boxText_get(this.swigCPtr, this);
    }

    public void setBoxTextAutoSize(boolean boxTextAutoSize) {
        AE2JNI.AE2TextDocument_boxTextAutoSize_set(this.swigCPtr, this, boxTextAutoSize);
    }

    public boolean getBoxTextAutoSize() {
        return AE2JNI.AE2TextDocument_boxTextAutoSize_get(this.swigCPtr, this);
    }

    public void setAutoSize(boolean autoSize) {
        AE2JNI.AE2TextDocument_autoSize_set(this.swigCPtr, this, autoSize);
    }

    public boolean getAutoSize() {
        return AE2JNI.AE2TextDocument_autoSize_get(this.swigCPtr, this);
    }

    public void setImageFront(boolean value) {
        AE2JNI.AE2TextDocument_imageFront_set(this.swigCPtr, this, value);
    }

    public boolean getImageFront() {
        return AE2JNI.AE2TextDocument_imageFront_get(this.swigCPtr, this);
    }

    /**
     * Sends the constant's swigValue as an int. A null value throws NullPointerException before
     * the native call is reached.
     */
    public void setJustification(AE2DocJustification value) {
        AE2JNI.AE2TextDocument_justification_set(this.swigCPtr, this, value.swigValue());
    }

    /**
     * Converts the stored int back to a constant through swigToEnum. How values with no matching
     * constant are handled depends on that method.
     */
    public AE2DocJustification getJustification() {
        return AE2DocJustification.swigToEnum(AE2JNI.AE2TextDocument_justification_get(this.swigCPtr, this));
    }
}
