/*
 * Confirmation dialog with cancel and pay buttons, whose views and click handler ButterKnife wires
 * up when onCreate binds the inflated layout.
 */
package com.drarotro.view.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotro.R;

public class NoticePayDialog extends Dialog {
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_pay)
    TextView btnPay;

    private PayListener listener;

    public interface PayListener {
        void onPay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notice_pay, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Colour 0 is fully transparent, so only the layout's own background shows; the next line
        // makes the window span the full width.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel only dismisses. Pay dismisses first and then notifies the listener; if the
            // listener is null, pay just closes the dialog.
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_pay:
                dismiss();
                if (listener != null) {
                    listener.onPay();
                }
                break;
        }
    }

    protected NoticePayDialog() {
        super(null);
    }
}
