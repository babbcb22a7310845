/*
 * Shows emoji tags inside text as animated spans on a TextView. Each substring matching
 * EmojiManager's pattern is looked up as a tag. Known tags get an AnimatedEmojiSpan over an
 * AnimatedFrameDrawable built from the emoji's asset path, and unknown ones stay as plain text.
 * Each drawable's frame callback invalidates the target view so the animation repaints.
 */
package com.drarotro.utils.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotro.utils.animation.AnimatedEmojiSpan;
import com.drarotro.utils.animation.AnimatedFrameDrawable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextHelper {

    private static Pattern linkPattern = Pattern.compile("<a.*?>.*?</a>");

    public static void setEmojiText(Context context, View view, String text, int emotionCount) {
        // 0.8 is the default scale of an emoji relative to its image's intrinsic size.
        setEmojiText(context, view, text, emotionCount, 0.8f);
    }

    private static void setTextToView(View view, SpannableString spannableString) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(spannableString);
        } else if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setText(spannableString);
        }
    }

    public static void setEmojiText(Context context, View view, String text, int emotionCount, float emojiScale) {
        // The view must be a TextView or a subclass such as EditText; any other view throws
        // ClassCastException here.
        TextView textView = (TextView) view;
        SpannableString spannableString = buildSpannable(context, text, emojiScale, emotionCount, textView);

        setTextToView(textView, spannableString);
    }

    private static SpannableString buildSpannable(Context context, String text, float emojiScale, int emotionCount, TextView textView) {
        // Null or empty text becomes an empty span with no matches.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        SpannableString span = new SpannableString(text);
        Matcher matcher = EmojiManager.getPattern().matcher(text);
        // For example, "hi[smile]" matches at start 2 and end 9, and faceName is "[smile]".
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String faceName = text.substring(start, end);
            Drawable drawable = loadDrawable(context, faceName, emojiScale);
            EmojiManager.openEmojiStream(context, faceName);
            // An unknown tag gives null here, so getEmojiPath, which throws for unknown tags, is
            // never reached with one. The drawable is only tested for null; the span draws from
            // AnimatedFrameDrawable.
            if (drawable != null) {
                AnimatedEmojiSpan emojiSpan = new AnimatedEmojiSpan(new AnimatedFrameDrawable(context, EmojiManager.getEmojiPath(faceName), emojiScale,
                    new AnimatedFrameDrawable.FrameListener() {
                        @Override
                        public void onFrameAdvanced() {
                            // postInvalidate may be called from any thread, so the frame callback
                            // need not run on the UI thread.
                            textView.postInvalidate();
                        }
                    }));
                // Exclusive at both ends, so text typed at either edge is not taken into the span.
                span.setSpan(emojiSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    private static Drawable loadDrawable(Context context, String faceName, float emojiScale) {
        Drawable drawable = EmojiManager.getDrawableByTag(context, faceName);
        if (drawable != null) {
            // For example, a 40 by 40 image at scale 0.8 gets bounds of 32 by 32.
            drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * emojiScale),
                    (int)(drawable.getIntrinsicHeight() * emojiScale));
        }
        return drawable;
    }
}
