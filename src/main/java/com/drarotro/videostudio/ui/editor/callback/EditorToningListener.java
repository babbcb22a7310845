/*
 * Fills the adjust slider when a toning option is picked. The index goes to the presenter's shared
 * state. For any index other than -1, the current value for the presenter's adjust type is read
 * from a ToningItemBean and passed to the view model. That bean is stored under key "0" when the
 * presenter applies to all clips, and under the selected clip's chunk id otherwise.
 */
package com.drarotro.videostudio.ui.editor.callback;

import com.kwai.bigshot.videoeditor.presenter.adjustColor.AdjustColorDialogPresenter;
import com.drarotro.videostudio.bean.ToningItemBean;
import com.drarotro.videostudio.fragment.ToningFragment;
import com.drarotro.videostudio.ui.editor.EditorActivity;

public class EditorToningListener implements ToningFragment.ToningChangeListener {

    private EditorActivity editor;
    private AdjustColorDialogPresenter presenter;

    public EditorToningListener(EditorActivity editor, AdjustColorDialogPresenter presenter) {
        this.editor = editor;
        this.presenter = presenter;
    }

    @Override
    public void onToningSelected(int index, String id) {
        AdjustColorDialogPresenter.Companion.setCurrentIndex(index);
        if (index != -1) {
            ToningItemBean valueItem = presenter.getAllMode() ? editor.toningItems.get("0") : editor.toningItems.get(editor.timeline.getChunk(editor.selectedIndex).getChunkId());

            // When nothing is stored yet, a fresh bean supplies the values.
            if (valueItem == null) {
                valueItem = new ToningItemBean();
            }
            int value = 0;
            // Types 1 to 6 each pick one stored value; any other type leaves value at 0.
            switch (AdjustColorDialogPresenter.Companion.getAdjustType()) {
                case 1:
                    value = valueItem.getLightValue();
                    break;
                case 2:
                    value = valueItem.getContrastValue();
                    break;
                case 3:
                    value = valueItem.getSaturationValue();
                    break;
                case 4:
                    value = valueItem.getHighlightValue();
                    break;
                case 5:
                    value = valueItem.getShadowValue();
                    break;
                case 6:
                    value = valueItem.getColorTemperatureValue();
                    break;
            }
            editor.getEditorViewModel().setAdjustValue(value);
        }
    }
}
