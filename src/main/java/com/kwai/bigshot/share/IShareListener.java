/*
 * Callback contract that reports whether a share succeeded, failed or was cancelled.
 */
package com.kwai.bigshot.share;

import java.io.Serializable;

public interface IShareListener extends Serializable {
    void onSuccess();

    void onFail();

    void onCancel();
}
