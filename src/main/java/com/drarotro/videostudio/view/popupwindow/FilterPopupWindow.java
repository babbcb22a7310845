/*
 * A popup holding a close image and a RecyclerView. FilterPopupWindow_ViewBinding fills both
 * fields and routes clicks on the close image to onViewClicked, which dismisses the popup.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;

public class FilterPopupWindow extends PopupWindow {
    @BindView(R.id.img_hide)
    ImageView imgHide;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @OnClick(R.id.img_hide)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Holds a row's rounded image, text and root layout; these fields stay null until a
     * FilterPopupWindow$MyViewHolder_ViewBinding is built for the item view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        RoundedImageView img;
        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.root)
        LinearLayout root;

        protected MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
