package com.drarotro.view.autolinklibrary;

/**
 * Told which link of which mode was clicked; the text is the link without its # or @.
 */
public interface OnAutoLinkClickListener {
    void onAutoLinkClick(AutoLinkMode mode, String text);
}
