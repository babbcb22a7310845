/*
 * Holds one timeline element of a parsed layout: its ids, type code, timing and trim durations,
 * on-screen transform, and the raw layout JSON pieces (fonts, geometry strings, image and text
 * entries). Geometry is kept as the bracketed strings it arrives in. The get methods that return
 * arrays parse those strings on every call, while the methods ending in 1 return the raw text.
 * Timing fields depend on each other: audioDuartion caps the end trim, and for type codes "5", "8"
 * and "9" it replaces the stored keep time with the audio length left after both trims. type must
 * be set before any type check or getKeepTime, and instances sort by startTime.
 */
package com.drarotro.videostudio.bean;

import android.text.TextUtils;

import com.kwai.bigshot.model.FontInfo;
import com.kwai.bigshot.model.LayoutInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排版数据解析后的数据模型
 */
public class TypesetResolveBean implements Serializable, Comparable<TypesetResolveBean> {
    private long id;//素材id
    private long assetId;//模板id
    private float startTime;//开始显示时间
    private float keepTime=0;//开始显示时间过多久后开始录制
    //排版类型0视频素材，1视频贴片，2文字，3：png图片，4：声音，5：音频，6：贴纸，7：专场标题，8：专场音频(遮罩)，9：Buffer类型的视频贴片
    private String type;
    private String name;
    private String resourceUrl;
    private boolean isSelect;//是否选中状态
    private boolean isLocal;//是否本地数据(0代表自己增加，1代表系统的)
    private boolean isVni;//私有数据
    private LayoutInfo typesetBean;//排版类型数据
    private String coverUrl;
    private Object tag;//自定义数据，便于扩展
    private float typesetDisplayDuartion;//显示时间多久(现在用于同步系统的音频的开始时间)
    private float videoTime;//视频时长(因为要重新赋值用于显示，所以要存一份)
    private float startTailorDuartion=0;//开始遮罩时长
    private float endTailorDuartion=0;//结束遮罩时长
    private float endChunkScale;
    private float chunkScale;
    private String endInsertChunkId;
    private String insertChunkId;
    private double originalDuration;
    private double endOriginalDuration;
    /**
     * Zero, the default, turns off the cap in setEndTailorDuartion; for the audio-related type
     * codes it also drives getKeepTime.
     */
    private float audioDuartion=0;//音频时间

    private String path;
    private float xxx=0;//偏移位置X
    private float yyy=0;//偏移位置Y
    private float rrr=0;//绕中心点旋转角度
    private float centerX=0;//中心x坐标
    private float centerY=0;//中心y坐标
    private float ChangeRatio=1;//等比变化倍率

    //json数据
    private List<FontInfo> fonts;
    /**
     * Raw bounds text as received; getBounds parses it anew on each call, so it must keep the
     * nested-brace shape that method expects.
     */
    private String bounds;
    /**
     * Raw center text such as "[x,y]", parsed by getCenter on each call.
     */
    private String center;
    private List<ImagesBean> images;
    private List<TextsBean> texts;


    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public double getEndOriginalDuration() {
        return endOriginalDuration;
    }

    public void setEndOriginalDuration(double orginalDuration) {
        this.endOriginalDuration = orginalDuration;
    }

    public double getOriginalDuration() {
        return originalDuration;
    }

    public void setOriginalDuration(double orginalDuration) {
        this.originalDuration = orginalDuration;
    }

    public float getEndChunkScale() {
        return endChunkScale;
    }

    public void setEndChunkScale(float endChunkScale) {
        this.endChunkScale = endChunkScale;
    }

    public String getEndInsertChunkId() {
        return endInsertChunkId;
    }

    public void setEndInsertChunkId(String endInsertChunkId) {
        this.endInsertChunkId = endInsertChunkId;
    }

    public float getChunkScale() {
        return chunkScale;
    }

    public void setChunkScale(float chunkScale) {
        this.chunkScale = chunkScale;
    }

    public String getInsertChunkId() {
        return insertChunkId;
    }

    public void setInsertChunkId(String insertChunkId) {
        this.insertChunkId = insertChunkId;
    }

    public boolean isVni() {
        return isVni;
    }

