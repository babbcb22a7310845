/*
 * Holder for a placement model's view; it overrides the attach and recycle hooks to do nothing, so
 * no lifecycle ever starts or stops.
 */
package com.kwai.modules.middleware.adapter;

import android.view.View;

public class PlacementViewHolder extends BaseAdapter.ItemViewHolder {

  @Override
  public void onRecycle() {
    // just for PlacementView.
  }

  @Override
  public void onAttach() {
    // just for PlacementView.
  }

  public PlacementViewHolder(View itemView) {
    super(itemView);
  }

  public static PlacementViewHolder create(View view) {
    return new PlacementViewHolder(view);
  }
}
