/*
 * Sends a map of profile fields through the account SDK and, on success, copies the returned
 * avatar, name, description and gender into the locally held User before telling the view. The
 * request is subscribed on the computation scheduler and observed on the main scheduler, so both
 * callbacks touch the view from that scheduler. Both callbacks call hideLoading after showLoading,
 * and the subscription is added to the view's CompositeDisposable when one is present.
 */
package com.kwai.bigshot.setting.presenter;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.setting.view.UserInfoUpdateView;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.http.response.UserProfileResponse;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.drarotro.ui.base.PresenterHolder;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UserProfilePresenter extends PresenterHolder<UserInfoUpdateView> {

    public UserProfilePresenter(UserInfoUpdateView view) {
        super(view);
    }

    public void updateProfile(Map<String, Object> body) {
        getView().showLoading();
        Disposable disposable = AccountSdk.getInstance()
                .getApi()
                .updateProfile(body)
                .subscribeOn(RxSchedulers.computationScheduler())
                .observeOn(RxSchedulers.mainScheduler())
                .subscribe(userProfileResponse -> {
                    onProfileLoaded(userProfileResponse);
                }, throwable -> {
                    onProfileError(throwable);
                });
        if (getView().getCompositeDisposable() != null) {
            getView().getCompositeDisposable()
                    .add(disposable);
        }
    }

    private void onProfileLoaded(UserProfileResponse response) throws Exception {
        // If the response or its userProfile is null, or no user is held, nothing local changes,
        // but the view still gets onUpdateSuccess.
        if (response != null && response.userProfile != null) {
            User user = AccountManager.Companion.getInstance().getUser();
            if (user != null) {
                // The avatar comes from getHeadImg(), while the other three values are read
                // straight from fields of userProfile.
                user.avatar = response.userProfile.getHeadImg();
                user.name = response.userProfile.name;
                user.desc = response.userProfile.desc;
                user.gender = response.userProfile.gender;
                // The same User object is changed in place and then handed back to updateUserInfo.
                AccountManager.Companion.getInstance().updateUserInfo(user);
            }
        }
        getView().hideLoading();
        getView().onUpdateSuccess();
    }

    private void onProfileError(Throwable throwable) throws Exception {
        getView().hideLoading();
        // Errors of every type end in onUpdateFailed; the throwable is not passed to the view.
        getView().onUpdateFailed();
    }

}
