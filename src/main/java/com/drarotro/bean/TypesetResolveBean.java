/*
 * Describes one typeset item: its start, keep and display times, tailor offsets, a layout
 * reference, fonts, and lists of image and text slots. Geometry arrives as strings, and getBounds
 * and getCenter parse that text into double arrays again on every call. getBounds1 and getCenter1
 * return the stored text instead. The nested ImagesBean and TextsBean repeat the same parsing, and
 * TextsBean also decodes its type and color strings. compareTo orders items by startTime, so
 * sorting a list of them gives start order.
 */
package com.drarotro.bean;

import android.text.TextUtils;

import com.drarotro.videostudio.bean.LayoutsBean;
import com.kwai.bigshot.model.FontInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypesetResolveBean implements Serializable, Comparable<TypesetResolveBean>{

    private List<TextsBean> texts;
    private List<ImagesBean> images;

    private List<FontInfo> fonts;
    /**
     * An opaque value attached by the caller; nothing in this class reads it except getTag.
     */
    private Object tag;

    private float videoTime;

    public float getTypesetDisplayDuartion() {
        return typesetDisplayDuartion;
    }

    public void setTypesetDisplayDuartion(float typesetDisplayDuartion) {
        this.typesetDisplayDuartion = typesetDisplayDuartion;
    }

    private float typesetDisplayDuartion;

    public LayoutsBean getTypesetBean() {
        return typesetBean;
    }

    public void setTypesetBean(LayoutsBean typesetBean) {
        this.typesetBean = typesetBean;
    }

    private LayoutsBean typesetBean;

    public float getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(float videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * Stored and returned only; no method here combines these offsets with startTime, keepTime or
     * videoTime.
     */
    private float startTailorDuartion;
    private float endTailorDuartion;

    public float getStartTailorDuartion() {
        return startTailorDuartion;
    }

    public void setStartTailorDuartion(float startTailorDuartion) {
        this.startTailorDuartion = startTailorDuartion;
    }

    public float getEndTailorDuartion() {
        return endTailorDuartion;
    }

    public void setEndTailorDuartion(float endTailorDuartion) {
        this.endTailorDuartion = endTailorDuartion;
    }

    private String id;
    private float startTime;
    private float keepTime;
    private String type;
    /**
     * Starts false on every new instance, and only setSelect changes it.
     */
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public float getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(float keepTime) {
        this.keepTime = keepTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 改变比例
     */
    private float ChangeRatio = 1.0f;
    /**
     * 图片边界
     */
    private String bounds;
    /**
     * 中心点
     */
    private String center;

    /**
     * These five floats start at zero and are plain stored values, independent of the bounds and
     * center strings. setCenter does not update centerX or centerY, and setting those does not
     * update the center string.
     */
    private float xxx = 0.0f;
    private float yyy = 0.0f;
    private float rrr = 0.0f;

    private float centerX = 0.0f;
    private float centerY = 0.0f;

    public float getChangeRatio() {
        return ChangeRatio;
    }

    public void setChangeRatio(float changeRatio) {
        ChangeRatio = changeRatio;
    }

    public float getXxx() {
        return xxx;
    }

    public void setXxx(float xxx) {
        this.xxx = xxx;
    }

    public float getYyy() {
        return yyy;
    }

    public void setYyy(float yyy) {
        this.yyy = yyy;
    }

    public float getRrr() {
        return rrr;
    }

    public void setRrr(float rrr) {
        this.rrr = rrr;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public List<FontInfo> getFonts() {
        return fonts;
    }

    public void setFonts(List<FontInfo> fonts) {
        this.fonts = fonts;
    }

    /**
     * Parses bounds text shaped like {{10, 20}, {300, 400}}. Splitting on commas gives "{{10", "
     * 20}", " {300" and " 400}}". The steps below drop the first two characters, the last one, the
     * first two and the last two, and then trim, leaving 10, 20, 300 and 400. Nothing is cached.
     */
    public double[] getBounds() {
        double[] ints = new double[4];
        String s = bounds;
        // Nothing here is caught. A null bounds string throws NullPointerException at the split,
        // fewer than four pieces throw ArrayIndexOutOfBoundsException, and leftover non-numeric
        // text throws NumberFormatException when parsed.
        String[] ss = s.split(",");
        String int1 = ss[0].substring(2, ss[0].length()).trim();
        String int2 = ss[1].substring(0, ss[1].length() - 1).trim();
        // The third piece must carry exactly two characters before its number, as in " {300". A
        // piece written as "{300" would be cut to "00".
        String int3 = ss[2].substring(2, ss[2].length()).trim();
        String int4 = ss[3].substring(0, ss[3].length() - 2).trim();

        ints[0] = Double.parseDouble(int1);
        ints[1] = Double.parseDouble(int2);
        ints[2] = Double.parseDouble(int3);
        ints[3] = Double.parseDouble(int4);
        return ints;
    }

    /**
     * Returns the bounds text exactly as set, possibly null, with no parsing and so no parse
     * exceptions.
     */
    public String getBounds1() {
        return bounds;
    }

    public void setBounds(String bounds) {
        this.bounds = bounds;
    }

    /**
     * Parses center text shaped like {5, 6}. The pieces "{5" and " 6}" lose their first and last
     * character respectively and are trimmed, giving [5.0, 6.0]. Null or malformed text throws the
     * same exceptions as getBounds.
     */
    public double[] getCenter() {
        double[] ints = new double[2];
        String s = center;
        String[] ss = s.split(",");
        String int1 = ss[0].substring(1, ss[0].length()).trim();
        String int2 = ss[1].substring(0, ss[1].length() - 1).trim();

        ints[0] = Double.parseDouble(int1);
        ints[1] = Double.parseDouble(int2);
        return ints;
    }

    /**
     * Returns the center text as set, without parsing.
     */
    public String getCenter1() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }



    public List<TextsBean> getTexts() {
        return texts;
    }

    public void setTexts(List<TextsBean> texts) {
        this.texts = texts;
    }

    /**
     * Orders by startTime ascending and ignores every other field, so two items with the same
     * start compare as 0 even when they differ otherwise.
     */
    @Override
    public int compareTo(TypesetResolveBean oth) {
        // Returns the sign of the float difference rather than casting it to int, since a cast
        // would turn a gap such as 0.3 into 0. A NaN difference fails both tests and yields 0.
        float diff = startTime-oth.getStartTime();
        if (diff<0) return -1;
        else if(diff > 0 ) return 1;
        else return 0;
    }

    /**
     * One image slot: a name, bounds and center strings parsed the same way as in the outer class,
     * and a lock flag kept as text.
     */
    public static class ImagesBean implements Serializable{

        private String name;

        private String bounds;
        private String center;

        /**
         * Same parse, format and exceptions as the outer getBounds; for example {{0, 0}, {50, 80}}
         * gives [0, 0, 50, 80].
         */
        public double[] getBounds() {
            double[] ints = new double[4];
            String s = bounds;
            String[] ss = s.split(",");
            String int1 = ss[0].substring(2, ss[0].length()).trim();
            String int2 = ss[1].substring(0, ss[1].length() - 1).trim();
            String int3 = ss[2].substring(2, ss[2].length()).trim();
            String int4 = ss[3].substring(0, ss[3].length() - 2).trim();

            ints[0] = Double.parseDouble(int1);
            ints[1] = Double.parseDouble(int2);
            ints[2] = Double.parseDouble(int3);
            ints[3] = Double.parseDouble(int4);
            return ints;
        }

        public String getBounds1() {
            return bounds;
        }

        public void setBounds(String bounds) {
            this.bounds = bounds;
        }

        /**
         * Same two-number parse and exceptions as the outer getCenter.
         */
        public double[] getCenter() {
            double[] ints = new double[2];
            String s = center;
            String[] ss = s.split(",");
            String int1 = ss[0].substring(1, ss[0].length()).trim();
            String int2 = ss[1].substring(0, ss[1].length() - 1).trim();

            ints[0] = Double.parseDouble(int1);
            ints[1] = Double.parseDouble(int2);
            return ints;
        }

        public String getCenter1() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Defaults to "0". getLock parses it on each call, so a null or non-integer value passed
         * to setLock throws NumberFormatException only when it is read.
         */
        private String lock = "0";

        public int getLock() {
            return Integer.parseInt(lock);
        }

        public void setLock(String lock) {
            this.lock = lock;
        }
    }

    /**
     * One text slot whose attributes are all kept as the strings received. Only bounds, center,
     * type, text color and lock have parsing getters, and the *1 variants return the raw text.
     */
    public static class TextsBean implements Serializable {
        private String alignment;
        private String bounds;
        private String center;
        private String defaultText;
        private String flipHorizontal;
        private String flipVertical;
        private String fontName;
        private String lineHeight;
        private String pointSize;
        private String rotation;
        private String type;
        private String verticalAlignment;
        /**
         * kern and lock start as "0"; the other attributes start null.
         */
        private String kern = "0";
        private String textColor;
        private String currentText;

        /**
         * Replaces a null or empty alignment with "0.0" and writes it back to the field, so the
         * substitution persists for later reads and for serialization.
         */
        public String getAlignment() {
            if (TextUtils.isEmpty(alignment)){
                alignment = "0.0";
            }
            return alignment;
        }

        public void setAlignment(String alignment) {
            this.alignment = alignment;
        }

        /**
         * Same parse, format and exceptions as the outer getBounds.
         */
        public double[] getBounds() {
            double[] ints = new double[4];
            String s = bounds;
            String[] ss = s.split(",");
            String int1 = ss[0].substring(2, ss[0].length()).trim();
            String int2 = ss[1].substring(0, ss[1].length() - 1).trim();
            String int3 = ss[2].substring(2, ss[2].length()).trim();
            String int4 = ss[3].substring(0, ss[3].length() - 2).trim();

            ints[0] = Double.parseDouble(int1);
            ints[1] = Double.parseDouble(int2);
            ints[2] = Double.parseDouble(int3);
            ints[3] = Double.parseDouble(int4);
            return ints;
        }

        public String getBounds1() {
            return bounds;
        }

        public void setBounds(String bounds) {
            this.bounds = bounds;
        }

        /**
         * Same two-number parse and exceptions as the outer getCenter.
         */
        public double[] getCenter() {
            double[] ints = new double[2];
            String s = center;
            String[] ss = s.split(",");
            String int1 = ss[0].substring(1, ss[0].length()).trim();
            String int2 = ss[1].substring(0, ss[1].length() - 1).trim();

            ints[0] = Double.parseDouble(int1);
            ints[1] = Double.parseDouble(int2);
            return ints;
        }

        public String getCenter1() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public String getDefaultText() {
            return defaultText;
        }

        public void setDefaultText(String defaultText) {
            this.defaultText = defaultText;
        }

        public String getFlipHorizontal() {
            return flipHorizontal;
        }

        public void setFlipHorizontal(String flipHorizontal) {
            this.flipHorizontal = flipHorizontal;
        }

        public String getFlipVertical() {
            return flipVertical;
        }

        public void setFlipVertical(String flipVertical) {
            this.flipVertical = flipVertical;
        }

        public String getFontName() {
            return fontName;
        }

        public void setFontName(String fontName) {
            this.fontName = fontName;
        }

        public String getLineHeight() {
            return lineHeight;
        }

        public void setLineHeight(String lineHeight) {
            this.lineHeight = lineHeight;
        }

        public String getPointSize() {
            return pointSize;
        }

        public void setPointSize(String pointSize) {
            this.pointSize = pointSize;
        }

        public String getRotation() {
            return rotation;
        }

        public void setRotation(String rotation) {
            this.rotation = rotation;
        }

        /**
         * Decodes the type text as semicolon-separated parts. A part with no '=' goes under the
         * key "type", a key=value part goes under its key, and a part with two or more '=' is
         * dropped. For example, "title; size=12;a=b=c" gives type -> "title" and " size" -> "12".
         * Parts and keys are tested only for blankness and are not trimmed. "size=" splits into
         * one piece, so the whole "size=" lands under "type". A later part with the same key
         * overwrites an earlier one, and a null type throws NullPointerException.
         */
        public Map<String,String> getType() {
            Map<String, String> map = new HashMap<>();
            String[] split = type.split(";");
            for (String s : split) {
                if (!TextUtils.isEmpty(s.trim())) {
                    String[] keyValue = s.split("=");
                    if (keyValue.length == 1) {
                        map.put("type", s);
                    }else if (keyValue.length == 2) {
                        map.put(keyValue[0], keyValue[1]);
                    }
                }
            }
            return map;
        }

        public String getType1() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Uses the same write-back default of "0.0" as getAlignment.
         */
        public String getVerticalAlignment() {
            if (TextUtils.isEmpty(verticalAlignment)){
                verticalAlignment = "0.0";
            }
            return verticalAlignment;
        }

        public void setVerticalAlignment(String verticalAlignment) {
            this.verticalAlignment = verticalAlignment;
        }

        public String getKern() {
            return kern;
        }

        public void setKern(String kern) {
            this.kern = kern;
        }

        /**
         * Turns comma-separated fractions into integers from 0 to 255 by multiplying by 255 and
         * truncating. For example, "1,0.5,0,1" gives [255, 127, 0, 255], since 127.5 truncates to
         * 127. A null or empty string yields 255 in all four slots.
         */
        public int[] getTextColor() {

            int[] ints = new int[4];
            if (!TextUtils.isEmpty(textColor)) {
                String s = textColor;
                String[] ss = s.split(",");

                // With fewer than four parts, the remaining slots stay 0. More than four parts
                // throw ArrayIndexOutOfBoundsException, and a non-numeric part throws
                // NumberFormatException.
                for (int i = 0; i < ss.length; i++) {
                    ints[i] = (int) (Double.parseDouble(ss[i]) * 255);
                }
            }else {
                ints = new int[]{255, 255, 255, 255};
            }
            return ints;
        }

        public String getTextColor1() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getCurrentText() {
            return currentText;
        }

        public void setCurrentText(String currentText) {
            this.currentText = currentText;
        }

        /**
         * Uses the same "0" default and read-time parsing as the lock in ImagesBean.
         */
        private String lock = "0";

        public int getLock() {
            return Integer.parseInt(lock);
        }

        public void setLock(String lock) {
            this.lock = lock;
        }
    }
}
