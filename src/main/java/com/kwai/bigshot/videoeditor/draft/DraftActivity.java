/*
 * Shows the draft screen: it gives the window a light status bar and a fixed background color,
 * inflates the layout and places one DraftFragment in the draft_content container. Any
 * ReadyChecker registered through the ReadyListenerRegistry methods can take over the back key. If
 * none of them reports ready, normal back handling runs.
 */
package com.kwai.bigshot.videoeditor.draft;

import android.os.Bundle;

import com.kwai.bigshot.base.BaseActivity;
import com.kwai.common.android.StatusBarUtil;
import com.kwai.readiness.ReadyChecker;
import com.kwai.readiness.ReadyListenerRegistry;
import com.drarotro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱界面
 */
public class DraftActivity extends BaseActivity implements ReadyListenerRegistry {

    private DraftFragment draftFragment;

    private List<ReadyChecker> itemCallbacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this,true);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_f8f8f8));
        setContentView(R.layout.activity_draft);
        // Only a fresh start adds the fragment. After recreation the fragment manager has already
        // restored it, so adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            addDraftFragment();
        } else {
            draftFragment = (DraftFragment) getSupportFragmentManager().findFragmentById(R.id.draft_content);
        }
    }

    private void addDraftFragment(){
        if(draftFragment == null){
            draftFragment = new DraftFragment();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.draft_content,draftFragment)
                .commit();
    }

    @Override
    public void addListener(ReadyChecker checker) {
        itemCallbacks.add(checker);
    }

    @Override
    public void removeListener(ReadyChecker checker) {
        itemCallbacks.remove(checker);
    }

    //返回键如果有监听，返回ture
    public boolean getContext2() {
        if (itemCallbacks.isEmpty()) return false;
        // Checking stops at the first checker whose isReady returns true, so later checkers are
        // not asked.
        for (ReadyChecker checker : itemCallbacks) {
            if (checker.isReady()) return true;
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        // A ready checker consumes the key, so super is skipped and the activity stays open.
        if (getContext2()) return;
        super.onBackPressed();
    }
}
