/*
 * Wires an OpenVipFragement to its inflated layout by looking up each required view by id, storing
 * it in the fragment's fields and attaching click listeners. All five click listeners forward to
 * the fragment's single OnClick method. unbind() reverses the constructor: it clears the fragment
 * fields, then detaches the listeners through the private copies this binder kept. The constructor
 * must run once before unbind(), and unbind() may run only once.
 */
package com.drarotro.ui.payment.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.ui.payment.view.AutoScrollRecyclerView;
import com.drarotro.view.vipView.VipCardView;

public class OpenVipFragement_ViewBinding implements Unbinder {
    /**
     * Non-null only while bindings are live; unbind() nulls it first, so a second unbind() fails
     * at its null check.
     */
    private OpenVipFragement target;

    /**
     * Private copies of every clickable view, kept so unbind() can still reach them after the
     * fragment's fields are nulled; close, help and agreement have no fragment field at all.
     */
    private View viewPayMonthly;
    private View viewPayYear;
    private View viewClose;
    private View viewAskForHelp;
    private View viewAgreement;

    public OpenVipFragement_ViewBinding(final OpenVipFragement target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws if the id is missing or the view has another type; the quoted text
        // only names the member in that error message.
        target.mPrivilegeList = Utils.findRequiredViewAsType(source, R.id.privilege_list, "field 'mPrivilegeList'", AutoScrollRecyclerView.class);
        target.mMonthPeriod = Utils.findRequiredViewAsType(source, R.id.month_period, "field 'mMonthPeriod'", TextView.class);
        target.mYearPeriod = Utils.findRequiredViewAsType(source, R.id.year_period, "field 'mYearPeriod'", TextView.class);
        target.mMonthlyPice = Utils.findRequiredViewAsType(source, R.id.monthly_pice, "field 'mMonthlyPice'", TextView.class);
        target.mYearPice = Utils.findRequiredViewAsType(source, R.id.year_pice, "field 'mYearPice'", TextView.class);
        // The same view goes into both the fragment field and the private copy, because the
        // listener must be removed later even though the field is cleared.
        view = Utils.findRequiredView(source, R.id.pay_monthly, "field 'mPayMonthlyView' and method 'OnClick'");
        target.mPayMonthlyView = view;
        viewPayMonthly = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap on a pay button does
        // not start two purchases through OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view calls the same handler, so OnClick must tell the buttons apart
                // by view id.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_year, "field 'mPayYearView' and method 'OnClick'");
        target.mPayYearView = view;
        viewPayYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mMonthlyTip = Utils.findRequiredViewAsType(source, R.id.monthly_tip, "field 'mMonthlyTip'", TextView.class);
        target.mYearTip = Utils.findRequiredViewAsType(source, R.id.year_tip, "field 'mYearTip'", TextView.class);
        target.mTopLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", VipCardView.class);

        // Bound for its click only; the fragment holds no reference to this view.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'OnClick'");
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ask_for_help, "method 'OnClick'");
        viewAskForHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpenVipFragement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mPrivilegeList = null;
        target.mMonthPeriod = null;
        target.mYearPeriod = null;
        target.mMonthlyPice = null;
        target.mYearPice = null;
        target.mPayMonthlyView = null;
        target.mPayYearView = null;
        target.mMonthlyTip = null;
        target.mYearTip = null;
        target.mTopLayout = null;
        target.mCardView = null;

        // The listeners are cleared through the private copies because the matching fragment
        // fields are already null at this point.
        viewPayMonthly.setOnClickListener(null);
        viewPayMonthly = null;

        viewPayYear.setOnClickListener(null);
        viewPayYear = null;

        viewAskForHelp.setOnClickListener(null);
        viewAskForHelp = null;

        viewAgreement.setOnClickListener(null);
        viewAgreement = null;

        viewClose.setOnClickListener(null);
        viewClose = null;

    }
}
