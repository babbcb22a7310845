package com.drarotro.view.autolinklibrary;

/**
 * The kinds of text an AutoLinkTextViewForTheme makes clickable: #hashtags, @mentions and web urls.
 */
public enum AutoLinkMode {
    MODE_HASHTAG("#[^\\s#@]+"),
    MODE_MENTION("@[^\\s#@]+"),
    MODE_URL("(https?://|www\\.)\\S+");

    private final String pattern;

    AutoLinkMode(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
