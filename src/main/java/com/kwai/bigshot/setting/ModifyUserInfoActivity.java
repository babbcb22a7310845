/*
 * Hosts a ModifyUserInfoView, which registers itself in onCreate to receive every activity result
 * through onActivityResult, and releases that view in onDestroy. A launcher may pass the boolean
 * extra isBottom to get the activity_exit animation when the screen closes. Every finish reports
 * RESULT_OK to a caller that used startForResult, whether or not anything was changed.
 */
package com.kwai.bigshot.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.setting.view.ActivityResultListener;
import com.kwai.bigshot.setting.view.ModifyUserInfoView;
import com.kwai.common.android.StatusBarUtil;
import com.drarotro.R;

import java.util.ArrayList;

public class ModifyUserInfoActivity extends BaseActivity {


    ModifyUserInfoView modifyUserInfoView;

    public static void start(Context context) {
        Intent starter = new Intent(context, ModifyUserInfoActivity.class);
        context.startActivity(starter);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, ModifyUserInfoActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * Created lazily by addListener and null until something registers, which onActivityResult
     * checks for. Duplicates are not filtered, so a listener added twice is notified twice.
     */
    ArrayList<ActivityResultListener> listeners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this,true);
        setContentView(R.layout.activity_modify_user_info);
        // Read in onCreate because finish later relies on it to choose the exit animation.
        isBottom = getIntent().getBooleanExtra("isBottom", false);
        modifyUserInfoView = findViewById(R.id.modify_user_info_view);
        addListener(modifyUserInfoView);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    public void addListener(ActivityResultListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (listeners != null) {
            for (ActivityResultListener listener : listeners) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    boolean isBottom = false;

    @Override
    public void finish() {
        // setResult must come before super.finish for the result to reach the caller.
        setResult(RESULT_OK);
        super.finish();
        if (isBottom) {
            // Called right after finish to replace the default transition: no enter animation for
            // the screen below, and activity_exit for this one.
            overridePendingTransition(0, R.anim.activity_exit);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (modifyUserInfoView != null) {
            modifyUserInfoView.release();
        }
    }

}
