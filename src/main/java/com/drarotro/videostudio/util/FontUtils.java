/*
 * Finds font files on disk and reads their names. One method stores every file in the font
 * material directory, with its path and normalized name, into preferences as JSON. Another maps
 * names to paths for the font files in a given folder and gives each face of a collection file its
 * own "#index" path. Name reading parses the stream with FontParser and normalizes the result.
 */
package com.drarotro.videostudio.util;

import android.content.Context;

import com.kwai.bigshot.utils.PathUtil;
import com.drarotro.utils.PrefsUtils;
import com.kwai.bigshot.model.FontInfo;
import com.drarotro.videostudio.util.font.FontParser;
import com.drarotro.videostudio.util.font.TtcParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontUtils {
    public static void saveFontList(Context context) {
        File file = new File(PathUtil.INSTANCE.getFontMaterialDir());
        List<FontInfo> fontBeans = new ArrayList<>();
        // When the directory is missing or unreadable, listFiles returns null; the loop then runs
        // over an empty array and an empty list is stored.
        for (File file1 : file.listFiles() != null ? file.listFiles() : new File[0]) {
            FontInfo fontBean = new FontInfo();
            try {
                fontBean.setPath(file1.getAbsolutePath());
                // If reading the name throws, the entry is still added with its path but no name.
                fontBean.setFontName(readFontNameFromPath(fontBean.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            fontBeans.add(fontBean);
        }
        String jsonString = GsonUtils.listToJson(fontBeans);
        // The whole list is stored under the "fonts" key and replaces what was saved before.
        PrefsUtils.putValue(context, "fonts", jsonString);
    }

    public static Map<String,String> scanFontFiles(String folderPath) {
        Map<String,String> fonts = new HashMap<>();
        File folder = new File(folderPath);
        if (folder.isDirectory()) {
            for (File file : folder.listFiles()) {
                // Only files whose names start with "font" are considered; the extension checks
                // accept only all-lowercase or all-uppercase forms, so ".Ttf" is skipped.
                if (file.getName().startsWith("font")) {
                    if (file.getName().endsWith(".ttf") || file.getName().endsWith(".TTF") || file.getName().endsWith(".otf") || file.getName().endsWith(".OTF")) {
                        try {
                            fonts.put(readFontName(file), folderPath + File.separator + file.getName());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (file.getName().endsWith(".ttc") || file.getName().endsWith(".TTC")) {
                        List<String> results = TtcParser.parseFontNames(file);
                        for (int i=0;i<results.size();i++) {
                            // Each face of a collection maps to the file path plus "#" and its
                            // index, e.g. the second face of font.ttc maps to ".../font.ttc#1".
                            // When two names are equal, the file listed later overwrites the
                            // earlier one.
                            fonts.put(results.get(i), folderPath + File.separator + file.getName() + "#" + i);
                        }
                    }
                }
            }
        }

        return fonts;
    }

    public static String readFontName(File fontFile) throws IOException {
        InputStream inputStream = new FileInputStream(fontFile.getAbsoluteFile());
        try {
            FontInfo font = FontParser.parse(inputStream);
            return normalizeFontName(font.getFontName());
        } finally {
            inputStream.close();
        }
    }

    public static String readFontNameFromPath(String path) throws IOException {
        File fontFile = new File(path);
        try (InputStream inputStream = new FileInputStream(fontFile.getAbsoluteFile())) {
            FontInfo font = FontParser.parse(inputStream);
            return normalizeFontName(font.getFontName());
        }
    }

    public static String normalizeFontName(String name) {
        // Removes every space, plus and minus sign, then lowercases, e.g. "Noto Sans-Bold" becomes
        // "notosansbold".
        return name.replaceAll("[ +]|[-+]", "").toLowerCase();
    }

}
