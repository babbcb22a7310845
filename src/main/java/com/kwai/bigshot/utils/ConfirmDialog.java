/*
 * A two-button confirmation dialog whose constructor inflates a layout (dialog_custom by default)
 * in the transparent frame style. It binds the title, content, sure and cancel buttons and sizes
 * the window to three quarters of the screen width. Setters return the dialog so text and
 * listeners can be chained before show(). Each button calls its optional listener and then
 * dismisses the dialog.
 */
package com.kwai.bigshot.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drarotro.R;

public class ConfirmDialog extends Dialog {

    private Context context;

    private TextView titleView;

    private TextView contentView;

    private Button sureButton;

    private Button cancelButton;

    /**
     * The constructor chain supplies the default theme and layout. A custom viewId must contain
     * the txt_title, txt_content, btn_sure and btn_cancel ids that bindViews looks up.
     */
    public ConfirmDialog(Context context) {
        this(context, R.style.transparentFrameWindowStyle);
    }

    public ConfirmDialog(Context context, int theme) {
        this(context, theme, R.layout.dialog_custom);
    }

    public ConfirmDialog(Context context, int theme, int viewId) {
        super(context, theme);
        // The context is kept for bindViews, which casts it to Activity, so the dialog must be
        // created with an Activity context.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(viewId, null);
        setContentView(view);
        bindViews(view);
        // Tapping outside does not close the dialog; the back key still can, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }

    private void bindViews(View view) {
        WindowManager m = ((Activity)context).getWindowManager();
        Display d = m.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        d.getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        // For example, a screen 1080 pixels wide gives a dialog 810 pixels wide.
        int dialogWidth = (int) (screenWidth * 0.75f);

        titleView = (TextView) view.findViewById(R.id.txt_title);
        contentView = (TextView) view.findViewById(R.id.txt_content);
        sureButton = (Button) view.findViewById(R.id.btn_sure);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);


        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sureListener != null) {
                    sureListener.onSure();
                }
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The keyboard stays hidden when the dialog is shown, and the window resizes if the
        // keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        lp.width = dialogWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // This applies the changed layout params to the window so the width takes effect.
        onWindowAttributesChanged(lp);

        // These method references replace the anonymous listeners set above; both versions call
        // the listener and then dismiss.
        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing.
     */
    private void onSureClick(View view) {
        if (sureListener != null) {
            sureListener.onSure();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    public ConfirmDialog setTitle(String string) {
        titleView.setText(string);
        return this;
    }

    public ConfirmDialog setContent(String string) {
        contentView.setText(string);
        return this;
    }

    public ConfirmDialog setSureText(String sureText) {
        sureButton.setText(sureText);
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
        return this;
    }

    /**
     * Both listeners are optional; with null the button only dismisses the dialog.
     */
    private SureListener sureListener;

    private CancelListener cancelListener;

    public ConfirmDialog setSureListener(SureListener listener) {
        this.sureListener = listener;
        return this;
    }

    public ConfirmDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public interface SureListener {
        void onSure();
    }

    public interface CancelListener {
        void onCancel();
    }
}
