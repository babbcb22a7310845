/*
 * Asks the account SDK to send an SMS code and then to bind a phone number, reporting each outcome
 * to a SettingUserInfoView. Both requests work the same way. Each shows the loading dialog,
 * subscribes, and hides the dialog again in both the success and the error callback. The
 * subscription goes into the view's CompositeDisposable when the view returns one. A successful
 * code request goes to onAccountUpdated, a successful bind calls onAvatarUploaded with the phone
 * number, and failures show a short toast only when they are KwaiException.
 */
package com.kwai.bigshot.setting.presenter;

import com.kwai.bigshot.setting.view.SettingUserInfoView;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.http.KwaiException;
import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.SnsBindResponse;
import com.kwai.modules.toast.Toaster;
import com.drarotro.ui.base.PresenterHolder;

import io.reactivex.disposables.Disposable;

public class BindPhonePresenter extends PresenterHolder<SettingUserInfoView> {
    /**
     * Stored from the constructor; none of the methods in this class read it.
     */
    boolean changingPhone = false;

    public BindPhonePresenter(SettingUserInfoView view, boolean changingPhone) {
        super(view);
        this.changingPhone = changingPhone;
    }

    public void sendAuthCode(String phone, String countryCode) {
        getView().showLoading();

        // The country code is prefixed with "+", so a code of "86" is sent as "+86"; the phone
        // number is passed as given.
        Disposable disposable = AccountSdk.getInstance().getApi()
                .sendSmsCode(856, phone, "+" + countryCode)
                .subscribe(accountResponse -> {
                    onCodeSent(accountResponse);
                }, throwable -> {
                    onCodeError(throwable);
                });
        // If the view returns no CompositeDisposable, the subscription is not tracked, and the
        // view's release cannot cancel it.
        if (getView().getCompositeDisposable() != null) {
            getView().getCompositeDisposable()
                    .add(disposable);
        }
    }

    private void onCodeSent(AccountResponse response) throws Exception {
        getView().hideLoading();
        getView().onAccountUpdated(response);
    }

    private void onCodeError(Throwable throwable) throws Exception {
        getView().hideLoading();
        // Any other throwable only hides the loading dialog and gives the user no message.
        if (throwable instanceof KwaiException) {
            Toaster.showShort(throwable.getMessage());
        }
    }

    public void bindPhone(String phone, String code, String countryCode) {
        getView().showLoading();

        // The argument order differs from sendSmsCode: here the prefixed country code comes first,
        // then the phone number, then the SMS code.
        Disposable disposable = AccountSdk.getInstance().getApi()
                .bindPhone("+" + countryCode, phone, code)
                .subscribe(response -> {
                    onBindSuccess(phone, response);
                }, throwable -> {
                    onBindError(throwable);
                });

        if (getView().getCompositeDisposable() != null) {
            getView().getCompositeDisposable()
                    .add(disposable);
        }
    }

    private void onBindSuccess(String phone, SnsBindResponse response) throws Exception {
        getView().hideLoading();
        // The phone number is passed on, not the response; the view shows it as the new hint in
        // the phone field.
        getView().onAvatarUploaded(phone);
    }

    private void onBindError(Throwable throwable) throws Exception {
        getView().hideLoading();
        // Same rule as onCodeError: only KwaiException messages reach the user as a toast.
        if (throwable instanceof KwaiException) {
            Toaster.showShort(throwable.getMessage());
        }
    }

}
