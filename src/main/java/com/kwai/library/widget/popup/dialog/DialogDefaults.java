/*
 * Prepares a dialog builder with the standard setup: a title-padding decorator, then a content
 * decorator, both run in that order after the dialog binds its views, plus a view creator that
 * inflates dialog_layout_simple.
 */
package com.kwai.library.widget.popup.dialog;

import com.kwai.library.widget.popup.R;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.decorator.DialogContentDecorator;
import com.kwai.library.widget.popup.dialog.decorator.TitlePaddingDecorator;

public class DialogDefaults {

  public static <T extends PopupDialog.Builder> T applyDefaults(T builder) {
    // The builder is changed in place and returned cast to the caller's builder type, so calls can
    // keep chaining.
    return (T) builder
            .addContentItem(new TitlePaddingDecorator())
            .addContentItem(new DialogContentDecorator())
            .setViewCreator(new PopupInterface.LayoutViewCreator(R.layout.dialog_layout_simple));
  }

}
