/*
 * Sends a like request for one item id through the shared HttpManager and, when a response
 * arrives, tells the ItemActionView which id and row view it was for. The ResponseObserver is
 * built with a ContextBaseView made from the given Context, and its base onNext and onError run
 * before this class's own handling.
 */
package com.drarotro.ui.common.presenter;

import android.content.Context;
import android.view.View;

import com.drarotro.bean.RespBean;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.http.HttpManager;
import com.drarotro.http.ResponseObserver;
import com.drarotro.ui.base.ContextBaseView;
import com.drarotro.ui.common.view.ItemActionView;
import com.drarotro.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ItemActionPresenter {
    ItemActionView view;
    ContextBaseView loadingHelper;

    public ItemActionPresenter(ItemActionView view, Context context) {
        this.view = view;
        this.loadingHelper = new ContextBaseView(context);
    }

    public void submitItemAction(final String id, final View itemView) {
        Map<String, String> map = new HashMap<>();
        // The id is sent twice, as the call argument and again in the body map under "id".
        map.put("id", id);
        Observable request = HttpManager.getInstance().getApi().likePost(id, map);
        HttpManager.getInstance().request(request, new ResponseObserver<RespBean>(loadingHelper) {
            @Override
            public void onNext(RespBean baseResponse) {
                super.onNext(baseResponse);
                // The row view passed in is handed back unchanged, so the view can update that
                // exact row.
                view.onActionSuccess(id, itemView);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                super.onError(e);
                // Only error code "400" shows the server message as a toast; any other code gets
                // just the base observer handling.
                if (e.code.equals("400")) {
                    ToastUtils.getInstance().show(e.message);
                }
            }
        });
    }

}
