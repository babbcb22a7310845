/*
 * Binds five views of the decoration dialog layout to fields of a DecorationDialogPresenter and
 * releases them on unbind. The constructor resolves each view by id and class, including a
 * TabLayout and ViewPager pair and a network error layout. It keeps the presenter so unbind can
 * null exactly those fields, once.
 */
package com.kwai.bigshot.videoeditor.presenter.decoration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;
import com.drarotro.view.NetworkErrorLayout;

public final class DecorationDialogPresenter_ViewBinding implements Unbinder {
    private DecorationDialogPresenter target;

    public DecorationDialogPresenter_ViewBinding(DecorationDialogPresenter decorationDialogPresenter, View view) {
        this.target = decorationDialogPresenter;
        // Each lookup throws, naming the field, when the id is absent or the view is of another
        // class, so a layout mismatch fails immediately.
        decorationDialogPresenter.fragmentTypesetTitleTl = Utils.findRequiredViewAsType(view, R.id.fragment_typeset_title_tl, "field 'fragmentTypesetTitleTl'", TabLayout.class);
        decorationDialogPresenter.fragmentTypesetContentVp = Utils.findRequiredViewAsType(view, R.id.fragment_typeset_content_vp, "field 'fragmentTypesetContentVp'", ViewPager.class);
        decorationDialogPresenter.volumeText = Utils.findRequiredViewAsType(view, R.id.volume_text, "field 'volumeText'", TextView.class);
        decorationDialogPresenter.btnSure = Utils.findRequiredViewAsType(view, R.id.btn_sure, "field 'btnSure'", ImageView.class);
        decorationDialogPresenter.networkErrorLayout = Utils.findRequiredViewAsType(view, R.id.net_error, "field 'networkErrorLayout'", NetworkErrorLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DecorationDialogPresenter decorationDialogPresenter = this.target;
        // The stored presenter acts as the live flag; null here means unbind has already run.
        if (decorationDialogPresenter == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any further unbind fail at the check above.
        this.target = null;
        decorationDialogPresenter.fragmentTypesetTitleTl = null;
        decorationDialogPresenter.fragmentTypesetContentVp = null;
        decorationDialogPresenter.volumeText = null;
        decorationDialogPresenter.btnSure = null;
        decorationDialogPresenter.networkErrorLayout = null;
    }
}
