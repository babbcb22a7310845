package com.kwai.library.widget.popup.dialog.decorator;

import com.kwai.library.widget.popup.dialog.PopupDialog;

/**
 * @brief Interface that handle the display and layout of the content, title etc. of a PopupDialog
 */
public interface DialogDecorator {
    /**
     * Apply some specific modification to the content, title etc. of the dialog
     *
     * @see DialogContentDecorator
     * @see TitlePaddingDecorator
     * @param dialog 目标 Dialog
     */
    void decorate(PopupDialog dialog);
}
