/*
 * Loads the stored value of the chosen toning adjustment into the color adjust fragment's control.
 * When applyToAll is set, values come from the shared entry under key "0"; otherwise they come
 * from the entry for the current clip's chunk id. A missing entry falls back to a fresh
 * ToningItemBean.
 */
package com.drarotro.videostudio.ui.editor.callback;

import com.drarotro.videostudio.bean.ToningItemBean;
import com.drarotro.videostudio.fragment.ToningFragment;
import com.drarotro.videostudio.ui.editor.EditorActivity;

public class ToningSelectListener implements ToningFragment.ToningChangeListener {
    private EditorActivity activity;

    public ToningSelectListener(EditorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onToningSelected(int index, String toningName) {
        activity.adjustColorFragment.adjustType = index;
        // -1 only records the type and leaves the displayed value as it is.
        if (index != -1) {
            ToningItemBean toningItem;
            if (activity.adjustColorFragment.applyToAll) {
                toningItem = activity.toningItems.get("0");
            } else {
                toningItem = activity.toningItems.get(activity.timeline.getChunk(activity.currentClipIndex).getChunkId());
            }
            // With no saved entry, the control shows the bean's default values.
            if (toningItem == null) {
                toningItem = new ToningItemBean();
            }
            int value = 0;
            // Types 1 to 6 each read their own field, and any other index shows 0.
            switch (activity.adjustColorFragment.adjustType) {
                case 1:
                    value = toningItem.getLightValue();
                    break;
                case 2:
                    value = toningItem.getContrastValue();
                    break;
                case 3:
                    value = toningItem.getSaturationValue();
                    break;
                case 4:
                    value = toningItem.getHighlightValue();
                    break;
                case 5:
                    value = toningItem.getShadowValue();
                    break;
                case 6:
                    value = toningItem.getColorTemperatureValue();
                    break;
            }
            activity.adjustColorFragment.setToningValue(value);
        }
    }
}
