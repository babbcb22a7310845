/*
 * Shows the VIP purchase screen with a scrolling privilege strip plus monthly and yearly plans,
 * and turns a plan tap into either a paid order or a free trial request. PaymentPresenter feeds
 * privileges and plans into showPrivileges and showRechargeMenus, while a profile request made on
 * visibility sets trialAvailable; both paths re-render through markLazyLoaded, which reads the
 * shared rechargeMenus field. A plan tap is saved in pendingClickView and run through a login
 * interceptor chain, whose callback onComplete2 either asks OrderPayPresenter for an order or
 * calls tryVip. onOrderReady hands the order to PayManager and reports each payment outcome.
 */
package com.drarotro.ui.payment.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.model.StatusMessageData;
import com.kwai.bigshot.model.UserProfileData;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.net.TemplateApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.report.ReportUserLevel;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.common.util.CollectionUtils;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.log.LogFacade;
import com.kwai.modules.toast.Toaster;
import com.kwai.report.ReportManager;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.R;
import com.drarotro.bean.OrderInfoBean;
import com.drarotro.bean.enumBean.PayType;
import com.drarotro.chat.comment.WebViewActivity;
import com.drarotro.guard.ChainCallback;
import com.drarotro.guard.InterceptorChain;
import com.drarotro.guard.LoginInterceptor;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.ui.base.BaseFragment;
import com.drarotro.ui.common.presenter.OrderPayPresenter;
import com.drarotro.ui.common.view.OrderView;
import com.drarotro.ui.payment.PayStateEvent;
import com.drarotro.ui.payment.PrivilegesAdapter;
import com.drarotro.ui.payment.paymentModel.PrivilegeBean;
import com.drarotro.ui.payment.paymentModel.RechargeMenuBean;
import com.drarotro.ui.payment.presenter.PaymentPresenter;
import com.drarotro.ui.payment.view.AutoScrollRecyclerView;
import com.drarotro.ui.payment.view.PaymentView;
import com.drarotro.utils.NotificationDialogHelper;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.view.immersion_bar.ImmersionBarUtils;
import com.drarotro.view.vipView.VipCardView;
import com.velbeno.gateway.pay.api.PayCallback;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.gateway.pay.params.PayResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通vip界面 Fragment
 */
public class OpenVipFragement extends BaseFragment implements ChainCallback, OrderView, PaymentView {

    @BindView(R.id.top_layout)
    protected View mTopLayout;

    @BindView(R.id.privilege_list)
    protected AutoScrollRecyclerView mPrivilegeList;
    private PrivilegesAdapter privilegesAdapter;

    @BindView(R.id.month_period)
    protected TextView mMonthPeriod;
    @BindView(R.id.monthly_pice)
    protected TextView mMonthlyPice;
    @BindView(R.id.monthly_tip)
    protected TextView mMonthlyTip;

    @BindView(R.id.year_period)
    protected TextView mYearPeriod;
    @BindView(R.id.year_pice)
    protected TextView mYearPice;
    @BindView(R.id.year_tip)
    protected TextView mYearTip;
    @BindView(R.id.cardView)
    protected VipCardView mCardView;

    private OrderPayPresenter paymentDispatcher;
    private PaymentPresenter paymentPresenter;
    /**
     * Holds the pay button tapped before the login chain runs; onComplete2 reads it to pick the
     * plan, and it is cleared once an order is requested or the trial request finishes.
     */
    private View pendingClickView;

    /**
     * Holds the latest plan list from the presenter; it stays null until the first reply, and
     * until then findMenu returns null and both pay buttons are hidden.
     */
    private List<RechargeMenuBean> rechargeMenus;

    private DecimalFormat priceFormat;

    /**
     * These three values are read from the arguments in initView and attached to every analytics
     * event; null or empty ones are left out of the event maps.
     */
    private VipPageSource pageSource;
    private String materialType;
    private String materialId;

    @BindView(R.id.pay_monthly)
    protected View mPayMonthlyView;
    @BindView(R.id.pay_year)
    protected View mPayYearView;

