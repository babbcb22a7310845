package com.kwai.bigshot.videoeditor.text.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The texts typed into the text panels, kept per typeset tag and shared by the panels. The text
 * and decoration panels empty it each time they are shown again.
 */
public class TextEditCache {
    private static final TextEditCache INSTANCE = new TextEditCache();

    private final Map<String, String> texts = new HashMap<>();

    public static TextEditCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        texts.clear();
    }

    /** The decoration panel's name for clear. */
    public void reset() {
        clear();
    }
}
