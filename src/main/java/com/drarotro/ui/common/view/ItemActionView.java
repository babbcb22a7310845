/*
 * Callback that gets the item id and its row view after a successful action.
 */
package com.drarotro.ui.common.view;

import android.view.View;

public interface ItemActionView {

    void onActionSuccess(String id, View view);
}
