/*
 * Builds and shows the app's modal AlertDialogs from one custom layout, filling its title,
 * content, yes and no views for each use. Each dialog is kept in a static field (confirmDialog for
 * the shared alert path, plus nightAudioDialog and fourGDialog), and a new call replaces whatever
 * that field held. Clicks go through one listener set on both buttons, which tells them apart by
 * view id. The privacy, draft, logout and script-version handlers dismiss the dialog and clear its
 * field themselves. For the permission, night-audio and 4G dialogs, the caller's listener receives
 * the clicks and the dialog stays open until something dismisses it.
 */
package com.drarotro.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.setting.SettingActivity;
import com.kwai.modules.toast.Toaster;
import com.drarotro.R;
import com.velbeno.gifshow.push.PushManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  在这里显示各种dialog
 */
public class DialogHelper {

    static boolean initialized = false;

    /**
     * Dialog built by buildAlertView, shared by the privacy, draft, logout, script-version and
     * permission dialogs. Opening one of these while another is shown overwrites this reference
     * without dismissing the older dialog.
     */
    public static AlertDialog confirmDialog;
    /**
     * Set by buildDialogView and cleared by its dismiss listener, but only while it still points
     * at the dialog being dismissed.
     */
    public static AlertDialog nightAudioDialog;
    /**
     * Set by create4GDialogView and cleared by dismiss4GDialog.
     */
    public static AlertDialog fourGDialog;

    /**
     * 显示用户协议对话框
     */
    public static void showPrivacyDialog(Activity activity, CharSequence message, View.OnClickListener yesListener, View.OnClickListener noListener) {
        String title = StringUtils.getString(activity, R.string.guide_privacy_agreement_title);
        String yes = StringUtils.getString(activity, R.string.guide_privacy_agreement_confirm);
        String no = StringUtils.getString(activity, R.string.guide_privacy_agreement_cancel);

        // Outside taps and the back key are both blocked below, so the dialog ends only through a
        // button click, which reaches onPrivacyClick.
        buildAlertView(activity, title, message, yes, no, v -> onPrivacyClick(yesListener, noListener, v));
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
    }

