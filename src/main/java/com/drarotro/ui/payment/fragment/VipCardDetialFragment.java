/*
 * Shows the signed-in user's VIP card, with its validity date and card number, plus a renewal
 * link. initView picks the data source. With no logged-in user, it hides the renewal link and
 * stops. If the argument card number is empty or equals the user's member value, markLazyLoaded
 * fetches the profile from the network. Otherwise the card is filled from the cached user. Closing
 * finishes the host activity, and renewal posts a PayStateEvent for other components to handle.
 */
package com.drarotro.ui.payment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.model.UserProfileData;
import com.kwai.bigshot.net.TemplateApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.log.LogFacade;
import com.drarotro.R;
import com.drarotro.bean.enumBean.PayType;
import com.drarotro.ui.base.BaseFragment;
import com.drarotro.ui.payment.PayStateEvent;
import com.drarotro.utils.TimeUtils;
import com.drarotro.view.immersion_bar.ImmersionBarUtils;
import com.drarotro.view.vipView.VipCardView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class VipCardDetialFragment extends BaseFragment {

    protected @BindView(R.id.iv_close_detail)
    View mIvCloseDetail;
    protected @BindView(R.id.cardView)
    VipCardView cardView;
    protected @BindView(R.id.tv_renewal)
    TextView mTvRenewal;

    private String cardNumber;

    /**
     * The card number is stored under the same "cardNumber" key that initView reads back.
     */
    public static VipCardDetialFragment newInstance(String cardNumber) {
        VipCardDetialFragment fragment = new VipCardDetialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cardNumber", cardNumber);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(View view) {
        ImmersionBarUtils.applyImmersion(getActivity(), mIvCloseDetail);
        cardNumber = getArguments().getString("cardNumber");
        if (TextUtils.isEmpty(cardNumber)) {
            if (getArguments() != null) {
                cardNumber = getArguments().getString("cardNumber");
            }
        }
        // user stays null when not logged in, which sends control to the early return below.
        User user = null;
        if (isLoggedIn()) {
            user = AccountManager.Companion.getDelegate().getUser();
        }
        // Without a user, nothing is loaded and the card keeps its layout defaults; only the
        // renewal link is hidden.
        if (user == null) {
            mTvRenewal.setVisibility(View.INVISIBLE);
            return;
        }
        // A match clears cardNumber so a fresh profile is fetched. For example, with member "A":
        // argument "A" leads to a network fetch. Argument "B" shows the cached user, and the card
        // displays "A", not "B".
        if (TextUtils.equals(user.member, cardNumber)) {
            cardNumber = null;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            markLazyLoaded();
        } else {
            hideLoading();
            // A vipEndTime of 0 or less shows an empty validity text instead of a formatted date.
            if (user.vipEndTime > 0) {
                cardView.setVipValidityTime(TimeUtils.formatTime(user.vipEndTime));
            } else {
                cardView.setVipValidityTime("");
            }
            cardView.setVipCardNumber(user.member);
            mTvRenewal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the profile request only when cardNumber is empty, that is, when none was passed or
     * initView cleared it. The request runs on the io scheduler and both callbacks run on the main
     * thread.
     */
    public void markLazyLoaded() {
        if(!TextUtils.isEmpty(cardNumber)) {
            return;
        }
        ApiServiceHolder.Companion.get().get(TemplateApi.class).getUserProfileTabs("0", -1, "0").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Consumer<BaseResponse<UserProfileData>>() {
                            @Override
                            public void accept(BaseResponse<UserProfileData> baseResponse) throws Exception {
                                onProfileLoaded(baseResponse);
                            }

                            // Success needs status 0 plus non-null data and user info. The fetched
                            // user then replaces the one cached in AccountManager before the card
                            // is filled. Any other response is only logged, and the renewal link
                            // keeps its previous visibility.
                            public void onProfileLoaded(BaseResponse<UserProfileData> baseResponse) {
                                hideLoading();
                                if (baseResponse.getStatus() == 0 && baseResponse.getData() != null && baseResponse.getData().getUserInfo() != null) {
                                    User temp = baseResponse.getData().getUserInfo();
                                    AccountManager.Companion.getDelegate().updateUserInfo(temp);
                                    LogFacade.i("getProfile->" + temp.isVip() + ", " + temp.member + ", " + temp.hasTrial);
                                    if (temp.vipEndTime > 0) {
                                        cardView.setVipValidityTime(TimeUtils.formatTime(temp.vipEndTime));
                                    } else {
                                        cardView.setVipValidityTime("");
                                    }
                                    cardView.setVipCardNumber(temp.member);
                                    mTvRenewal.setVisibility(View.VISIBLE);
                                } else {
                                    LogFacade.e("getProfile->" + baseResponse.getStatus() + ", " + baseResponse.getMessage());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onProfileError(throwable);
                            }

                            public void onProfileError(Throwable throwable) throws Exception {
                                // Failures are logged and loading is hidden; the card keeps
                                // whatever it showed before.
                                hideLoading();
                                LogFacade.w(throwable);
                            }

                        }
                );

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_vip_card_detial;
    }

    /**
     * Retry is a no-op here; a failed profile load is not re-requested from this fragment.
     */
    @Override
    public void onRetry() {

    }

    /**
     * Both ids are also wired in the generated binder, which calls this method for each click.
     */
    @OnClick({R.id.iv_close_detail, R.id.tv_renewal})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_detail:
                // Closing the card ends the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_renewal:
                // Renewal posts an event with false, -1 and PayType_NONE on the default bus; what
                // happens next depends on its subscribers.
                EventBus.getDefault().post(new PayStateEvent(false,-1, PayType.PayType_NONE));
                break;
        }
    }
}
