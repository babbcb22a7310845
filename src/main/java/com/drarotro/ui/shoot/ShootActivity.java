/*
 * Hosts CameraScriptFragment for shooting. onCreate fits the layout to notch screens, resolves a
 * topic from the intent, and adds the fragment with a bundle of index, topic and caller flag. Back
 * presses and touch events are forwarded to that fragment, so scriptFragment is set in onCreate
 * before either can arrive. finish adds an exit animation.
 */
package com.drarotro.ui.shoot;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.home.MainActivity;
import com.kwai.common.android.ViewUtils;
import com.drarotro.R;
import com.drarotro.application.VniApplication;
import com.drarotro.bean.TopicBean;
import com.drarotro.utils.EventBusHelper;
import com.drarotro.videostudio.ui.preview.CameraFragment;
import com.drarotro.videostudio.ui.preview.CameraScriptFragment;
import com.taltarex.notchfit.args.NotchScreenType;

public class ShootActivity extends BaseActivity {

    /**
     * ScriptListFragment reads the topic from its arguments with this same key.
     */
    public static String TOPIC_KEY = "topic";
    @BindView(R.id.fragment_01)
    RelativeLayout fragment01;

    private CameraScriptFragment scriptFragment;

    private void getContext2(){
        com.taltarex.notchfit.NotchFit.fit(this, NotchScreenType.FULL_SCREEN, info -> applyNotchInfo(info));
    }

    private void applyNotchInfo(com.taltarex.notchfit.args.NotchResult info) {
        // Screens without a notch keep their layout unchanged.
        if (!info.isNotch()) return;
        ViewUtils.setPaddingTop(findViewById(R.id.root_view), info.getNotchHeight());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext2();
        setContentView(R.layout.layout_camera2);
        ButterKnife.bind(this);

        // A serialized topic extra takes precedence. A "topic_title" query parameter is used only
        // when that extra is absent: data ending "?topic_title=X" with no extra gives a new
        // TopicBean titled X, and X is also stored in VniApplication.processName.
        TopicBean topic = (TopicBean) getIntent().getSerializableExtra(TOPIC_KEY);
        String topicTitle = null;
        if (getIntent().getData() != null) {
            topicTitle = getIntent().getData().getQueryParameter("topic_title");
        }

        if (topicTitle != null && topic == null) {
            topic = new TopicBean();
            topic.setTitle(topicTitle);
            VniApplication.processName = topicTitle;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        scriptFragment = new CameraScriptFragment();
        Bundle bundle = new Bundle();
        // Defaults to 1 when the intent has no "index" extra.
        int key = getIntent().getIntExtra("index", 1);
        bundle.putInt(CameraScriptFragment.OPEN_INDEX_KEY, key);
        bundle.putSerializable(TOPIC_KEY, topic);
        bundle.putString("flag", "shootActivity");
        scriptFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fragment_01, scriptFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void exitToMain() {
        // For entry type 1, MainActivity is launched before this activity finishes.
        if (EventBusHelper.getEntryType() == 1) {
            MainActivity.launch(this);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The activity leaves only when the fragment's onBackPressed returns true; otherwise the
        // press ends here.
        if (scriptFragment.onBackPressed()) {
            exitToMain();
        }
    }

    float touchDownX;
    float touchDownY;
    /**
     * Holds 1 during a single-finger gesture and 2 once a second finger has touched down.
     */
    int pointerCount = 1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking with ACTION_MASK drops the pointer index bits, so a second finger's down event
        // matches ACTION_POINTER_DOWN.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Each new gesture reports its starting X to the fragment.
                scriptFragment.onOffsetChanged(ev.getX());
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                // Resets for each gesture, so a multi-finger gesture does not affect the next one.
                pointerCount = 1;
                break;
            case MotionEvent.ACTION_UP:
                // The release branch runs only for single-finger gestures.
                if (pointerCount == 1) {
                    float dx = ev.getX() - touchDownX;
                    float dy = ev.getY() - touchDownY;
                    if (scriptFragment.pageIndex == 0) {
                        CameraFragment cameraFragment = scriptFragment.getCameraFragment();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount = 2;
                break;
            default:
                break;
        }


        // Every event still goes on to normal dispatch, so this tracking never consumes touches.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no enter animation for the screen shown next.
        overridePendingTransition(0, R.anim.activity_exit);
    }

    @Override
    public String getValue2() {
        return "ALBUM";
    }

}
