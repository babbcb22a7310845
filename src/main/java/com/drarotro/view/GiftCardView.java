/*
 * Holder for a gift card's views, filled in by the generated binding class, which also routes
 * clicks on the close and confirm views to onViewClicked. Owners register a GiftCardListener to
 * receive those two events.
 */
package com.drarotro.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotro.R;

public class GiftCardView{

    @BindView(R.id.txt_content)
    GradientTextView txtContent;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.btn_sure)
    GradientTextView btnSure;

    private GiftCardListener listener;

    public void setListener(GiftCardListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.img_close, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Dispatches by view id; when no listener is set, the click is dropped.
        switch (view.getId()) {
            case R.id.img_close:
                if(listener != null) {
                    listener.onCloseClicked();
                }
                break;
            case R.id.btn_sure:
                if(listener != null) {
                    listener.onSureClicked();
                }
                break;
        }
    }

    public interface GiftCardListener{
        void onCloseClicked();
        void onSureClicked();
    }
}
