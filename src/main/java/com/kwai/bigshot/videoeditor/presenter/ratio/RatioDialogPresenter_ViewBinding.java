/*
 * Binds the ratio dialog layout to a RatioDialogPresenter. For each of nine options, from
 * layout_9_to_16 through layout_21_to_9 plus origin_layout, it does three things: stores the
 * container as a LinearLayout, attaches a debounced click listener that forwards to onViewClicked,
 * and stores a separate shape view. It then binds the close and confirm images, eight text labels
 * and one image. The binding keeps its own reference to each clickable container so that unbind
 * can remove the listeners after nulling every presenter field.
 */
package com.kwai.bigshot.videoeditor.presenter.ratio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class RatioDialogPresenter_ViewBinding implements Unbinder {
    private RatioDialogPresenter target;

    /**
     * This is one kept reference per clickable option. Each is the same object stored in the
     * matching content or originLayout field of the presenter, and unbind uses these copies to
     * detach listeners.
     */
    private View view9To16;

    private View view16To9;

    private View viewOrigin;

    private View view1To1;

    private View view3To4;

    private View view4To3;

    private View view6To7;

    private View view4To5;

    private View view21To9;

    public RatioDialogPresenter_ViewBinding(final RatioDialogPresenter target, View source) {
        this.target = target;

        // view is reused for every clickable option. It is found once as a required View, cast for
        // the presenter field, and kept for unbind, so one lookup serves the field, the listener
        // and the cleanup.
        View view;
        // The description names both the field and the method. If the id is missing, ButterKnife's
        // exception message reports both bindings.
        view = Utils.findRequiredView(source, R.id.layout_9_to_16, "field 'content9To16' and method 'onViewClicked'");
        // castView checks that the view already found is a LinearLayout. A layout using another
        // view type fails here during binding rather than at first use.
        target.content9To16 = Utils.castView(view, R.id.layout_9_to_16, "field 'content9To16'", LinearLayout.class);
        view9To16 = view;
        // Each option gets its own anonymous listener, but all nine call the same onViewClicked
        // with the clicked container.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Shape views are bound as plain View, with no type check and no listener. Only their
        // containers respond to clicks.
        target.shape9To16 = Utils.findRequiredView(source, R.id.layout_9_to_16_shape, "field 'shape9To16'");
        view = Utils.findRequiredView(source, R.id.layout_16_to_9, "field 'content16To9' and method 'onViewClicked'");
        target.content16To9 = Utils.castView(view, R.id.layout_16_to_9, "field 'content16To9'", LinearLayout.class);
        view16To9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shape16To9 = Utils.findRequiredView(source, R.id.layout_16_to_9_shape, "field 'shape16To9'");
        // The origin option follows the same pattern, but its fields are named originLayout and
        // originShape instead of the contentXToY and shapeXToY form.
        view = Utils.findRequiredView(source, R.id.origin_layout, "field 'originLayout' and method 'onViewClicked'");
        target.originLayout = Utils.castView(view, R.id.origin_layout, "field 'originLayout'", LinearLayout.class);
        viewOrigin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // originShape pairs with originLayout the same way each shapeXToY pairs with its
        // contentXToY.
        target.originShape = Utils.findRequiredView(source, R.id.origin_layout_shape, "field 'originShape'");
        view = Utils.findRequiredView(source, R.id.layout_1_to_1, "field 'content1To1' and method 'onViewClicked'");
        target.content1To1 = Utils.castView(view, R.id.layout_1_to_1, "field 'content1To1'", LinearLayout.class);
        view1To1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shape1To1 = Utils.findRequiredView(source, R.id.layout_1_to_1_shape, "field 'shape1To1'");
        view = Utils.findRequiredView(source, R.id.layout_3_to_4, "field 'content3To4' and method 'onViewClicked'");
        target.content3To4 = Utils.castView(view, R.id.layout_3_to_4, "field 'content3To4'", LinearLayout.class);
        view3To4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shape3To4 = Utils.findRequiredView(source, R.id.layout_3_to_4_shape, "field 'shape3To4'");
        view = Utils.findRequiredView(source, R.id.layout_4_to_3, "field 'content4To3' and method 'onViewClicked'");
        target.content4To3 = Utils.castView(view, R.id.layout_4_to_3, "field 'content4To3'", LinearLayout.class);
        view4To3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shape4To3 = Utils.findRequiredView(source, R.id.layout_4_to_3_shape, "field 'shape4To3'");
        view = Utils.findRequiredView(source, R.id.layout_6_to_7, "field 'content6To7' and method 'onViewClicked'");
        target.content6To7 = Utils.castView(view, R.id.layout_6_to_7, "field 'content6To7'", LinearLayout.class);
        view6To7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shape6To7 = Utils.findRequiredView(source, R.id.layout_6_to_7_shape, "field 'shape6To7'");
        view = Utils.findRequiredView(source, R.id.layout_4_to_5, "field 'content4To5' and method 'onViewClicked'");
        target.content4To5 = Utils.castView(view, R.id.layout_4_to_5, "field 'content4To5'", LinearLayout.class);
        view4To5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shape4To5 = Utils.findRequiredView(source, R.id.layout_4_to_5_shape, "field 'shape4To5'");
        view = Utils.findRequiredView(source, R.id.layout_21_to_9, "field 'content21To9' and method 'onViewClicked'");
        target.content21To9 = Utils.castView(view, R.id.layout_21_to_9, "field 'content21To9'", LinearLayout.class);
        view21To9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shape21To9 = Utils.findRequiredView(source, R.id.layout_21_to_9_shape, "field 'shape21To9'");
        // navClose and btnSure are bound only as typed fields with no listeners. In the music
        // dialog binding, the same ids get onViewClicked listeners instead.
        target.navClose = Utils.findRequiredViewAsType(source, R.id.img_nav_close, "field 'navClose'", ImageView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", ImageView.class);
        // Eight labels are bound, one for each option except origin, and in a different order from
        // the containers. Each lookup is independent, so the order of these lines has no effect.
        target.text9x16 = Utils.findRequiredViewAsType(source, R.id.text_9_16, "field 'text9x16'", TextView.class);
        target.text16x9 = Utils.findRequiredViewAsType(source, R.id.text_16_9, "field 'text16x9'", TextView.class);
        target.text6x7 = Utils.findRequiredViewAsType(source, R.id.text_6_7, "field 'text6x7'", TextView.class);
        target.text1x1 = Utils.findRequiredViewAsType(source, R.id.text_1_1, "field 'text1x1'", TextView.class);
        target.text4x5 = Utils.findRequiredViewAsType(source, R.id.text_4_5, "field 'text4x5'", TextView.class);
        target.text3x4 = Utils.findRequiredViewAsType(source, R.id.text_3_4, "field 'text3x4'", TextView.class);
        target.text4x3 = Utils.findRequiredViewAsType(source, R.id.text_4_3, "field 'text4x3'", TextView.class);
        target.text21x9 = Utils.findRequiredViewAsType(source, R.id.text_21_9, "field 'text21x9'", TextView.class);
        // img9x16 is the only option image bound. It is typed as ImageView, so a layout that uses
        // another view type for it fails here.
        target.img9x16 = Utils.findRequiredViewAsType(source, R.id.img_9_16, "field 'img9x16'", ImageView.class);
    }

    @Override
    public void unbind() {
        // unbind can be used once per binding. A second call finds target already null and throws
        // IllegalStateException.
        RatioDialogPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is cleared first, the binding still counts as cleared even if a later
        // step in unbind throws.
        this.target = null;

        // All 29 presenter fields assigned in the constructor are nulled: 9 containers, 9 shapes,
        // 2 buttons, 8 labels and 1 image. This makes the presenter drop its references to the
        // view tree.
        target.content9To16 = null;
        target.shape9To16 = null;
        target.content16To9 = null;
        target.shape16To9 = null;
        target.originLayout = null;
        target.originShape = null;
        target.content1To1 = null;
        target.shape1To1 = null;
        target.content3To4 = null;
        target.shape3To4 = null;
        target.content4To3 = null;
        target.shape4To3 = null;
        target.content6To7 = null;
        target.shape6To7 = null;
        target.content4To5 = null;
        target.shape4To5 = null;
        target.content21To9 = null;
        target.shape21To9 = null;
        target.navClose = null;
        target.btnSure = null;
        target.text9x16 = null;
        target.text16x9 = null;
        target.text6x7 = null;
        target.text1x1 = null;
        target.text4x5 = null;
        target.text3x4 = null;
        target.text4x3 = null;
        target.text21x9 = null;
        target.img9x16 = null;

        // Listeners are detached through the binding's own references, because the presenter's
        // copies were just nulled. Each listener captures target, so leaving them attached would
        // keep the presenter reachable from the views.
        view9To16.setOnClickListener(null);
        view9To16 = null;
        view16To9.setOnClickListener(null);
        view16To9 = null;
        viewOrigin.setOnClickListener(null);
        viewOrigin = null;
        view1To1.setOnClickListener(null);
        view1To1 = null;
        view3To4.setOnClickListener(null);
        view3To4 = null;
        view4To3.setOnClickListener(null);
        view4To3 = null;
        view6To7.setOnClickListener(null);
        view6To7 = null;
        view4To5.setOnClickListener(null);
        view4To5 = null;
        view21To9.setOnClickListener(null);
        view21To9 = null;
    }
}
