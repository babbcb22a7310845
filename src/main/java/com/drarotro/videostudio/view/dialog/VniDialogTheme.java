/*
 * Confirmation dialog on its own layout, with an optional title, optional message and optional
 * cancel button next to a confirm button. Each tap is reported to a VniDialogThemeListener before
 * the dialog closes. Views exist only after onCreate, which runs on the first show() or create(),
 * so updateContent() must follow one of those.
 */
package com.drarotro.videostudio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotro.R;
import com.drarotro.videostudio.util.StringUtil2;

public class VniDialogTheme extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;

    private VniDialogThemeListener listener;

    public void setListener(VniDialogThemeListener listener) {
        this.listener = listener;
    }

    public VniDialogTheme(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_bigshort_theme);
        ButterKnife.bind(this);
        // Transparent, full-screen window; the layout supplies the visible frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void updateContent(String mTitle, String mContent, String sure, String cancle) {
        // Text that StringUtil2.isEmpty rejects hides the matching view; otherwise the view is
        // shown again with the new text, so the dialog can be reused.
        if (StringUtil2.isEmpty(mTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        }

        if (StringUtil2.isEmpty(mContent)) {
            txtContent.setVisibility(View.GONE);
        } else {
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(mContent);
        }

        if (StringUtil2.isEmpty(cancle)) {
            btnCancle.setVisibility(View.GONE);
        } else {
            btnCancle.setVisibility(View.VISIBLE);
            btnCancle.setText(cancle);
        }

        // The confirm button stays in whatever visibility the layout gives it, even with empty
        // text.
        btnSure.setText(sure);
    }

    @OnClick({R.id.btn_sure, R.id.btn_cancle})
    public void onViewClicked(View view) {
        // Both buttons notify the listener, if one is set, and then dismiss; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.btn_sure:
                if (listener != null) {
                    listener.onSure();
                }
                dismiss();
                break;
            case R.id.btn_cancle:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }

    public interface VniDialogThemeListener {
        void onSure();

        void onCancel();
    }
}
