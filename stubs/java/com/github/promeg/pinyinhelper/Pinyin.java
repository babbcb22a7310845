// Stand-in for TinyPinyin (com.github.promeg:tinypinyin, JCenter only; no registry serves it): Pinyin.toPinyin
// for one character, as the area-code picker sorts by it. A Chinese character becomes its pinyin in capitals
// without tones (through the platform's ICU Han-Latin transliterator); any other character is returned as is.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

public final class Pinyin {

    private static Transliterator transliterator;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == 0x3007;
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        synchronized (Pinyin.class) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
            }
            return transliterator.transliterate(String.valueOf(c)).trim();
        }
    }
}
