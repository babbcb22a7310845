/*
 * A LinearLayout form for binding the account's first phone number or changing an existing one.
 * init inflates the layout, binds the views, takes the device country, and chooses bind or change
 * mode by whether a bound phone exists. Clicks check the phone number and code, then go through
 * BindPhonePresenter, which calls back here. onAccountUpdated starts a 60-second resend countdown
 * when mResult is 1, and onAvatarUploaded resets the form, shows a success toast and finishes the
 * host Activity. The host should call release, and must forward onActivityResult for a chosen area
 * code to reach this view.
 */
package com.kwai.bigshot.setting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.login.LoginValidator;
import com.kwai.bigshot.profile.AreaCodeActivity;
import com.kwai.bigshot.setting.presenter.BindPhonePresenter;
import com.kwai.component.account.http.response.AccountResponse;
import com.drarotro.R;
import com.drarotro.bean.CountryBean;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.utils.DeviceUtils;
import com.drarotro.utils.StringUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.view.dialog.LoadingDialogController;

import io.reactivex.disposables.CompositeDisposable;

public class BindPhoneNumberView extends LinearLayout implements SettingUserInfoView {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_auth_number)
    TextView tvAuthNumber;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_save_phone)
    TextView tvSavePhone;
    BindPhonePresenter presenter;

    private boolean ready = true;
    /**
     * Blocks new code requests while the countdown runs; onTick sets it, and both onFinish and a
     * successful bind clear it.
     */
    private boolean counting = false;
    /**
     * Only the starting value; init replaces it with the device country's code. It is held without
     * "+", because the presenter adds the "+".
     */
    String countryCode = "86";
    CountryBean country;

    CountDownTimer countDownTimer;
    Context context;

    /**
     * Owned by this view: the presenter adds its subscriptions here, and release clears them.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    LoadingDialogController loadingDialog;
    /**
     * True when a bound phone already existed at init; it picks the change_phone label and the
     * change success toast.
     */
    boolean changingPhone = false;


    public BindPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BindPhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context)
                .inflate(R.layout.binding_phone_detail_layout, this, true);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialogController(this.context);

        // country must be non-null from here on, because both click checks call
        // country.getCountryUpper().
        country = DeviceUtils.getCountryInfo(this.context);
        countryCode = country.getCountryCode();
        tvAreaCode.setText(country.getCountryDisplay());
        // The area code label stays hidden until the phone field has text; the TextWatcher below
        // switches it on and off.
        tvAreaCode.setVisibility(GONE);

        String phone = AccountManager.Companion.getInstance().getBindPhone();
        if (StringUtils.isEmpty(phone)) {
            tvSavePhone.setText(R.string.bind_phone);
            changingPhone = false;
        } else {
            tvSavePhone.setText(R.string.change_phone);
            // The existing number appears only as a hint, so the field starts empty and the user
            // must type a number to pass the check.
            etPhoneNumber.setHint(phone);
            changingPhone = true;
        }
        // Created after changingPhone is known, because the presenter takes that flag in its
        // constructor.
        presenter = new BindPhonePresenter(this, changingPhone);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvAreaCode.setVisibility(VISIBLE);
                } else {
                    tvAreaCode.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showError(ExceptionHandle.ResponeThrowable throwable) {

    }

    @Override
    public void requireLogin() {

    }

    @OnClick({R.id.tv_area_code, R.id.tv_get_code, R.id.tv_save_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_code:
                // The picked area code comes back as a result to the host Activity; it reaches
                // this view only through onActivityResult below.
                AreaCodeActivity.start((Activity) context, 1);
                break;
            case R.id.tv_get_code:
                // The check uses the trimmed text and the current country's upper-case code, while
                // requestAuthCode is given the untrimmed text.
                if (!LoginValidator.INSTANCE.isPhoneNumberValid(etPhoneNumber.getText()
                        .toString()
                        .trim(), country.getCountryUpper())) {
                    ToastUtils.getInstance()
                            .show("请输入正确的手机号");
                    return;
                }
                // While counting is true, a tap on a valid number is silently ignored.
                if (!counting) {
                    requestAuthCode(etPhoneNumber.getText()
                            .toString(), countryCode);
                }
                break;
            case R.id.tv_save_phone:
                if (!LoginValidator.INSTANCE.isPhoneNumberValid(etPhoneNumber.getText()
                        .toString()
                        .trim(), country.getCountryUpper())) {
                    ToastUtils.getInstance()
                            .show("请输入正确的手机号");
                    return;
                }

                // Only an empty code is rejected; its length and format are left to the server.
                if (StringUtils.isEmpty(etAuthCode.getText()
                        .toString()
                        .trim())) {
                    ToastUtils.getInstance()
                            .show("请填写验证码");
                    return;
                }
                // The saved number is sent with the same countryCode that was used for the code
                // request, unless the area code was changed in between.
                requestBind(etPhoneNumber.getText()
                        .toString(), etAuthCode.getText()
                        .toString(), countryCode);
                break;
        }
    }


    private void startCountDown() {
        // 60000 ms with 1000 ms ticks. millisUntilFinished / 1000 truncates, so 59500 ms shows as 59. counting
        // becomes true on the first tick, not at start().
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                counting = true;
                tvGetCode.setText(((int) (millisUntilFinished / 1000)) + getResources().getString(R.string.txt_second));
            }

            @Override
            public void onFinish() {
                counting = false;
                tvGetCode.setText(context.getString(R.string.txt_get_again));
            }
        };
        countDownTimer.start();
    }

    /**
     * clear disposes the pending requests but keeps the container usable. Cancelling the timer
     * stops later ticks from writing to tvGetCode.
     */
    public void release() {
        compositeDisposable.clear();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }


    private void requestAuthCode(final String phone, String countryCode) {
        presenter.sendAuthCode(phone, countryCode);
    }


    private void requestBind(final String phone, String code, String countryCode) {
        presenter.bindPhone(phone, code, countryCode);
    }

    @Override
    public void onAccountUpdated(AccountResponse response) {
        // Only mResult 1 starts the countdown; any other value leaves the button usable and shows
        // no message.
        if (response.mResult == 1) {
            startCountDown();
        }
    }

    @Override
    public void onAvatarUploaded(String phone) {
        // countDownTimer is null when no code has been requested in this view, hence the check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        counting = false;
        tvGetCode.setText(R.string.get_auth_code);
        etAuthCode.setText("");
        // Clearing the text fires the TextWatcher, which hides the area code label again.
        etPhoneNumber.setText("");
        etPhoneNumber.setHint(phone);
        tvSavePhone.setText(R.string.change_phone);
        if (!changingPhone) {
            showToastRes(R.string.bind_phone_success);
        } else {
            showToastRes(R.string.change_phone_success);
        }
        // Finishes the host only when the context is an Activity; otherwise the form stays visible
        // in its reset, change-phone state.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showToast(context, text);
        }
    }

    @Override
    public void showToastRes(int resId) {
        showToast(context.getString(resId));
    }

    @Override
    public void showNetworkError() {
        ToastUtils.showToast(context, "网络出问题了～");
    }


    @Override
    public void hideNetworkError() {

    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The code from AREA_CODE is replaced two lines later by the code of the AREA_BEAN
            // country, so the bean decides. On RESULT_OK, data must carry that bean, because its
            // methods are called without a null check.
            countryCode = data.getStringExtra("AREA_CODE");
            country = (CountryBean) data.getSerializableExtra("AREA_BEAN");
            countryCode = country.getCountryCode();
            tvAreaCode.setText(country.getCountryDisplay());
        }
    }
}
