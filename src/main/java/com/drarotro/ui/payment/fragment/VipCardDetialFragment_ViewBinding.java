/*
 * Binds VipCardDetialFragment's close button, card view and renewal text, routing both clicks to
 * the fragment's OnClick. unbind() nulls the fields and then detaches the listeners through
 * private copies. Calling unbind() a second time throws.
 */
package com.drarotro.ui.payment.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.vipView.VipCardView;

public class VipCardDetialFragment_ViewBinding implements Unbinder {
    private VipCardDetialFragment target;

    private View viewCloseDetail;
    private View viewRenewal;

    public VipCardDetialFragment_ViewBinding(final VipCardDetialFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close_detail, "field 'mIvCloseDetail' and method 'OnClick'");
        target.mIvCloseDetail = view;
        viewCloseDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", VipCardView.class);

        view = Utils.findRequiredView(source, R.id.tv_renewal, "field 'mTvRenewal' and method 'OnClick'");
        // The view found above is type-checked as a TextView for the field, while the untyped
        // reference stays available for listener removal.
        target.mTvRenewal = Utils.castView(view, R.id.tv_renewal, "field 'mTvRenewal'", TextView.class);
        viewRenewal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipCardDetialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mIvCloseDetail = null;
        target.cardView = null;
        target.mTvRenewal = null;

        // The private copies are used because the fragment fields were nulled just above.
        viewCloseDetail.setOnClickListener(null);
        viewCloseDetail = null;

        viewRenewal.setOnClickListener(null);
        viewRenewal = null;

    }
}
