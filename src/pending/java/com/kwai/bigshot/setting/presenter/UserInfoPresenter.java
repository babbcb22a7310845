/*
 * Sends a map of profile fields to the account API on the io scheduler, then on the main thread
 * copies the returned avatar, name, description and gender onto the current account user and saves
 * it through the account manager. The view shows loading before the request, hides it on either
 * outcome, then gets a success or failure callback.
 */
package com.kwai.bigshot.setting.presenter;

import com.kwai.bigshot.account.User;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.setting.view.UserInfoView;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.http.response.UserProfileResponse;
import com.kwai.module.component.rx.scheduler.RxSchedulers;
import com.drarotro.ui.base.BasePresenter2;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends BasePresenter2<UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    public void saveUserInfo(Map<String, Object> userInfo) {
        getView().showLoading();
        Disposable disposable = AccountSdk.getInstance().getApi().updateProfile(userInfo)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribe(this::onUserInfoSaved, this::onSaveError);
        // The disposable is added only when the view supplies a composite; when it returns null,
        // the subscription is not kept anywhere.
        if (getView().getCompositeDisposable() != null) {
            getView().getCompositeDisposable().add(disposable);
        }
    }

    private void onUserInfoSaved(UserProfileResponse response) throws Exception {
        // A null response or profile skips the copy but still reports success, as does a null
        // current user below.
        if (response != null && response.userProfile != null) {
            User user = AccountManager.getInstance().getUser();
            if (user != null) {
                user.avatar = response.userProfile.getHeadImg();
                user.name = response.userProfile.name;
                user.desc = response.userProfile.desc;
                user.gender = response.userProfile.gender;
                AccountManager.getInstance().updateUserInfo(user);
            }
        }
        getView().hideLoading();
        getView().onSaveSuccess();
    }

    /**
     * The error path leaves the stored user untouched.
     */
    private void onSaveError(Throwable throwable) throws Exception {
        getView().hideLoading();
        getView().onSaveFailed();
    }
}
