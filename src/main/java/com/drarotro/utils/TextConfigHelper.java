package com.drarotro.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.kwai.bigshot.newmine.msg.VniOfficialConfigInfo;

import java.util.List;

/**
 * Applies an official message's configs to its text: each config's keyword becomes a link to its url. Without
 * configs the text is left as it is.
 */
public final class TextConfigHelper {
    private TextConfigHelper() {
    }

    public static void applyConfigs(TextView textView, String content, List<VniOfficialConfigInfo> configs,
            Context context) {
        if (textView == null || TextUtils.isEmpty(content) || configs == null || configs.isEmpty()) {
            return;
        }
        String html = TextUtils.htmlEncode(content);
        for (VniOfficialConfigInfo config : configs) {
            if (!TextUtils.isEmpty(config.getKeyword())) {
                html = html.replace(TextUtils.htmlEncode(config.getKeyword()), config.getLink());
            }
        }
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
