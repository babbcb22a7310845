/*
 * A runtime exception whose message gets a suffix with ExtraInfoProvider's extra information
 * whenever that information is non-empty. The cause-only constructor starts from an empty message,
 * so its message is either that suffix alone or empty.
 */
package com.kuaishou.krn.exception;

import android.text.TextUtils;

import com.kuaishou.krn.context.ExtraInfoProvider;

public class KrnException extends RuntimeException {
    public KrnException(String message) {
        super(attachExtraInfo(message));
    }

    public KrnException(String message, Throwable cause) {
        super(attachExtraInfo(message), cause);
    }

    public KrnException(Throwable cause) {
        this("", cause);
    }

    private static String attachExtraInfo(String orgMsg) {
        String extra = ExtraInfoProvider.getExtraInfo();
        if (!TextUtils.isEmpty(extra)) {
            return orgMsg + " ##### KRN异常了，额外附加信息：" + extra;
        }
        return orgMsg;
    }

}
