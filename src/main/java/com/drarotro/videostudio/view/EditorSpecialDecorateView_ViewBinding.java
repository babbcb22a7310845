/*
 * ButterKnife binding for EditorSpecialDecorateView. The constructor finds each required child of
 * source by id and writes it straight into the target's package-private fields, and unbind clears
 * them again. The img view also gets a click listener that forwards to onViewClicked. It is kept
 * in imgView so unbind can detach that listener.
 */
package com.drarotro.videostudio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class EditorSpecialDecorateView_ViewBinding implements Unbinder {
    private EditorSpecialDecorateView target;

    private View imgView;

    public EditorSpecialDecorateView_ViewBinding(EditorSpecialDecorateView target, View source) {
        this.target = target;

        View imgClick;
        // findRequiredView fails with an error naming this field and method if the id is not found
        // under source. castView then requires the view to be an ImageView.
        target.img = Utils.castView(imgClick = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'"), R.id.img, "field 'img'", ImageView.class);
        this.imgView = imgClick;
        // A debounced listener ignores further clicks until it re-enables itself after handling
        // one, so rapid taps call onViewClicked once.
        imgClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.layoutBlock = Utils.findRequiredViewAsType(source, R.id.layout_block, "field 'layoutBlock'", RelativeLayout.class);
        target.viewBlockBg = Utils.findRequiredView(source, R.id.view_block_bg, "field 'viewBlockBg'");
        target.viewBlockContent = Utils.findRequiredView(source, R.id.view_block_content, "field 'viewBlockContent'");
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TailorMoveButton2.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TailorMoveButton2.class);
        target.layoutBlockBg = Utils.findRequiredViewAsType(source, R.id.layout_block_bg, "field 'layoutBlockBg'", LinearLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
        target.layoutBlock02Bg = Utils.findRequiredView(source, R.id.layout_block_02_bg, "field 'layoutBlock02Bg'");
        target.layoutBlock02 = Utils.findRequiredViewAsType(source, R.id.layout_block_02, "field 'layoutBlock02'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EditorSpecialDecorateView target = this.target;
        // A second unbind throws rather than clearing twice. Nulling target first leaves the
        // binding holding no reference to the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.layoutBlock = null;
        target.viewBlockBg = null;
        target.viewBlockContent = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.layoutBlockBg = null;
        target.layoutContent = null;
        target.viewCover = null;
        target.layoutBlock02Bg = null;
        target.layoutBlock02 = null;

        // Removing the listener stops the img view from keeping the target reachable through its
        // click handler.
        this.imgView.setOnClickListener(null);
        this.imgView = null;
    }
}
