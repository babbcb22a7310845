/*
 * Binds each EditorMenuItem's bar view into a CoverView row of one shared width. The row is
 * scrolled to the cover layer's current offset. Tapping a bar makes its item the selected typeset
 * and opens the menu that the item's tag calls for. setItemWidth changes the width of every row
 * and rebinds them all.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotro.R;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.BaseBarView;
import com.drarotro.videostudio.view.CoverView;

import java.util.Map;

public class DecorateRecycleViewAdapter extends BaseQuickAdapter {

    EditorActivity editor;
    int width;

    public DecorateRecycleViewAdapter(EditorActivity editor, int width) {
        super(R.layout.item_decorate);
        this.editor = editor;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (EditorMenuItem) item);
    }

    protected void bindItem(BaseViewHolder helper, EditorMenuItem item) {
        // Holders are never recycled, so each row keeps the bar view it was given.
        helper.setIsRecyclable(false);
        CoverView frameLayout = (CoverView) helper.itemView;
        frameLayout.setWidth(width);
        // The row is a lane scrolled with the strip (EditorDragListener), so its bar stands where its block stands.
        frameLayout.scrollTo(editor.layoutCover.getScrollX(), 0);
        View barView = item.getBarView().getContentView();
        // A bar is inserted only while the row holds a single child; it is first detached by
        // removing index 0 of its old parent, where a previous bind placed it.
        if (frameLayout.getChildCount() == 1) {
            ViewGroup parent = (ViewGroup) barView.getParent();
            if (parent != null) {
                parent.removeViewAt(0);
            }
            frameLayout.addView(barView, 0);
        }
        ViewUtils.setLeftMargin(barView, item.getBarView().originalLeftMargin);
        item.getBarView().setListener(new BaseBarView.BarActionListener() {
            @Override
            public void onAction() {
                applySelection(item);
            }
        });
    }

    private void applySelection(EditorMenuItem item) {
        String tag = item.getTitle();
        // Tapping the bar that is already selected does nothing.
        if (TextUtils.equals(editor.typesetManager.selectedTag, tag)) return;
        editor.typesetManager.getSelectionOrFirst(false);
        // decorateRefreshEnabled stays false for the whole selection and cover refresh, and is set
        // back to true at the end.
        editor.decorateRefreshEnabled = false;
        editor.typesetManager.selectTypeset(tag, false);
        editor.typesetManager.selectedTag = tag;
        String info = item.getTag();
        // Tags 0, 2, 6 and 7 open the bottom menu, with the second flag set for 2 and 6 and the
        // third for 7; any other tag opens showMenuForType with 2 for tag 5 and 0 otherwise.
        boolean hasChild = info.equals("0") || info.equals("2") || info.equals("6") || info.equals("7");
        if (hasChild) {
            editor.typesetManager.showBottomMenu(true,info.equals("2") || info.equals("6"), info.equals("7"));
        } else {
            editor.typesetManager.showMenuForType(true, info.equals("5")? 2:0);
        }
        editor.typesetManager.showMenuFor(tag);
        // Every bar's cover is refreshed, so the bar that was selected before updates as well.
        for (Map.Entry<String, BaseBarView> stickerMap : editor.typesetManager.viewsByTag.entrySet()) {
            BaseBarView barView = stickerMap.getValue();
            barView.refreshCover();
        }
        editor.decorateRefreshEnabled = true;
    }

    public void setItemWidth(int itemWidth) {
        this.width = itemWidth;
        this.notifyDataSetChanged();
    }

}
