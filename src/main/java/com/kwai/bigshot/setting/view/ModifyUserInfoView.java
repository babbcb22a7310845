/*
 * Lets the user edit their nickname, signature, gender and avatar, and save the changes to the
 * account. On construction the view inflates and binds its layout, then fills the fields from the
 * signed-in user; taps open the gender picker, start picking an image, or save. A picked image
 * comes back through onActivityResult, is cropped, shown and uploaded. The upload requests a
 * signature, passes it to an uploader kit, and stores the kit's session key as an upload token.
 * Saving sends only the changed, valid fields plus any token to the presenter, whose success
 * callback copies the sent values into the user and finishes the activity.
 */
package com.kwai.bigshot.setting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.setting.presenter.UserProfilePresenter;
import com.kwai.common.util.ResourceUtils;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.data.UploadSignature;
import com.kwai.component.account.data.User.Gender;
import com.kwai.modules.toast.Toaster;
import com.kwai.report.logging.ReportLogger;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.KSUploaderKitNetManager;
import com.drarotro.R;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.utils.FileUtils;
import com.drarotro.utils.StringUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.view.SexPickerDialog;
import com.drarotro.view.cropimage.CropImageHelper;
import com.drarotro.view.dialog.LoadingDialogController;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ModifyUserInfoView extends LinearLayout implements ActivityResultListener, UserInfoUpdateView {
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_sex)
    TextView etSex;
    @BindView(R.id.sdv_user_avatar)
    SimpleDraweeView sdvUserAvatar;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_save)
    TextView tvSave;

    Context context;
    SexPickerDialog sexPickerDialog;
    User user;
    UserProfilePresenter presenter;

    LoadingDialogController loadingDialog;
    /**
     * Holds the signature-request subscription so release() can drop it; getDisposables also hands
     * it out.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The upload in progress, if any. Each upload's callbacks compare their own kit with this
     * field, so a kit that has been replaced is ignored.
     */
    private KSUploaderKit uploaderKit;
    private long uploadStartTime;
    /**
     * True from the signature request until the current upload ends or fails. Saving is refused
     * while it is set.
     */
    private boolean uploading;
    private String uploadToken;
    private String cropOutputPath;
    /**
     * Set when an upload succeeds, and cleared when a new avatar is picked or a save succeeds.
     * Together with infoChanged it decides whether saving sends a request at all.
     */
    private boolean hasUploadToken;
    private boolean infoChanged = false;

    /**
     * Values sent in the last save request. They are copied into the user only in onUpdateSuccess,
     * and null means that field was not sent.
     */
    String pendingNickname = null;
    String pendingGender = null;
    String pendingSignature = null;

    public ModifyUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ModifyUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflation must come before ButterKnife.bind, or the bound views would not exist yet.
        LayoutInflater.from(context).inflate(R.layout.setting_modfiy_detail_layout2, this, true);
        loadingDialog = new LoadingDialogController(context);
        ButterKnife.bind(this);

        presenter = new UserProfilePresenter(this);

        user = AccountManager.Companion.getInstance().getUser();
        // With no signed-in user the fields stay empty and no click listeners are attached,
        // because showUserInfo is skipped.
        if(user == null){
            return;
        }
        initSexDialog();
        showUserInfo();
    }

    public void showUserInfo() {
        etNickname.setText(user.name);
        // Puts the cursor after the last character of the nickname.
        etNickname.setSelection(etNickname.getText().toString().length());
        etSignature.setText(user.desc);
        switch (user.gender) {
            case UNKNOWN:
                etSex.setText("无");
                break;
            case MALE:
                etSex.setText("男");
                break;
            case FEMALE:
                etSex.setText("女");
                break;
        }
        com.facebook.fresco.helper.ImageLoader.loadImage(sdvUserAvatar, user.avatar);

        // Each control gets its own ViewClickListener, which dispatches on the view id.
        etSex.setOnClickListener(new ViewClickListener());
        sdvUserAvatar.setOnClickListener(new ViewClickListener());
        tvSave.setOnClickListener(new ViewClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9162: image picked, 6709: crop finished
        if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            startCrop(data.getData());
        } else if (requestCode == 6709) {
            handleCropResult(resultCode, data);
        }
    }

    private void startCrop(Uri uri) {
        // The path is kept because uploadAvatar later uploads from cropOutputPath. The cast
        // assumes the hosting context is an Activity.
        cropOutputPath = FileUtils.createTempImagePath(context);
        CropImageHelper.crop(uri, Uri.parse(cropOutputPath))
                .configure()
                .start((Activity) context);
    }

    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            // The crop output may reuse a file URI that Fresco has already cached, so the entry is
            // evicted first; otherwise the old avatar could be shown again.
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().evictFromCache(Uri.parse("file://" + CropImageHelper.getOutput(result).toString()));
            sdvUserAvatar.setImageURI("file://" + CropImageHelper.getOutput(result).toString());
            uploadAvatar();
        } else if (resultCode == 404) {
            final Throwable cropError = CropImageHelper.getError(result);
            Toast.makeText(context, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    private void initSexDialog() {
        // The picker only sets the label text, and getSex reads that text back when saving.
        sexPickerDialog = new SexPickerDialog((Activity) context, new OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvMan:
                        etSex.setText("男");
                        sexPickerDialog.dismiss();
                        break;
                    case R.id.tvWoman:
                        etSex.setText("女");
                        sexPickerDialog.dismiss();
                        break;
                    default: break;
                }
            }
        });
    }

    private void saveUserInfo() {
        // Saving waits for the upload to end, so the request carries the new token rather than
        // none.
        if (uploading) {
            ToastUtils.getInstance().show(context, R.string.avatar_uploading);
            return;
        }
        // Pending values are reset so a rejected or unchanged field from an earlier attempt is not
        // applied later.
        pendingNickname = null;
        pendingSignature = null;
        pendingGender = null;
        Map<String, Object> map = new HashMap<>();
        if (hasUploadToken && !StringUtils.isEmpty(uploadToken)) {
            map.put("uploadToken", uploadToken);
        }
        // The pattern removes every whitespace character, not just the ends. For example, " a b "
        // becomes "ab", and that stripped value is compared with user.name.
        String nickname = etNickname.getText().toString().replaceAll("\\s*", "");
        if (!(nickname.equals(user.name))) {
            if (StringUtils.isValidNickname(nickname)) {
                map.put("nickName", nickname);
                pendingNickname = nickname;
                infoChanged = true;
            } else {
                ToastUtils.getInstance().show(context, R.string.nickname_error);
                // An invalid field aborts the whole save, so nothing is sent.
                return;
            }
        }

        String signature = etSignature.getText().toString().replaceAll("\\s*", "");
        if (!signature.equals(user.desc)) {
            if (StringUtils.isValidSignature(signature)) {
                map.put("introduction", signature);
                infoChanged = true;
                pendingSignature = signature;
            } else {
                ToastUtils.getInstance().show(context, R.string.sign_error);
                return;
            }
        }

        Gender sex = getSex();
        if (!sex.equals(user.gender)) {
            // The request gets the identity in upper case, while pendingGender keeps the raw
            // identity for Gender.parse on success.
            map.put("gender", sex.identity().toUpperCase());
            infoChanged = true;
            pendingGender = sex.identity();
        }

        // infoChanged is a field and is reset only on success, so a change from an earlier call
        // still counts here.
        if (!infoChanged && !hasUploadToken) {
            ToastUtils.show(context, context.getString(R.string.modify_user_noting));
        } else {
            presenter.updateProfile(map);
        }
    }

    private void uploadAvatar() {
        // The flag is set before the signature request, so saving is blocked during the network
        // round trip too.
        uploading = true;
        Disposable subscription
                = AccountSdk.getInstance().getApi()
                .getUploadSignature()
                .subscribe(this::onSignatureReceived, this::onSignatureError);
        disposables.add(subscription);
    }

    private void onSignatureReceived(UploadSignature signature) throws Exception {
        if (signature == null) {
            uploading = false;
            return;
        }

        // uploadFile returns false only when it could not start. Failures after the start are
        // reported through the kit's callbacks.
        if (!uploadFile(cropOutputPath, signature.uploadSignature)) {
            uploading = false;
            Toaster.showShortRes(R.string.upload_error);
        }
    }

    private void onSignatureError(Throwable e) throws Exception {
        Toaster.showShortRes(R.string.upload_error);
        uploading = false;
        e.printStackTrace();
    }

    private boolean uploadFile(String path, String signature) {
        if (TextUtils.isEmpty(signature)) {
            return false;
        }

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // Any earlier kit is cancelled before it is replaced, and its callbacks stop acting
        // because kit no longer equals uploaderKit.
        if (uploaderKit != null) {
            uploaderKit.cancel();
        }

        uploadStartTime = System.currentTimeMillis();

        // The task id is the start time in milliseconds as a string.
        String taskID = System.currentTimeMillis() + "";
        KSUploaderKitConfig config = new KSUploaderKitConfig(signature,
                path,
                KSUploaderKitCommon.MediaType.Image);
        config.setTaskID(taskID);
        KSUploaderKitNetManager.setServerEnvType(KSUploaderKitNetManager.ServerEnvType.RELEASE);
        KSUploaderKitNetManager.setUseHttps(true);
        uploaderKit = new KSUploaderKit(getContext(), config);
        // The final local lets the listener tell its own kit apart from a newer one stored in the
        // field.
        final KSUploaderKit kit = uploaderKit;
        uploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {
            }

            @Override
            public void onProgress(double progress) {
                uploading = true;
                long now = System.currentTimeMillis();
                if (now - uploadStartTime > 1000) {
                    uploadStartTime = now;
                }
            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason reason, long endPoint, String taskID,
                                         String sessKey, String url, String body) {
                if (kit == uploaderKit) {
                    uploading = false;
                }
            }

            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int code, String sessKey) {
                if (kit != uploaderKit) {
                    return;
                }
                uploading = false;
                ReportLogger.logInfo("ModifyUserInfoView", "onComplete " + status.name() + code);
                if (status == KSUploaderKitCommon.Status.Success) {
                    // The session key of a successful upload becomes the token that saveUserInfo
                    // adds to the request.
                    setUploadToken(sessKey);
                } else {
                    Toaster.showShortRes(R.string.upload_error);
                }
                // The empty Observable only moves cancelUploader onto the main thread, where the
                // kit is cancelled and cleared.
                Observable.empty()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnComplete(this::cancelUploader)
                        .subscribe();
            }

            private void cancelUploader() throws Exception {
                if (uploaderKit != null && uploaderKit == kit) {
                    uploaderKit.cancel();
                    uploaderKit = null;
                }
            }
        });
        uploaderKit.startUpload();

        // True means the upload was started, not that it finished.
        return true;
    }

    private void setUploadToken(String token) {
        this.uploadToken = token;
        hasUploadToken = true;
    }

    /**
     * Should be called by the owner when the view goes away, to stop the signature request and any
     * upload in progress.
     */
    public void release() {
        disposables.clear();
        if (uploaderKit != null) {
            uploaderKit.cancel();
        }
    }

    private Gender getSex() {
        String gender = etSex.getText().toString();
        switch (gender) {
            case "男": return Gender.MALE;
            case "女": return Gender.FEMALE;
            // Any other label, including "无" shown for UNKNOWN, maps to UNKNOWN.
            default: return Gender.UNKNOWN;
        }
    }

    @Override
    public void showError(ExceptionHandle.ResponeThrowable e) {

    }

    @Override
    public void showNetworkError() {
        ToastUtils.show(context, "网络出问题了～");
    }

    @Override
    public void hideNetworkError() {

    }

    @Override
    public void onUpdateSuccess() {
        // Clearing the token and flags means a later save with no edits shows the "nothing
        // changed" toast instead of sending again.
        infoChanged = false;
        hasUploadToken = false;
        uploadToken = "";
        if (pendingNickname != null) {
            user.name = pendingNickname;
            pendingNickname = null;
        }
        if (pendingSignature != null) {
            user.desc = pendingSignature;
            pendingSignature = null;
        }
        if (pendingGender != null) {
            // The user object is updated only with the values the successful request carried.
            user.gender = Gender.parse(pendingGender);
            pendingGender = null;
        }
        showToast(ResourceUtils.getString(R.string.update_user_info_success));

        // The activity is finished with RESULT_OK only when the view's context is an Activity.
        if(context instanceof Activity){
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
        }
    }

    @Override
    public void onUpdateFailed() {
        showToast(ResourceUtils.getString(R.string.update_user_info_failed));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void requireLogin() {

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped, so no blank toast appears.
        if(!TextUtils.isEmpty(msg)) {
            ToastUtils.show(context, msg);
        }
    }

    @Override
    public void showToastRes(int resId) {
        showToast(context.getString(resId));
    }

    private class ViewClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.et_sex:
                    // The picker opens with the gender currently shown preselected.
                    sexPickerDialog.setSelectedGender(getSex());
                    sexPickerDialog.showAt(getRootView());
                    break;
                case R.id.tv_save:
                    saveUserInfo();
                    break;
                case R.id.sdv_user_avatar:
                    // Any earlier token is dropped when a new image is picked, so saving waits for
                    // the new upload's token.
                    hasUploadToken = false;
                    CropImageHelper.pickImage((Activity) context);
                    break;
            }
        }
    }

    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }
}