    /**
     * Dismisses the dialog and nulls confirmDialog before running the caller's listener, so a
     * dialog that the listener opens through buildAlertView is not wiped from the field
     * afterwards. Clicks on any view other than tv_no or tv_yes are ignored.
     */
    private static void onPrivacyClick(View.OnClickListener yesListener, View.OnClickListener noLinstener, View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                confirmDialog.dismiss();
                confirmDialog = null;
                noLinstener.onClick(v);
                break;
            case R.id.tv_yes:
                confirmDialog.dismiss();
                confirmDialog = null;
                yesListener.onClick(v);
                break;
        }
    }

    /**
     * 显示是否继续草稿的对话框
     */
    public static void showDraftDialog(Activity activity, View.OnClickListener yesListener) {
        String title = StringUtils.getString(activity, R.string.hint_title);
        String message = StringUtils.getString(activity, R.string.transform_draft);
        String yes = StringUtils.getString(activity, R.string.text_continue);
        String no = StringUtils.getString(activity, R.string.cancel);

        buildAlertView(activity, title, message, yes, no, v -> onDraftClick(yesListener, v));
    }

    /**
     * Cancel only closes the dialog; continue closes it first and then calls the listener, in the
     * same order as onPrivacyClick.
     */
    private static void onDraftClick(View.OnClickListener yesLinstener, View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                confirmDialog.dismiss();
                confirmDialog = null;
                break;
            case R.id.tv_yes:
                confirmDialog.dismiss();
                confirmDialog = null;
                yesLinstener.onClick(v);
                break;
        }
    }

    /**
     * 显示是否确定退出登录
     */
    public static void showLogoutDialog(Activity activity) {
        String title = StringUtils.getString(activity, R.string.logout_title);
        String message = StringUtils.getString(activity, R.string.logout_content);
        String yes = StringUtils.getString(activity, R.string.logout_yes);
        String no = StringUtils.getString(activity, R.string.logout_no);

        buildAlertView(activity, title, message, yes, no, v -> onLogoutClick(activity, v));
    }

    /**
     * Confirming logs the account out, shows a debug toast, asks PushManager to register tokens
     * once ready, then finishes the activity with SettingActivity.requestCode as its result code.
     */
    private static void onLogoutClick(Activity activity, View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                confirmDialog.dismiss();
                confirmDialog = null;
                break;
            case R.id.tv_yes:
                confirmDialog.dismiss();
                confirmDialog = null;
                AccountManager.Companion.getInstance().logout();
                Toaster.debugShort("退出登录成功");
                PushManager.getInstance().registerTokensWhenReady();
                // The result has to be set before finish() for it to reach the calling activity.
                activity.setResult(SettingActivity.requestCode);
                activity.finish();
                break;
        }
    }

    /**
     * 显示夜间音频提示对话框
     */
    public static void showNightAudioDialog(Activity activity, View.OnClickListener yesListener, DialogInterface.OnDismissListener dismissListener) {
        // buildDialogView sets yesListener on both buttons, so the caller must check the view id.
        // The dialog is not dismissed on click here.
        buildDialogView(activity, StringUtils.getString(activity, R.string.night_audio_up_title),
                StringUtils.getString(activity, R.string.night_audio_up_content),
                StringUtils.getString(activity, R.string.night_audio_up_yes),
                StringUtils.getString(activity, R.string.night_audio_up_no),
                yesListener);
        // Runs the caller's dismiss listener first, then clears nightAudioDialog only if it still
        // refers to this dialog, so a newer night-audio dialog created in the meantime keeps its
        // reference. A null dismissListener is allowed.
        nightAudioDialog.setOnDismissListener(dialog -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
            if (nightAudioDialog == dialog) {
                nightAudioDialog = null;
            }
        });
    }

    /**
     * Same construction as buildAlertView, but the dialog is stored in nightAudioDialog and links
     * in the content are not made clickable. Passing null for no hides the no button. Returns the
     * inflated root view.
     */
    private static View buildDialogView(Activity activity, String title, String message, String yes, String no, View.OnClickListener yesListener) {
        nightAudioDialog = new AlertDialog.Builder(activity).create();
        View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_layout, null);
        nightAudioDialog.setView(rootView, 0, 0, 0, 0);
        nightAudioDialog.show();
        nightAudioDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_dialog_inset));

        TextView titleTv = rootView.findViewById(R.id.tv_title);
        TextView contentTv = rootView.findViewById(R.id.tv_content);
        TextView noTv = rootView.findViewById(R.id.tv_no);
        TextView yesTv = rootView.findViewById(R.id.tv_yes);

        titleTv.setText(title);
        contentTv.setText(message);

        yesTv.setText(yes);
        if (no != null) {
            noTv.setText(no);
        } else {
            noTv.setVisibility(View.GONE);
        }
        yesTv.setOnClickListener(yesListener);
        noTv.setOnClickListener(yesListener);

        return rootView;
    }

    /**
     * 移除4G Dialog
     */
    public static void dismiss4GDialog() {
        // A 4G dialog must be open when this is called, since fourGDialog is dereferenced without
        // a null check. EventBusHelper is notified before the dismissal.
        EventBusHelper.onDialogDismiss();
        fourGDialog.dismiss();
        fourGDialog = null;
    }

    /**
     * Root view of the latest 4G dialog, replaced on each create4GDialogView call.
     */
    private static View fourGView;

    /**
     * 创建4G dialog 对话框
     */
    private static View create4GDialogView(Activity activity, FrameLayout container, String title, String message, String yes, String no, View.OnClickListener onClickListener, boolean isBlack) {
        // Posts the plain string "remove4GView" on the default EventBus before the new dialog
        // exists, so it reaches subscribers of String events.
        EventBus.getDefault().post("remove4GView");
        fourGDialog = new AlertDialog.Builder(activity).create();
        // isBlack only changes which layout is inflated; both branches below set the same
        // background drawable.
        if (isBlack) {
            fourGView = activity.getLayoutInflater().inflate(R.layout.dialog_layout_black, null);
        } else {
            fourGView = activity.getLayoutInflater().inflate(R.layout.dialog_layout, null);
        }
        fourGDialog.setView(fourGView, 0, 0, 0, 0);
        fourGDialog.show();
        Window window = fourGDialog.getWindow();
        if (isBlack) {
            window.setBackgroundDrawable(activity.getDrawable(R.drawable.bg_dialog_inset));
        } else {
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_dialog_inset));
        }

        TextView titleTv = fourGView.findViewById(R.id.tv_title);
        TextView contentTv = fourGView.findViewById(R.id.tv_content);
        TextView noTv = fourGView.findViewById(R.id.tv_no);
        TextView yesTv = fourGView.findViewById(R.id.tv_yes);

        titleTv.setText(title);
        contentTv.setText(message);

        yesTv.setText(yes);
        if (no != null) {
            noTv.setText(no);
        } else {
            noTv.setVisibility(View.GONE);
        }
        // One listener handles both buttons and nothing here dismisses the dialog; closing is left
        // to dismiss4GDialog.
        yesTv.setOnClickListener(onClickListener);
        noTv.setOnClickListener(onClickListener);

        return fourGView;
    }

    /**
     * 显示脚本不兼容的对话框
     */
    public static void showScriptVersionDialog(Activity activity) {
        String title = StringUtils.getString(activity, R.string.script_version_lower_title);
        String message = ResourceUtils.getString(activity, R.string.script_version_lower_content);
        String yes = StringUtils.getString(activity, R.string.ok);

        // no is null, so the no button is hidden and only OK remains; both branches of the
        // listener just close the dialog.
        buildAlertView(activity, title, message, yes, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_no:
                        confirmDialog.dismiss();
                        confirmDialog = null;
                        break;
                    case R.id.tv_yes:
                        confirmDialog.dismiss();
                        confirmDialog = null;
                        break;
                }
            }
        });
    }

    /**
     * 权限对话框提示
     */
    public static void showPermissionDialog(Activity activity, List<String> getPermissionStr, View.OnClickListener onClickListener) {
        // Appends each permission name on its own line after the base text, with no newline after
        // the last one. For ["Camera", "Storage"] the text becomes base + "Camera\nStorage". An
        // empty list leaves just the base text.
        String message = StringUtils.getString(activity, R.string.permission_dialog_content);
        for (int i = 0; i < getPermissionStr.size(); i++) {
            if (i == getPermissionStr.size() - 1) {
                message += getPermissionStr.get(i);
            } else {
                message += (getPermissionStr.get(i) + "\n");
            }
        }
        String title = StringUtils.getString(activity, R.string.permission_dialog_title);
        String yes = StringUtils.getString(activity, R.string.permission_dialog_yes);
        String no = StringUtils.getString(activity, R.string.permission_dialog_no);
        // The caller's listener is attached unwrapped, so it must dismiss confirmDialog itself;
        // setCancelable(false) keeps the back key from closing the dialog.
        buildAlertView(activity, title, message, yes, no, onClickListener);
        confirmDialog.setCancelable(false);
    }

    /**
     * 显示4G 提示对话框
     */
    public static void show4GDialog(Activity activity, FrameLayout container, View.OnClickListener onClickListener) {
        create4GDialogView(activity,
                container,
                StringUtils.getString(activity, R.string.network_4g_title),
                StringUtils.getString(activity, R.string.network_4g_content),
                StringUtils.getString(activity, R.string.network_4g_yes),
                StringUtils.getString(activity, R.string.network_4g_no),
                onClickListener,
                false);
    }

    /**
     * 显示4G 提示对话框
     */
    public static void showBlack4GDialog(Activity activity, FrameLayout container, View.OnClickListener onClickListener) {
        create4GDialogView(activity,
                container,
                StringUtils.getString(activity, R.string.network_4g_title),
                StringUtils.getString(activity, R.string.network_4g_content),
                StringUtils.getString(activity, R.string.network_4g_yes),
                StringUtils.getString(activity, R.string.network_4g_no),
                onClickListener,
                true);
    }

    /**
     * Creates a fresh AlertDialog in confirmDialog and shows it with dialog_layout as its content
     * and zero spacing. The window background is replaced after show(), and then the title,
     * content and button texts are filled in.
     */
    private static View buildAlertView(Activity activity, String title, CharSequence message, String yes, String no, View.OnClickListener onClickListener) {
        confirmDialog = new AlertDialog.Builder(activity).create();
        View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_layout, null);
        confirmDialog.setView(rootView, 0, 0, 0, 0);
        confirmDialog.show();
        confirmDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_dialog_inset));

        TextView titleTv = rootView.findViewById(R.id.tv_title);
        TextView contentTv = rootView.findViewById(R.id.tv_content);
        TextView noTv = rootView.findViewById(R.id.tv_no);
        TextView yesTv = rootView.findViewById(R.id.tv_yes);

        titleTv.setText(title);
        contentTv.setText(message);
        // LinkMovementMethod makes link spans in a CharSequence message, such as the privacy text,
        // clickable; a plain String message is unaffected.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        yesTv.setText(yes);
        // A null no label sets the no button to GONE so it takes no space; showScriptVersionDialog
        // relies on this.
        if (no != null) {
            noTv.setText(no);
        } else {
            noTv.setVisibility(View.GONE);
        }
        // Both buttons share one listener, which distinguishes them by comparing v.getId() with
        // tv_yes and tv_no.
        yesTv.setOnClickListener(onClickListener);
        noTv.setOnClickListener(onClickListener);

        return rootView;
    }

}
