package com.drarotro.videostudio.util;

import android.content.Context;
import android.text.TextUtils;

import com.drarotro.model.ScriptJsonBean;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.view.TypesetTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * The typeset manager's helpers for a text typeset: its plist read into a bean, a script module's
 * saved state put back on the bean, and the text a text view shows.
 */
public class TypesetUtils {

    /** File name tokens of the canvas ratios, by canvasRatioType (16:9, 4:3, 1:1, 3:4, 9:16, 6:7, 4:5, 21:9). */
    private static final String[] RATIO_TOKENS = {"16x9", "4x3", "1x1", "3x4", "9x16", "6x7", "4x5", "21x9"};

    /**
     * Reads the typeset folder's plist (the one named for the canvas ratio, else the first) into a
     * bean, through PlistParser's JSON. A folder with no plist, or one that can't be read, throws.
     */
    public static TypesetResolveBean parseTypeset(String path, int canvasRatioType, Context context) throws Exception {
        File[] plists = new File(path).listFiles((dir, name) -> name.endsWith(".plist"));
        if (plists == null || plists.length == 0) {
            throw new IllegalArgumentException("no typeset plist in " + path);
        }
        File plist = plists[0];
        if (canvasRatioType >= 0 && canvasRatioType < RATIO_TOKENS.length) {
            for (File file : plists) {
                if (file.getName().contains(RATIO_TOKENS[canvasRatioType])) {
                    plist = file;
                    break;
                }
            }
        }
        PlistParser parser = new PlistParser();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try (InputStream in = new FileInputStream(plist)) {
            factory.newSAXParser().parse(in, parser);
        }
        TypesetResolveBean bean = GsonUtils.fromJson2(parser.getJson(), TypesetResolveBean.class);
        bean.setPath(path);
        return bean;
    }

    /**
     * Puts a script module's saved text model back on the typeset: its bounds, centre, scale,
     * rotation (radians in the script, degrees on the bean) and the texts the user typed, by index.
     */
    public static void applyModule(TypesetResolveBean bean, ScriptJsonBean.ModulesBean modulesBean) {
        ScriptJsonBean.ModulesBean.TextModelBean model = modulesBean.getTextModel();
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getBounds())) {
            bean.setBounds(model.getBounds());
        }
        if (!TextUtils.isEmpty(model.getCenter())) {
            bean.setCenter(model.getCenter());
        }
        if (model.getScale() > 0) {
            bean.setChangeRatio(model.getScale());
        }
        bean.setRrr((float) (model.getRotation() * 180 / Math.PI));
        if (model.getTexts() != null && bean.getTexts() != null) {
            for (int i = 0; i < model.getTexts().size() && i < bean.getTexts().size(); i++) {
                String text = model.getTexts().get(i).getCurrentText();
                if (!TextUtils.isEmpty(text)) {
                    bean.getTexts().get(i).setCurrentText(text);
                }
            }
        }
    }

    /**
     * The text a typeset text view shows: what the user typed, else the default text. With
     * trimNewline, one trailing newline (the plist's line wrap) is dropped.
     */
    public static String getDisplayText(Context context, TypesetResolveBean.TextsBean textsBean, TypesetTextView textView,
                                        boolean trimNewline) {
        String text = TextUtils.isEmpty(textsBean.getCurrentText()) ? textsBean.getDefaultText() : textsBean.getCurrentText();
        if (text == null) {
            return "";
        }
        if (trimNewline && text.endsWith("\n")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }
}
