/*
 * Connects DecorateView's annotated fields to views found by id under the source view and wires
 * the icon's click to onViewClicked; unbind undoes both. It must run before the target's view
 * fields are used, and unbind may be called only once.
 */
package com.drarotro.videostudio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class DecorateView_ViewBinding implements Unbinder {
    private DecorateView target;

    private View imgView;

    public DecorateView_ViewBinding(DecorateView target, View source) {
        this.target = target;

        // Each lookup fails with an error quoting these description strings when the id is missing
        // or the view has the wrong type.
        View view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        imgView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one's frame
        // has passed, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.layoutBlock = Utils.findRequiredViewAsType(source, R.id.layout_block, "field 'layoutBlock'", RelativeLayout.class);
        target.viewBlockBg = Utils.findRequiredView(source, R.id.view_block_bg, "field 'viewBlockBg'");
        target.viewBlockContent = Utils.findRequiredView(source, R.id.view_block_content, "field 'viewBlockContent'");
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    }

    /**
     * A second call throws because target is already null; clearing the fields and the click
     * listener removes every reference between the binding and the views.
     */
    @Override
    public void unbind() {
        DecorateView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.img = null;
        target.layoutBlock = null;
        target.viewBlockBg = null;
        target.viewBlockContent = null;
        target.layoutContent = null;
        target.viewCover = null;
        target.imgCover = null;

        imgView.setOnClickListener(null);
        imgView = null;
    }
}