    public void setVni(boolean vni) {
        isVni = vni;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public float getTypesetDisplayDuartion() {
        return typesetDisplayDuartion;
    }

    public void setTypesetDisplayDuartion(float typesetDisplayDuartion) {
        this.typesetDisplayDuartion = typesetDisplayDuartion;
    }

    public LayoutInfo getTypesetBean() {
        return typesetBean;
    }

    public void setTypesetBean(LayoutInfo typesetBean) {
        this.typesetBean = typesetBean;
    }

    public float getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(float videoTime) {
        this.videoTime = videoTime;
    }

    public float getStartTailorDuartion() {
        return startTailorDuartion;
    }

    public void setStartTailorDuartion(float startTailorDuartion) {
        this.startTailorDuartion = startTailorDuartion;
    }

    public float getEndTailorDuartion() {
        return endTailorDuartion;
    }

    /**
     * Caps the end trim so that the start and end trims together never exceed audioDuartion, but
     * only when audioDuartion is positive. Set audioDuartion and startTailorDuartion first,
     * because the check reads their current values. Example: audio 10, start 4 and a requested end
     * of 8 give 10 - 4 - 8 = -2, so the end trim becomes 6.
     */
    public void setEndTailorDuartion(float endTailorDuartion) {
        // 遮罩总时长不能超过音频时长
        if (audioDuartion > 0) {
            if (audioDuartion - startTailorDuartion - endTailorDuartion < 0) {
                this.endTailorDuartion = audioDuartion - startTailorDuartion;
                return;
            }
        }
        this.endTailorDuartion = endTailorDuartion;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    /**
     * For type codes "5", "8" and "9" the stored keepTime is ignored and the audio left after both
     * trims is returned, e.g. audio 10, start trim 4 and end trim 6 give 0. Other types return the
     * stored value. Throws NullPointerException if type was never set.
     */
    public float getKeepTime() {
        if (type.equals("5") || type.equals("8") || type.equals("9")) {
            return audioDuartion - startTailorDuartion - endTailorDuartion;
        }
        return keepTime;
    }

    /**
     * Negative input is stored as 0; this clamp covers only the stored value, not the derived
     * result for the audio-related types.
     */
    public void setKeepTime(float keepTime) {
        if (keepTime < 0) {
            this.keepTime = 0;
        } else {
            this.keepTime = keepTime;
        }
    }

    public String getType() {
        return type;
    }

    /**
     * type must be non-null; the check compares against exact literal codes, so " 6" or "06" would
     * not match.
     */
    public boolean isStickerType() {
        return type.equals("6");
    }

    public boolean isTextType() {
        return type.equals("2");
    }

    public boolean isVideoType() {
        return type.equals("0");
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getChangeRatio() {
        return ChangeRatio;
    }

    public void setChangeRatio(float changeRatio) {
        ChangeRatio = changeRatio;
    }

    public float getAudioDuartion() {
        return audioDuartion;
    }

    public void setAudioDuartion(float audioDuartion) {
        this.audioDuartion = audioDuartion;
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
     * Splits on commas and cuts fixed bracket widths: two leading characters from the first and
     * third pieces, one trailing character from the second, and two from the fourth. For example
     * "{{100, 50}, {10, 20}}" becomes "{{100", " 50}", " {10", " 20}}" and yields [100, 50, 10,
     * 20]. The third piece loses two characters, so a space must follow its comma. Any other shape
     * throws an index or number-format exception.
     */
    public double[] getBounds() {
        double[] doubles=new double[4];
        String[] strs=bounds.split(",");
        String width=strs[0].substring(2,strs[0].length()).trim();
        String height=strs[1].substring(0,strs[1].length()-1).trim();
        String left=strs[2].substring(2,strs[2].length()).trim();
        String top=strs[3].substring(0,strs[3].length()-2).trim();
        doubles[0]=Double.parseDouble(width);
        doubles[1]=Double.parseDouble(height);
        doubles[2]=Double.parseDouble(left);
        doubles[3]=Double.parseDouble(top);
        return doubles;
    }

    /**
     * Returns the bounds text unparsed, unlike getBounds, which converts it.
     */
    public String getBounds1() {
        return bounds;
    }

    public void setBounds(String bounds) {
        this.bounds = bounds;
    }

    /**
     * Expects "[x,y]": drops the first character of the first piece and the last character of the
     * second, then trims, so "[314.02, 728.035]" yields [314.02, 728.035]; a null center throws
     * NullPointerException.
     */
    public double[] getCenter() {
        double[] doubles=new double[2];
        String[] strs=center.split(",");
        String centerX=strs[0].substring(1,strs[0].length()).trim();
        String centerY=strs[1].substring(0,strs[1].length()-1).trim();
        doubles[0]=Double.parseDouble(centerX);
        doubles[1]=Double.parseDouble(centerY);
        return doubles;
    }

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
     * One image slot from the layout JSON, with a name, a lock flag, and bounds and center strings
     * parsed the same way as in the outer class.
     */
    public static class ImagesBean implements Serializable {
        /**
         * lock : 0
         * name : backIcon
         * center : [100,100]
         */

        private String lock="0";
        private String name;
        private String bounds;
        private String center;//[100,100]

        /**
         * Same fixed-width parsing as the outer getBounds: "{{100, 50}, {10, 20}}" gives [100, 50,
         * 10, 20].
         */
        public double[] getBounds() {
            double[] doubles = new double[4];
            String[] strs = bounds.split(",");
            String width = strs[0].substring(2, strs[0].length()).trim();
            String height = strs[1].substring(0, strs[1].length() - 1).trim();
            String left = strs[2].substring(2, strs[2].length()).trim();
            String top = strs[3].substring(0, strs[3].length() - 2).trim();
            doubles[0] = Double.parseDouble(width);
            doubles[1] = Double.parseDouble(height);
            doubles[2] = Double.parseDouble(left);
            doubles[3] = Double.parseDouble(top);
            return doubles;
        }

        public String getBounds1() {
            return bounds;
        }

        public void setBounds(String bounds) {
            this.bounds = bounds;
        }

        /**
         * Strips the surrounding brackets from two comma-separated numbers, so "[100,100]" gives
         * [100.0, 100.0].
         */
        public double[] getCenter() {//[100,100]
            double[] doubles = new double[2];
            String[] strs = center.split(",");
            String centerX = strs[0].substring(1, strs[0].length()).trim();
            String centerY = strs[1].substring(0, strs[1].length() - 1).trim();
            doubles[0] = Double.parseDouble(centerX);
            doubles[1] = Double.parseDouble(centerY);
            return doubles;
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
         * Parses on every read; unset means "0", while text such as "1.0" throws
         * NumberFormatException.
         */
        public int getLock() {
            return Integer.parseInt(lock);
        }

        public void setLock(String lock) {
            this.lock = lock;
        }
    }

    /**
     * One text slot from the layout JSON; attributes stay as strings, and the getters convert
     * geometry, colour, type options and lock on demand. currentText holds the user's edit, and
     * setting it leaves defaultText unchanged.
     */
    public static class TextsBean implements Serializable {
        /**
         * lineHeight : 54
         * alignment : 0 // 水平对齐（取值请参照NSTextAlignment） 数
         * pointSize : 36 // 字体大小 数
         * bounds : // 文字的frame 当前字符串 X(字符串距离屏幕左侧的距离),y(字符串距离屏幕顶点的距离),w(字符串所占的宽度),h(字符串所占的高度)
         * verticalAlignment : 1 // 垂直对齐（取值请参照VerticalAlignment） 数
         * center : [314.02,728.035] // 文字的中心点 数组 数组:X(字符串中心点距离屏幕左侧的距离),y(字符串中心点距离屏幕顶点的距离)
         * textColor : 1,1,1,1 // 文字颜色（格式：rgba） 字符串
         * lock : 1 // 是否是固定的文本（0-否，1-是，默认为0，为1时不可编辑，轮播时，固定的内容不会变化） 数
         * kern : 1.2
         * type : default // 水平对齐(leading一行显示不下直接裁切，其他尝试换行，center水平居中，justified：默认左右对齐，trailing（右边裁切，默认）) 字符串
         * rotation : 0
         * fontName : Futura-Medium // 字体名称 字符
         * defaultText : 默认文字 // 默认文字,可能为空,中文，空格，半角标点，这三种字符将被过滤为空格，其他字符过滤掉
         * flipHorizontal : 0 // 水平翻转 数
         * flipVertical : 0 // 垂直翻转 数
         */

        private String lineHeight;
        private String alignment; // 水平对齐（取值请参照NSTextAlignment） 数
        private String pointSize; // 字体大小 数
        private String bounds; // 文字的frame 当前字符串 X(字符串距离屏幕左侧的距离),y(字符串距离屏幕顶点的距离),w(字符串所占的宽度),h(字符串所占的高度)
        private String verticalAlignment; // 垂直对齐（取值请参照VerticalAlignment） 数
        private String center; // 文字的中心点 数组 数组:X(字符串中心点距离屏幕左侧的距离),y(字符串中心点距离屏幕顶点的距离)
        private String textColor; // 文字颜色（格式：rgba） 字符串
        private String lock="0"; // 是否是固定的文本（0-否，1-是，默认为0，为1时不可编辑，轮播时，固定的内容不会变化） 数
        private String kern="0"; // 字间距
        private String type; // 宽度类型(default一行显示不下直接裁切，truncating尝试换行，trailing：右裁切（默认）) 跟android相反，android的default是自动换行，auto是一行显示不完就缩放字体大小 字符串
        private String rotation;
        private String fontName; // 字体名称 字符
        private String defaultText; // 默认文字,可能为空,中文，空格，半角标点，这三种字符将被过滤为空格，其他字符过滤掉
        private String flipHorizontal; // 水平翻转 数
        private String flipVertical; // 垂直翻转 数

        private String currentText; // 用户自己编辑的内容

        /**
         * When alignment is null or empty, writes "0.0" into the field before returning it, so
         * later reads see that value as if it had been set.
         */
        public String getAlignment() {
            if (TextUtils.isEmpty(alignment)) {
                this.alignment="0.0";
            }
            return alignment;
        }

        public void setAlignment(String alignment) {
            this.alignment = alignment;
        }

        /**
         * Same fixed bracket widths as the outer getBounds; the four numbers land in indices 0 to
         * 3 in string order.
         */
        public double[] getBounds() {
            double[] doubles = new double[4];
            String[] strs = bounds.split(",");
            String width = strs[0].substring(2, strs[0].length()).trim();
            String height = strs[1].substring(0, strs[1].length() - 1).trim();
            String left = strs[2].substring(2, strs[2].length()).trim();
            String top = strs[3].substring(0, strs[3].length() - 2).trim();
            doubles[0] = Double.parseDouble(width);
            doubles[1] = Double.parseDouble(height);
            doubles[2] = Double.parseDouble(left);
            doubles[3] = Double.parseDouble(top);
            return doubles;
        }

        public String getBounds1() {
            return bounds;
        }

        public void setBounds(String bounds) {
            this.bounds = bounds;
        }

        /**
         * Same "[x,y]" parsing as the outer getCenter.
         */
        public double[] getCenter() {
            double[] doubles = new double[2];
            String[] strs = center.split(",");
            String centerX = strs[0].substring(1, strs[0].length()).trim();
            String centerY = strs[1].substring(0, strs[1].length() - 1).trim();
            doubles[0] = Double.parseDouble(centerX);
            doubles[1] = Double.parseDouble(centerY);
            return doubles;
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
         * Splits type on ";" and skips blank segments. A segment without "=" goes under the key
         * "type", a key=value segment goes under its key, and a segment with two or more "=" is
         * dropped. Example: "size=40;truncating" gives {size=40, type=truncating}. Segments are
         * stored untrimmed, so "a; b" keeps " b"; "x=" splits to one piece and is stored whole
         * under "type"; a later duplicate key overwrites an earlier one.
         */
        public Map<String,String> getType() {
            Map<String,String> map=new HashMap<>();
            String[] strs = type.split(";");//支持size=40;truncating
            for (String str:strs){
                if (!TextUtils.isEmpty(str.trim())){
                    String[] keyValue = str.split("=");
                    if (keyValue.length==1){
                        map.put("type",str);
                    }else if (keyValue.length==2){
                        map.put(keyValue[0],keyValue[1]);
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
         * Same lazy default as getAlignment: an empty value is replaced by "0.0" in the field
         * itself.
         */
        public String getVerticalAlignment() {
            if (TextUtils.isEmpty(verticalAlignment)) {
                this.verticalAlignment="0.0";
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
         * Scales each comma-separated component from 0..1 to 0..255 and truncates, so "1,1,1,1"
         * gives four 255s and 0.5 gives 127. Fewer than four components leave the rest at 0, and
         * more than four throw ArrayIndexOutOfBoundsException. Null or empty returns opaque white.
         */
        public int[] getTextColor() {
            int[] color=new int[4];
            if (!TextUtils.isEmpty(textColor)) {
                String[] split = textColor.split(",");
                for (int i = 0; i < split.length; i++) {
                    color[i] = (int) (Double.parseDouble(split[i]) * 255);
                }
                return color;
            }
            return new int[]{255,255,255,255};//如果为空，置为白色
        }

        public String getTextColor1() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        /**
         * Parsed on each read like ImagesBean.getLock, with "0" when unset.
         */
        public int getLock() {
            return Integer.parseInt(lock);
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public String getCurrentText() {
            return currentText;
        }

        public void setCurrentText(String currentText) {
            this.currentText = currentText;
        }
    }

    /**
     * Ascending by startTime using only the sign of the float difference; equal start times, or a
     * NaN difference, compare as 0.
     */
    @Override
    public int compareTo(TypesetResolveBean typesetResolveBean) {
        float value = startTime - typesetResolveBean.getStartTime();
        if (value < 0) {
            return -1;
        } else if (value > 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
