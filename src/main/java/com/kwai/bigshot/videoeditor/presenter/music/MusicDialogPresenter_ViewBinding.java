/*
 * Binds a music dialog layout to a MusicDialogPresenter. The view pager and volume text are stored
 * as fields. The confirm and close views are not stored on the presenter; instead they get click
 * listeners that both call onViewClicked. The binding keeps its own references to those two views
 * so unbind can detach their listeners and then drop them. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.kwai.bigshot.videoeditor.presenter.music;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.videostudio.view.NoScrollViewPager;

public final class MusicDialogPresenter_ViewBinding implements Unbinder {
    private MusicDialogPresenter target;

    private View btnSureView;

    private View navCloseView;

    public MusicDialogPresenter_ViewBinding(final MusicDialogPresenter target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
        target.volumeText = Utils.findRequiredViewAsType(source, R.id.volume_text, "field 'volumeText'", TextView.class);
        // The lookup description names the method, so ButterKnife's error for a missing id points
        // to onViewClicked. Both listeners call the same onViewClicked, so the View passed in is
        // the only thing that tells confirm and close apart.
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        btnSureView = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the
        // current one has been dispatched, then forwards to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_nav_close, "method 'onViewClicked'");
        navCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MusicDialogPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.volumeText = null;

        // The presenter has no field for these views, so only the binding can remove their
        // listeners. Each anonymous listener captures target, and detaching them stops the views
        // from keeping the presenter reachable.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        navCloseView.setOnClickListener(null);
        navCloseView = null;
    }
}
