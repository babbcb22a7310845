/*
 * Wires the layout's two login frames to the presenter. Each frame gets a ClickCallback, and
 * onViewClick maps callback id 1 to LoginType.WE_CHAT and id 2 to LoginType.WEI_BO before calling
 * presenter.login. No view content depends on the presenter, so executeBindings only attaches the
 * listeners after a full invalidation and the presenter is read when a click arrives.
 */
package com.drarotro.databinding;

import android.view.View;

import com.kwai.bigshot.login.LoginType;
import com.drarotro.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The close, photo-login and password-login views are found by id into slots 3, 4 and 5;
        // slots 1 and 2 are the tagged login frames.
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.btn_photo_login, 4);
        sViewsWithIds.put(R.id.btn_password_login, 5);
    }

    /**
     * Bit 0x1 means the presenter changed and 0x2 means a full invalidation; only 0x2 affects
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.FrameLayout wechatLoginLayout;
    private final android.widget.FrameLayout weiboLoginLayout;
    private final View.OnClickListener wechatClickListener;
    private final View.OnClickListener weiboClickListener;

    public FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wechatLoginLayout = (android.widget.FrameLayout) bindings[1];
        this.wechatLoginLayout.setTag(null);
        this.weiboLoginLayout = (android.widget.FrameLayout) bindings[2];
        this.weiboLoginLayout.setTag(null);
        setRootTag(root);
        // listeners
        wechatClickListener = new com.drarotro.generated.callback.ClickCallback(this, 1);
        weiboClickListener = new com.drarotro.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((com.kwai.bigshot.login.LoginContract.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(com.kwai.bigshot.login.LoginContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // This bit triggers a rebind that does nothing visible, since the presenter is read
            // only in onViewClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        com.kwai.bigshot.login.LoginContract.Presenter presenter = mPresenter;

        if ((dirtyFlags & 0x2L) != 0) {
            this.wechatLoginLayout.setOnClickListener(wechatClickListener);
            this.weiboLoginLayout.setOnClickListener(weiboClickListener);
        }
    }

    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackView) {
        // presenter
        com.kwai.bigshot.login.LoginContract.Presenter presenter = mPresenter;

        switch(sourceId) {
            case 2: {
                // A click that arrives before a presenter is set is ignored.
                if ((presenter) != (null)) {
                    presenter.login(LoginType.WEI_BO);
                }
                break;
            }
            case 1: {
                if ((presenter) != (null)) {
                    presenter.login(LoginType.WE_CHAT);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
