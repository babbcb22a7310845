/*
 * Gives fragments an implementation of BaseView in which every loading, toast, error, network and
 * login callback does nothing and getHttpClient returns null, so subclasses override only the
 * callbacks they need.
 */
package com.drarotro.videostudio.fragment;

import androidx.fragment.app.Fragment;

import com.drarotro.http.ExceptionHandle;
import com.drarotro.http.LoadingFlag;
import com.drarotro.ui.base.BaseView;

@Deprecated
public class BaseFragment extends Fragment implements BaseView {
    private boolean needLoad = true;
    private boolean loaded = false;
    private boolean paused = false;
    private boolean hidden = false;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showToastRes(int msgId) {

    }

    @Override
    public void showError(ExceptionHandle.ResponeThrowable ex) {

    }


    @Override
    public LoadingFlag getHttpClient() {
        // Subclasses that need a LoadingFlag must override this, since the base returns none.
        return null;
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void hideNetworkError() {

    }

    @Override
    public void requireLogin() {

    }


}
