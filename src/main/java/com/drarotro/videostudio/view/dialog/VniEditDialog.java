/*
 * Text-input dialog with an optional title, message and cancel button. Confirm hands the typed
 * text to a VniEditDialogListener and leaves the dialog open, while cancel notifies the listener
 * and closes it. Views are bound in onCreate, which runs on the first show() or create(), so
 * updateContent() and clearInput() must follow one of those.
 */
package com.drarotro.videostudio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotro.R;
import com.drarotro.videostudio.util.StringUtil2;

public class VniEditDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    /**
     * Public so that callers can read or change the input directly.
     */
    @BindView(R.id.edit)
    public EditText edit;

    private VniEditDialogListener listener;

    public void setListener(VniEditDialogListener listener) {
        this.listener = listener;
    }

    public VniEditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_edit);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Empties the typed text; the hint stays.
     */
    public void clearInput() {
        edit.setText("");
    }

    public void updateContent(String mTitle, String mContent, String hint, String sure, String cancle) {
        // The hint is applied on every call, whatever the other arguments are.
        edit.setHint(hint);
        if (StringUtil2.isEmpty(mTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        }

        // Text that StringUtil2.isEmpty rejects hides the matching view, and non-empty text shows
        // it again, so one instance can be refilled.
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

        // The confirm button's visibility is never changed, even when its text is empty.
        btnSure.setText(sure);
    }

    @OnClick({R.id.btn_sure, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The dialog stays open after confirm, so the listener decides when to call
                // dismiss().
                if (listener != null) {
                    // The input is passed as a String; an empty field gives "".
                    listener.onSure(edit.getText().toString());
                }
                break;
            case R.id.btn_cancle:
                // Cancel notifies the listener, if one is set, and always closes the dialog.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }

    public interface VniEditDialogListener {
        void onCancel();

        void onSure(String content);
    }
}
