/*
 * Keeps the base adapter's divider defaults but reports every divider as hidden, so the decoration
 * draws no dividers at all.
 */
package com.kwai.modules.middleware.adapter.header;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyDividerHeaderAdapter extends BaseListHeaderAdapter {
  public EmptyDividerHeaderAdapter(RecyclerView.Adapter wrappedAdapter) {
    super(wrappedAdapter);
  }

  @Override
  public boolean shouldHideDivider(int oldPosition, RecyclerView parent) {
    return true;
  }
}