    private String yearSubDescribe;

    /**
     * source must be non-null because its value string is stored; initView turns it back with
     * VipPageSource fromValue, so the three keys here must match the ones read there.
     */
    public static OpenVipFragement newInstance(VipPageSource source, String materialType, String materialId) {
        OpenVipFragement fragment = new OpenVipFragement();
        Bundle bundle = new Bundle();
        bundle.putString("source", source.getValue());
        bundle.putString("material_type", materialType);
        bundle.putString("material_id", materialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starts true, so before the profile arrives the year tip shows subDescribe and a year tap
     * goes to a paid order; the profile reply then overwrites it with hasTrial == 1.
     */
    private boolean trialAvailable = true;

    /**
     * Reads the fragment arguments directly, so the fragment must be created with arguments, as
     * newInstance does.
     */
    @Override
    public void initView(View rootView) {

        ImmersionBarUtils.fitStatusBar(getActivity(), mTopLayout);

        pageSource = VipPageSource.Companion.fromValue(getArguments().getString("source"));
        materialType = getArguments().getString("material_type");
        materialId = getArguments().getString("material_id");

        mMonthlyPice.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue-Bold.ttf" ));
        mYearPice.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue-Bold.ttf" ));

        // The privilege strip is a horizontal list; auto-scrolling only starts once showPrivileges
        // receives data.
        privilegesAdapter = new PrivilegesAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPrivilegeList.setLayoutManager(layoutManager);
        mPrivilegeList.setAdapter(privilegesAdapter);
        mPrivilegeList.scrollToPosition(1073741823);

        priceFormat = new DecimalFormat("0.00");
        // Created here rather than in onLazyLoad, so onComplete2 has a dispatcher as soon as the
        // view exists; its order result comes back through onOrderReady.
        paymentDispatcher = new OrderPayPresenter(this);
    }

    /**
     * Called from onResume and onRetry, so both requests repeat on every resume; the presenter is
     * built once and then reused. Plans are requested with product type "4".
     */
    @Override
    public void onLazyLoad() {
        if (paymentPresenter == null) {
            paymentPresenter = new PaymentPresenter(this);
        }
        paymentPresenter.requestSystemConfig();
        paymentPresenter.requestRechargeMenus("4");
    }

    @Override
    public void onRetry() {
        onLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        onLazyLoad();
    }

    /**
     * Both pay buttons share one path: the tapped view is saved, then the singleton chain gets
     * this fragment as callback and a LoginInterceptor before proceed, and the plan itself is
     * chosen later in onComplete2.
     */
    @OnClick({R.id.pay_monthly, R.id.pay_year, R.id.tv_agreement, R.id.tv_ask_for_help, R.id.iv_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.pay_monthly:
            case R.id.pay_year:
                pendingClickView = view;
                InterceptorChain.getInstance().setCallback(this).addInterceptor(new LoginInterceptor(getContext())).proceed();
                break;
            // Closing finishes the whole host activity, not just this fragment.
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.tv_ask_for_help:
                break;
            case R.id.tv_agreement:
                WebViewActivity.openUrl(getActivity(), "https://h5.appmaker.example/html/app/privacy/index.html");
                break;
        }
    }

    /**
     * A null or empty list stops auto-scrolling and hides the strip; otherwise the new data
     * replaces the adapter's list and scrolling restarts.
     */
    @Override
    public void showPrivileges(List<PrivilegeBean> bindData) {
        boolean hasPrivileges = bindData != null && !bindData.isEmpty();
        if (hasPrivileges) {
            privilegesAdapter.setPrivileges(bindData);
            mPrivilegeList.startAutoScroll();
        } else {
            mPrivilegeList.stopAutoScroll();
        }
        mPrivilegeList.setVisibility(hasPrivileges ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRechargeMenus(List<RechargeMenuBean> bindData) {
        // The list is stored before rendering because findMenu reads this field, not the argument.
        rechargeMenus = bindData;
        markLazyLoaded();
    }

    /**
     * Returns the first plan whose periodType contains "month" (monthMenu true) or "year" (false),
     * so list order decides among several matches. Plans with an empty periodType are skipped, and
     * null comes back for a null or empty list or when nothing matches.
     */
    private RechargeMenuBean findMenu(boolean monthMenu) {
        if (!CollectionUtils.isEmpty(rechargeMenus)) {
            for (RechargeMenuBean rechargeMenuBean : rechargeMenus) {
                if (!TextUtils.isEmpty(rechargeMenuBean.periodType) && rechargeMenuBean.periodType.contains("month") && monthMenu) {
                    return rechargeMenuBean;
                }
                if (!TextUtils.isEmpty(rechargeMenuBean.periodType) && rechargeMenuBean.periodType.contains("year") && !monthMenu) {
                    return rechargeMenuBean;
                }
            }
        }
        return null;
    }

    /**
     * Re-renders both plan cards from rechargeMenus and trialAvailable; because it runs again
     * whenever either input changes, every view is set explicitly to shown or hidden.
     */
    private void markLazyLoaded() {
        RechargeMenuBean monthMenu = findMenu(true);
        if (monthMenu != null) {
            mMonthPeriod.setText(monthMenu.period + "个月");
            // Multi-month plans show a per-month price: a price of 60 over 3 months shows
            // "¥20.00", while a single-month plan shows its full price.
            if (monthMenu.period > 1) {
                mMonthlyPice.setText("\u00a5" + priceFormat.format(monthMenu.getPrice()/monthMenu.period));
            } else {
                mMonthlyPice.setText("\u00a5" + priceFormat.format(monthMenu.getPrice()));
            }
            if (!TextUtils.isEmpty(monthMenu.getSubDescribe())) {
                mMonthlyTip.setText(monthMenu.getSubDescribe());
                ViewUtils.show(mMonthlyTip);
            } else {
                ViewUtils.hide(mMonthlyTip);
            }
            ViewUtils.show(mPayMonthlyView);
        } else {
            ViewUtils.hide(mPayMonthlyView);
        }

        RechargeMenuBean yearMenu = findMenu(false);
        if (yearMenu != null) {
            // Year periods are shown in months, so period 1 reads 12 and period 2 reads 24.
            mYearPeriod.setText(yearMenu.period*12 + "个月");
            mYearPice.setText("\u00a5" + priceFormat.format(yearMenu.getPrice()));
            yearSubDescribe = yearMenu.getSubDescribe();
            // When trialAvailable is false, the tip is the free_three_day string whatever
            // subDescribe holds; only when it is true does subDescribe show, and an empty one
            // hides the tip.
            if (!trialAvailable) {
                mYearTip.setText(R.string.free_three_day);
                ViewUtils.show(mYearTip);
            } else if (!TextUtils.isEmpty(yearSubDescribe)) {
                mYearTip.setText(yearSubDescribe);
                ViewUtils.show(mYearTip);
            } else {
                ViewUtils.hide(mYearTip);
            }
            ViewUtils.show(mPayYearView);
        } else {
            ViewUtils.hide(mPayYearView);
        }
    }

    /**
     * Each time the fragment becomes visible it refetches the user profile. A status 0 reply with
     * user info updates the shared account, shows the card number and re-renders the plans with
     * the new trial flag; other statuses and errors are only logged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TemplateApi templateApi = ApiServiceHolder.Companion.get().get(TemplateApi.class);
            getCompositeDisposable().add(
                    templateApi.getUserProfileTabs("0", -1, "0")
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseResponse<UserProfileData>>() {
                                @Override
                                public void accept(BaseResponse<UserProfileData> userProfileDataBaseResponse) throws Exception {
                                    OpenVipFragement.this.hideLoading();
                                    if (userProfileDataBaseResponse.getStatus() == 0
                                            && userProfileDataBaseResponse.getData() != null
                                            && userProfileDataBaseResponse.getData().getUserInfo() != null) {
                                        User user = userProfileDataBaseResponse.getData().getUserInfo();
                                        AccountManager.Companion.getInstance().updateUserInfo(user);
                                        LogFacade.i("getProfile->" + user.isVip() + ", " + user.member + ", " + user.hasTrial);
                                        mCardView.setVipCardNumber(user.member);
                                        mCardView.setVisibility(View.VISIBLE);
                                        // Only hasTrial equal to 1 counts; any other value, such
                                        // as 0, sets trialAvailable to false, which changes both
                                        // the year tip and the year tap path.
                                        trialAvailable = (user.hasTrial == 1);
                                        // The profile and plan replies can arrive in either order,
                                        // so whichever lands last renders with both pieces of
                                        // data.
                                        markLazyLoaded();
                                    } else {
                                        LogFacade.w("getProfile->" + userProfileDataBaseResponse.getStatus() + ", " + userProfileDataBaseResponse.getMessage());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    LogFacade.e(throwable);
                                }
                            })
            );
        }
    }

    /**
     * Builds the SELECT_PAYMENT_TYPE event; payment_type and user_type are always present, while
     * the source and material fields are added only when set.
     */
    private void reportPaymentType(String paymentType) {
        Map<String, String> map = new HashMap<>();
        map.put("payment_type", paymentType);
        if (null != pageSource) {
            map.put("source", pageSource.getValue());
        }
        map.put("user_type", ReportUserLevel.INSTANCE.getUserType());
        if (!TextUtils.isEmpty(materialType)) {
            map.put("material_type", materialType);
        }
        if (!TextUtils.isEmpty(materialId)) {
            map.put("material_id", materialId);
        }
        ReportManager.reportClickEvent("SELECT_PAYMENT_TYPE", map);
    }

    /**
     * Runs as the interceptor chain's callback and does nothing without a saved tap. If the tapped
     * plan is not found, pendingClickView stays set and nothing is reported.
     */
    @Override
    public void onComplete2() {
        if (pendingClickView == null) {
            return;
        }
        RechargeMenuBean menu = null;
        switch (pendingClickView.getId()) {
            case R.id.pay_monthly:
                menu = findMenu(true);
                if (menu != null) {
                    if (paymentDispatcher != null) {
                        paymentDispatcher.requestPayOrder(PayType.PayType_MONTH.getValue(), menu.productId);
                    }
                    // Cleared right after the order request, so a later chain callback cannot
                    // start the same order again.
                    pendingClickView = null;
                    reportPaymentType("month");
                }
                break;
            case R.id.pay_year:
                menu = findMenu(false);
                if (menu != null) {
                    // A discounted year plan, or trialAvailable being true, leads to a paid order;
                    // only a plan with no discount and trialAvailable false calls tryVip.
                    boolean needPay = menu.isDiscount() || trialAvailable;
                    if (needPay) {
                        if (paymentDispatcher != null) {
                            paymentDispatcher.requestPayOrder(PayType.PayType_YEAR.getValue(), menu.productId);
                        }
                        pendingClickView = null;
                    } else {
                        BigshotApi api = ApiServiceHolder.Companion.get().get(BigshotApi.class);
                        // Both the success and the error consumer clear the saved tap. On status 0
                        // the reply sets trialAvailable true, re-renders, marks the cached user as
                        // VIP and posts a PayStateEvent with PayType_NONE; any other status toasts
                        // the server message.
                        getCompositeDisposable().add(api.tryVip().subscribeOn(RxSchedulers.ioScheduler())
                                .observeOn(RxSchedulers.mainScheduler())
                                .subscribe(new Consumer<BaseResponse<StatusMessageData>>() {
                                    @Override
                                    public void accept(BaseResponse<StatusMessageData> statusMessageDataBaseResponse) throws Exception {
                                        OpenVipFragement.this.hideLoading();
                                        OpenVipFragement.this.pendingClickView = null;
                                        LogFacade.i("trialMember->" + statusMessageDataBaseResponse.getStatus() + ", " + statusMessageDataBaseResponse.getMessage());
                                        if (statusMessageDataBaseResponse.getStatus() == 0) {
                                            trialAvailable = true;
                                            markLazyLoaded();
                                            if (AccountManager.Companion.getInstance().getUser() != null) {
                                                AccountManager.Companion.getInstance().getUser().setIsVip(1);
                                            }
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new PayStateEvent(true, 0, PayType.PayType_NONE));
                                        } else {
                                            ToastUtils.show(getContext(), statusMessageDataBaseResponse.getMessage());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        LogFacade.e(throwable);
                                        pendingClickView = null;
                                    }
                                })
                        );
                    }
                    // The year choice is reported straight away on both paths, before any trial
                    // reply arrives.
                    reportPaymentType("year");
                }
                break;
        }
    }

    @Override
    public void showError(ExceptionHandle.ResponeThrowable e) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_open_vip_card;
    }

    /**
     * A null order only hides loading. Otherwise the merchant and order ids go to PayManager, and
     * every outcome hides loading and sends PAY_FINISH with the order id; style is mapped back
     * through PayType.getStyle for the success event.
     */
    @Override
    public void onOrderReady(final OrderInfoBean orderInfo, final int style) {
        if (orderInfo == null) {
            hideLoading();
        } else {
            ReportLogger.logDebug(tag, "startKspayOrderPrepay->" + orderInfo.orderId + "," + orderInfo.merchantId);
            PayManager.getInstance().startKspayOrderPrepay(getActivity(), orderInfo.merchantId, orderInfo.orderId, new PayCallback() {
                @Override
                public void onPaySuccess(PayResult payResult) {
                    ReportLogger.logDebug(tag, "onPaySuccess");
                    OpenVipFragement.this.hideLoading();
                    if (AccountManager.Companion.getInstance().getUser() != null) {
                        AccountManager.Companion.getInstance().getUser().setIsVip(1);
                    }
                    // The cached user is marked VIP before this event is posted.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PayStateEvent(true, 1, PayType.getStyle(style)));
                    Toaster.notifyShort(OpenVipFragement.this.getString(R.string.pay_success_str));
                    reportPayFinish("success", null, orderInfo.orderId);
                    NotificationDialogHelper.showNotificationIfNeeded(getActivity(), 2, true);
                }

                @Override
                public void onPayFailure(PayResult payResult) {
                    ReportLogger.logDebug(tag, "onPayFailure->" + payResult.mCode);
                    OpenVipFragement.this.hideLoading();
                    Toaster.showShort(OpenVipFragement.this.getString(R.string.pay_fail));
                    reportPayFinish("fail", "onPayFailure, errCode:" + payResult.mCode, orderInfo.orderId);
                }

                @Override
                public void onPayCancel(PayResult payResult) {
                    ReportLogger.logDebug(tag, "onPayCancel->" + payResult.mCode);
                    OpenVipFragement.this.hideLoading();
                    // A cancel is reported as "fail" with its code in the error text, and unlike a
                    // failure it shows no toast.
                    reportPayFinish("fail", "onPayCancel, errCode:" + payResult.mCode, orderInfo.orderId);
                }

                @Override
                public void onPayUnknown(PayResult payResult) {
                    ReportLogger.logDebug(tag, "onPayUnknown->" + payResult.mCode);
                    OpenVipFragement.this.hideLoading();
                    reportPayFinish("unknown", "onPayUnknown, errCode:" + payResult.mCode, orderInfo.orderId);
                }
            });
        }
    }

    /**
     * Builds the PAY_FINISH event; error and order_id are added only when non-empty, so a success
     * event carries no error key.
     */
    private void reportPayFinish(String status, String error, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("payment_status", status);
        if (!TextUtils.isEmpty(error)) {
            map.put("error", error);
        }
        if (null != pageSource) {
            map.put("source", pageSource.getValue());
        }
        if (!TextUtils.isEmpty(materialType)) {
            map.put("material_type", materialType);
        }
        if (!TextUtils.isEmpty(materialId)) {
            map.put("material_id", materialId);
        }
        if (!TextUtils.isEmpty(orderId)) {
            map.put("order_id", orderId);
        }
        ReportManager.reportClickEvent("PAY_FINISH", map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        paymentPresenter.destroy();
    }
}
