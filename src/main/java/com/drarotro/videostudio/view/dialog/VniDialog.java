/*
 * Confirmation dialog with an optional title, a link-aware message and one or two buttons; it
 * reports the tapped button to a VniDialogListener and then closes. Views are bound in onCreate,
 * which Dialog runs on the first show() or create(), so updateContent() needs one of those first.
 * After the first layout, a message at least 180dp tall reveals a foreground overlay on the text
 * area.
 */
package com.drarotro.videostudio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotro.R;
import com.drarotro.application.VniApplication;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.util.ViewUtils;

public class VniDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_content_layout)
    FrameLayout contentLayout;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.content_foreground)
    View contentForeground;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;

    /**
     * Optional; when it is null, the buttons only dismiss the dialog.
     */
    private VniDialogListener listener;

    public void setListener(VniDialogListener listener) {
        this.listener = listener;
    }

    public VniDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_bigshort);
        ButterKnife.bind(this);
        // The window gets a transparent background and fills the screen, so the visible frame
        // comes from the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets links in the message text respond to taps.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself at once, so the height check runs only on the first
                // draw; later updateContent() calls do not repeat it.
                txtContent.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: at density 3, 180dp is 540px, so message text 540px or taller shows the
                // overlay and gets a trailing newline appended.
                if (txtContent.getHeight() >= DensityUtils.dp2px(VniApplication.getInstance(), 180)) {
                    contentForeground.setVisibility(View.VISIBLE);
                    txtContent.setText(txtContent.getText() + "\n");
                } else {
                    contentForeground.setVisibility(View.GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    public void updateContent(String mTitle, String mContent, String sure, String cancle) {
        if (StringUtil2.isEmpty(mTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mTitle);
        }

        if (StringUtil2.isEmpty(mContent)) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            txtContent.setText(mContent);
            // Without a title above it, the message gets a 10dp top margin.
            if (title.getVisibility() == View.GONE) {
                ViewUtils.setMarginTop(txtContent, DensityUtils.dp2px(getContext(), 10f));
            }
        }

        if (StringUtil2.isEmpty(cancle)) {
            btnCancle.setVisibility(View.GONE);
        } else {
            btnCancle.setVisibility(View.VISIBLE);
            btnCancle.setText(cancle);
        }

        // The confirm button's visibility is never changed here, and its text is set even when
        // null or empty.
        btnSure.setText(sure);
    }

    @OnClick({R.id.btn_sure, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The listener runs before dismiss(), so it sees the dialog while it is still
                // showing.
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

    public interface VniDialogListener {
        void onSure();

        void onCancel();
    }
}
