/*
 * Hosts a two-page pager: page 0 is OpenVipFragement and page 1 is VipCardDetialFragment, picked
 * by pay state. When the intent carries data, building the content is left to an InterceptorChain
 * with a LoginInterceptor and this activity as its callback. Otherwise onComplete2 runs at once,
 * setting the layout, registering with EventBus, building the pages and applying the first pay
 * state. Later PayStateEvents move the pager, and on VIP they also refresh the stored user
 * profile. A later resume with no content built sends the user to the main screen and closes this
 * one.
 */
package com.drarotro.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.home.MainActivity;
import com.kwai.bigshot.model.UserProfileData;
import com.kwai.bigshot.net.TemplateApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.report.ReportUserLevel;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.common.android.StatusBarUtil;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.log.LogFacade;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.R;
import com.drarotro.guard.ChainCallback;
import com.drarotro.guard.InterceptorChain;
import com.drarotro.guard.LoginInterceptor;
import com.drarotro.application.VniApplication;
import com.drarotro.bean.enumBean.PayType;
import com.drarotro.ui.payment.fragment.OpenVipFragement;
import com.drarotro.ui.payment.fragment.VipCardDetialFragment;
import com.drarotro.utils.EventBusHelper;
import com.drarotro.view.vipView.ControlScrollViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCardActivity extends BaseActivity implements ChainCallback {

    private ControlScrollViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * -1 until the first pay state is applied, then 0 or 1.
     */
    private int selectedPage = -1;
    /**
     * Set only when the user's member value is non-empty and not "0"; a non-empty value makes
     * updatePayState treat the user as VIP.
     */
    private String memberType;
    private boolean firstResume = true;
    /**
     * Set in onComplete2, and read by onResume to decide whether to leave the screen.
     */
    private boolean contentInitialized = false;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity; only an
     * Activity gets the enter animation.
     */
    public static void start(Context context, VipPageSource pageSource) {
        Intent intent = new Intent(context, VipCardActivity.class);
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("source", pageSource.getValue());
        context.startActivity(intent);
        if (isActivity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter, 0);
        }
    }

    public static void start(Context context, String source, String materialType, String materialId) {
        Intent intent = new Intent(context, VipCardActivity.class);
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null or empty source falls back to OTHER. Material type and id are attached only for
        // the MATERIAL_CENTER source, so for any other source they are dropped.
        if (source == null || TextUtils.isEmpty(source)) {
            source = VipPageSource.OTHER.getValue();
            intent.putExtra("source", source);
        } else {
            intent.putExtra("source", source);
            if (source.equals(VipPageSource.MATERIAL_CENTER.getValue())) {
                intent.putExtra("material_type", materialType);
                intent.putExtra("material_id", materialId);
            }
        }

        context.startActivity(intent);
        if (isActivity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter, 0);
        }
    }

    @Override
    protected boolean isNotchEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this, false);
        Intent intent = getIntent();
        // With intent data, the login interceptor chain runs with this activity as its callback.
        // Without it, content is built straight away.
        if (intent.getData() != null) {
            InterceptorChain.getInstance()
                    .setCallback(this)
                    .addInterceptor(new LoginInterceptor(VniApplication.instance))
                    .proceed();
        } else {
            onComplete2();
        }
    }

    /**
     * Uses requestCode -1 and PayType_NONE, so the coin-payment early return in
     * changeViewByPayState never skips this first state.
     */
    private void updatePayState() {
        boolean isVip;
        // With no member type, the account manager decides VIP status; any member type counts as
        // VIP.
        if (TextUtils.isEmpty(memberType)) {
            isVip = AccountManager.Companion.getInstance().isVIP();
            changeViewByPayState(new PayStateEvent(isVip, -1, PayType.PayType_NONE));
        } else {
            isVip = true;
            changeViewByPayState(new PayStateEvent(isVip, -1, PayType.PayType_NONE));
        }
    }

    /**
     * Needs the layout already set, since it looks up the pager, and it must run before
     * updatePayState, which uses the pager and the fragment list.
     */
    protected void getContext2() {
        VipPageSource pageSource = VipPageSource.Companion.fromValue(getIntent().getStringExtra("source"));
        String materialType = getIntent().getStringExtra("material_type");
        String materialId = getIntent().getStringExtra("material_id");
        User user = AccountManager.Companion.getInstance().getUser();
        if (user != null && !TextUtils.equals(user.member, "0")) {
            memberType = user.member;
        }
        // Order matters: the pager shows page 1 for VIP, and changeViewByPayState casts index 1 to
        // VipCardDetialFragment.
        fragments = new ArrayList<>();
        OpenVipFragement openVipFragement = OpenVipFragement.newInstance(pageSource,
                materialType,
                materialId);
        fragments.add(openVipFragement);
        VipCardDetialFragment vipCardDetialFragment = VipCardDetialFragment.newInstance(memberType);
        fragments.add(vipCardDetialFragment);
        viewPager = findViewById(R.id.vip_view_page);
        viewPager.setAdapter(new VipCardPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after every finish, including the one from onResume.
        overridePendingTransition(0, R.anim.activity_exit);
    }

    @Override
    public void onBackPressed() {
        // Back goes through supportFinishAfterTransition, which still ends in the overridden
        // finish.
        supportFinishAfterTransition();
    }

    /**
     * Reads the activity's fragment list by index, so the list must be filled before the adapter
     * is set.
     */
    class VipCardPagerAdapter extends FragmentStatePagerAdapter {

        public VipCardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * EventBus delivers this on the main thread, and updatePayState also calls it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeViewByPayState(PayStateEvent payStateEvent) {
        ReportLogger.logDebug("VipCardActivity@vip", "changeViewByPayState->" + payStateEvent.isVip() + ", " + payStateEvent.getPayType());

        // Coin and deduction-coin payments leave the page unchanged.
        if (payStateEvent.getPayType() == PayType.PayType_COINS || payStateEvent.getPayType() == PayType.PayType_DEDUCTION_COINS) {
            return;
        }

        // VIP shows page 1 and non-VIP shows page 0, without a scroll animation.
        viewPager.setCurrentItem(payStateEvent.isVip() ? 1 : 0, false);
        viewPager.setVisibility(View.VISIBLE);
        // 首次调用只记录初始页面，之后变为VIP时刷新详情页
        if (selectedPage == -1) {
            selectedPage = payStateEvent.isVip() ? 1 : 0;
        } else if (payStateEvent.isVip()) {
            // The cast relies on the detail fragment being added second in getContext2.
            VipCardDetialFragment fragment = (VipCardDetialFragment) fragments.get(1);
            fragment.markLazyLoaded();
        }

        if (payStateEvent.isVip()) {
            // Being VIP lets the interceptor chain proceed, before any login check.
            InterceptorChain.getInstance().proceed();
            // The profile refresh needs a logged-in account.
            if (!AccountManager.Companion.getInstance().isLogin()) {
                return;
            }
            TemplateApi service = ApiServiceHolder.Companion.get().get(TemplateApi.class);
            // Fetches the profile on an io thread and handles it on the main thread. The
            // subscription is added to getDisposables(), and errors are ignored.
            getDisposables().add(service.getUserProfileTabs("0", -1, "0")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<UserProfileData>>() {
                        @Override
                        public void accept(BaseResponse<UserProfileData> response) throws Exception {
                            // The stored user is replaced only when status is 0 and both the data
                            // and its user info are present.
                            if (response.getStatus() == 0 && response.getData() != null && response.getData().getUserInfo() != null) {
                                User user = response.getData().getUserInfo();
                                LogFacade.i("getProfile->" + user.isVip() + ", " + user.member + ", " + user.hasTrial);
                                AccountManager.Companion.getInstance().updateUserInfo(user);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped. On any later resume, if onComplete2 has still not run, the
        // activity redirects and finishes instead of staying without a layout.
        if (!firstResume && !contentInitialized) {
            redirectToMain();
            finish();
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens only in onComplete2.
        EventBus.getDefault().unregister(this);
        InterceptorChain.getInstance().reset();
    }

    @Override
    public void onComplete2() {
        // Set first so that a later onResume does not redirect away.
        contentInitialized = true;
        InterceptorChain.getInstance().reset();
        // Order matters: the layout must exist before getContext2 finds the pager, and the pager
        // and fragments must exist before updatePayState moves the pager.
        setContentView(R.layout.activity_vip_card);
        EventBus.getDefault().register(this);
        getContext2();
        updatePayState();
    }

    private void redirectToMain() {
        // Starts a VIEW intent for the app URI only when MainActivity is not alive.
        if (!EventBusHelper.isActivityAlive(MainActivity.class.getName())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vni://android")));
        }
    }

    @Override
    public Bundle createArguments() {
        Bundle bundle = new Bundle();
        String source = getIntent().getStringExtra("source");
        if (!TextUtils.isEmpty(source)) {
            bundle.putString("source", source);
            if (source.equals(VipPageSource.MATERIAL_CENTER.getValue())) {
                bundle.putString("material_type", getIntent().getStringExtra("material_type"));
                bundle.putString("material_id", getIntent().getStringExtra("material_id"));
            }
        }
        bundle.putString("user_type", ReportUserLevel.INSTANCE.getUserType());
        return bundle;
    }

    @Override
    public String getValue2() {
        return "OPEN_VIP_ACCOUNT";
    }
}
