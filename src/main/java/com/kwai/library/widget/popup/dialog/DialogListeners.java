/*
 * Callback interfaces that PopupDialog invokes for button clicks, the selected list index, entered
 * text, and the sorted list of chosen positions.
 */
package com.kwai.library.widget.popup.dialog;

import android.view.View;

import java.util.List;

public final class DialogListeners {

  public interface ButtonClickListener {
    void onClick(PopupDialog dialog, View button);
  }

  public interface ItemClickListener {
    /**
     * PopupDialog calls this on a positive click with a null itemView and the builder's
     * selectedIndex, which is -1 when nothing was selected.
     */
    void onItemClick(PopupDialog dialog, View itemView, int position);
  }

  public interface InputCallback {
    void onInput(PopupDialog dialog, View v, CharSequence input);
  }

  public interface MultiChoiceListener {
    void onMultiChoice(PopupDialog dialog, List<Integer> positions);
  }
}
