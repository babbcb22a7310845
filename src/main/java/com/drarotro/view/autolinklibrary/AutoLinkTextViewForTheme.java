/*
 * Puts a clickable span on every match of each chosen mode's pattern, so the text is drawn in that
 * mode's colour and a tap reports the mode and the matched value to the listener. setText does all
 * the work: with no modes it passes the text through, otherwise it builds a SpannableString, adds
 * the spans and installs LinkMovementMethod so taps reach them. The span colours come from colorOf
 * when the spans are drawn.
 */
package com.drarotro.view.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that makes the text of its modes (hashtags, mentions, urls) clickable, in the mode's colour, and
 * tells the listener which one was clicked. The modes and colours apply to the next setText.
 */
public class AutoLinkTextViewForTheme extends AutoLinkTextView {
    /**
     * This starts empty, so setText passes text through unchanged until setAutoLinkMode is called.
     */
    private AutoLinkMode[] modes = new AutoLinkMode[0];
    private int hashtagModeColor = Color.BLUE;
    private int mentionModeColor = Color.BLUE;
    private int urlModeColor = Color.BLUE;
    private OnAutoLinkClickListener listener;

    public AutoLinkTextViewForTheme(Context context) {
        super(context);
    }

    public AutoLinkTextViewForTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoLinkMode(AutoLinkMode... modes) {
        this.modes = modes;
        // Clears the WEB_URLS mask set in the parent's constructor, so the platform's own URL
        // linking does not act alongside these spans.
        setAutoLinkMask(0);
    }

    public void setHashtagModeColor(int color) {
        hashtagModeColor = color;
    }

    public void setMentionModeColor(int color) {
        mentionModeColor = color;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void setAutoLinkOnClickListener(OnAutoLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null varargs array, as from setAutoLinkMode((AutoLinkMode[]) null), also falls back to
        // plain text.
        if (text == null || modes == null || modes.length == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Modes are applied in the order given; if matches of two modes overlap, for example "#a"
        // inside a URL, both spans stay on the shared characters.
        for (AutoLinkMode mode : modes) {
            Matcher matcher = Pattern.compile(mode.getPattern()).matcher(text);
            while (matcher.find()) {
                String found = matcher.group();
                // Hashtag and mention values drop their first character, so "#cats" is reported as
                // "cats"; URL matches are reported whole.
                String value = mode == AutoLinkMode.MODE_URL ? found : found.substring(1);
                spannable.setSpan(new ModeSpan(mode, value), matcher.start(), matcher.end(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
        // After the text is spannable, so the movement method does not set the text again.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Any mode other than hashtag or mention, which here is only MODE_URL, gets the URL colour.
     */
    private int colorOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return hashtagModeColor;
            case MODE_MENTION:
                return mentionModeColor;
            default:
                return urlModeColor;
        }
    }

    private class ModeSpan extends ClickableSpan {
        private final AutoLinkMode mode;
        private final String value;

        ModeSpan(AutoLinkMode mode, String value) {
            this.mode = mode;
            this.value = value;
        }

        @Override
        public void onClick(View widget) {
            // The listener is read at click time, so a listener set after setText still receives
            // clicks.
            if (listener != null) {
                listener.onAutoLinkClick(mode, value);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(colorOf(mode));
            // Links are marked by colour only, with no underline.
            ds.setUnderlineText(false);
        }
    }
}
