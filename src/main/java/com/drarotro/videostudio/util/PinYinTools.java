package com.drarotro.videostudio.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Chinese text to pinyin (pinyin4j), for the English form of place names in typesets. */
public class PinYinTools {

    public enum Type {
        /** Each syllable capitalised: "北京" gives "BeiJing" with separator "". */
        FIRSTUPPER
    }

    private static final PinYinTools INSTANCE = new PinYinTools();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinYinTools() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinYinTools getInstance() {
        return INSTANCE;
    }

    /**
     * Each Chinese character becomes its (first) pinyin reading, the syllables joined by
     * separator; other characters are kept as they are.
     */
    public String toPinYin(String str, String separator, Type type) throws BadHanyuPinyinOutputFormatCombination {
        StringBuilder out = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (readings == null || readings.length == 0) {
                out.append(c);
                continue;
            }
            String syllable = readings[0];
            if (type == Type.FIRSTUPPER && !syllable.isEmpty()) {
                syllable = Character.toUpperCase(syllable.charAt(0)) + syllable.substring(1);
            }
            if (out.length() > 0) {
                out.append(separator);
            }
            out.append(syllable);
        }
        return out.toString();
    }
}
