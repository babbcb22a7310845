/*
 * Hosts a ScriptListFragment in one container and points the shared singleton VOD player at this
 * screen's debug info view. The player singleton is released when the activity is destroyed.
 */
package com.drarotro.ui.shoot;

import android.os.Bundle;

import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.player.SingleVodPlayerProvider;
import com.kwai.video.kwaiplayer_debug_tools.debuginfo.KwaiPlayerDebugInfoView;
import com.drarotro.R;

public class ScriptListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
        ScriptListFragment fragment = new ScriptListFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_01, fragment)
                .commitAllowingStateLoss();
        }

        // Runs on every create, including recreation, so the singleton always holds the view from
        // the current layout.
        KwaiPlayerDebugInfoView infoView = findViewById(R.id.vod_player_debug_info);
        SingleVodPlayerProvider.Companion.getInstance().setDebugInfoView(infoView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        SingleVodPlayerProvider.Companion.getInstance().release();
    }

    @Override
    public String getPageName() {
        return "FIND_TEMPLATE";
    }

    protected boolean isOptionEnabled() {
        return true;
    }
}
