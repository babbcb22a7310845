/*
 * Hosts a full-screen screen whose content is a single CameraScriptFragment placed in the
 * fragment_01 container. onCreate creates that fragment, or reuses one already restored, and
 * passes on the "index" intent extra. Afterwards, back presses and every touch event are routed
 * through the same fragment reference. Each primary touch-down reports its x position to the
 * fragment before the event reaches any view.
 */
package com.drarotro.videostudio.ui.preview;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.bigshot.base.BaseActivity;
import com.drarotro.R;

public class Camera2Activity extends BaseActivity {
    @BindView(R.id.fragment_01)
    RelativeLayout fragment01;
    /**
     * Assigned in both branches of onCreate, because onBackPressed and dispatchTouchEvent
     * dereference it later.
     */
    private CameraScriptFragment scriptFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_camera2);
        ButterKnife.bind(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment into
        // fragment_01. Adding another would stack a second copy, so the restored one is kept
        // instead.
        scriptFragment = (CameraScriptFragment) fragmentManager.findFragmentById(R.id.fragment_01);
        if (scriptFragment != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        scriptFragment = new CameraScriptFragment();
        Bundle bundle = new Bundle();
        // A missing "index" extra means the fragment is opened at page 1.
        int pageIndex = getIntent().getIntExtra("index", 1);
        bundle.putInt(CameraScriptFragment.OPEN_INDEX_KEY, pageIndex);
        scriptFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fragment_01, scriptFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only if the fragment closes it.
        scriptFragment.onBackPressed();
    }

    /**
     * 1 while a single pointer is down, 2 once a second pointer joins; reset on every ACTION_DOWN.
     */
    int touchMode = 1;
    float touchDownX;
    float touchDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking strips the pointer-index bits, so a second finger arrives as
        // ACTION_POINTER_DOWN.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // 主点按下
            case MotionEvent.ACTION_DOWN:
                scriptFragment.onOffsetChanged(ev.getX());
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多指按下
                touchMode = 2;
                break;
            case MotionEvent.ACTION_UP:
                // 是否为单指点击
                if (touchMode == 1) {
                    ev.getX();
                    ev.getY();
                    if (scriptFragment.pageIndex == 0) {
                        CameraFragment cameraFragment = scriptFragment.cameraFragment;
                    }
                }
                break;
        }
        // Events are always passed on, so child views still receive every touch.
        return super.dispatchTouchEvent(ev);
    }
}
