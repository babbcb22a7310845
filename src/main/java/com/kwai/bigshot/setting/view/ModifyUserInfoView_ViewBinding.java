/*
 * Binds and unbinds the five views of ModifyUserInfoView by resource id, assigning them straight
 * to its package-visible fields.
 */
package com.kwai.bigshot.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarotro.R;

public class ModifyUserInfoView_ViewBinding implements Unbinder {
    private ModifyUserInfoView target;

    public ModifyUserInfoView_ViewBinding(ModifyUserInfoView target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view or one of the wrong type fails here with the
        // field name in the message.
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", TextView.class);
        target.sdvUserAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_user_avatar, "field 'sdvUserAvatar'", SimpleDraweeView.class);
        target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyUserInfoView target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNickname = null;
        target.etSex = null;
        target.sdvUserAvatar = null;
        target.etSignature = null;
        target.tvSave = null;
    }
}
