/*
 * Wires a VideoEffectDialogPresenter to its layout. Two views go into presenter fields, and two
 * buttons get click listeners that call the presenter's onSureBtnClick and onNavClose. The binding
 * keeps the button views itself, since the presenter has no fields for them, so unbind can detach
 * the listeners and drop every reference, once per binding.
 */
package com.kwai.bigshot.videoeditor.presenter.effect;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class VideoEffectDialogPresenter_ViewBinding implements Unbinder {
    /**
     * Confirm button, kept only so unbind can detach its listener.
     */
    private View aeEffectSureBtn;
    private VideoEffectDialogPresenter target;
    private View navCloseBtn;

    /**
     * The presenter parameter is final so the anonymous listeners below can call back into it.
     */
    public VideoEffectDialogPresenter_ViewBinding(final VideoEffectDialogPresenter videoEffectDialogPresenter, View view) {
        this.target = videoEffectDialogPresenter;
        videoEffectDialogPresenter.layoutEffect = Utils.findRequiredViewAsType(view, R.id.layout_ae_effect, "field 'layoutEffect'", RelativeLayout.class);
        videoEffectDialogPresenter.recycleViewEffect = Utils.findRequiredViewAsType(view, R.id.recycle_view_ae_effect, "field 'recycleViewEffect'", RecyclerView.class);
        // The quoted text names the handler method, so a missing id reports which click binding
        // failed.
        View sureBtn = Utils.findRequiredView(view, R.id.ae_effect_btn_sure, "method 'onSureBtnClick'");
        this.aeEffectSureBtn = sureBtn;
        // ButterKnife's debouncing listener ignores a tap that arrives before the previous one has
        // been handled, so a quick double tap runs onSureBtnClick once.
        sureBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                videoEffectDialogPresenter.onSureBtnClick();
            }
        });
        View closeBtn = Utils.findRequiredView(view, R.id.img_nav_close, "method 'onNavClose'");
        this.navCloseBtn = closeBtn;
        // The close button follows the same debounced pattern and routes to onNavClose.
        closeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                videoEffectDialogPresenter.onNavClose();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        VideoEffectDialogPresenter videoEffectDialogPresenter = this.target;
        // A null target means unbind already ran, and a second call throws here.
        if (videoEffectDialogPresenter == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        videoEffectDialogPresenter.layoutEffect = null;
        videoEffectDialogPresenter.recycleViewEffect = null;
        // Each listener is removed before its view reference is dropped. Otherwise the view would
        // keep the presenter reachable through the anonymous class.
        this.aeEffectSureBtn.setOnClickListener(null);
        this.aeEffectSureBtn = null;
        this.navCloseBtn.setOnClickListener(null);
        this.navCloseBtn = null;
    }
}
