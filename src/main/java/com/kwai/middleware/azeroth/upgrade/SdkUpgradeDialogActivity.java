/*
 * A dialog-styled Activity that lists pending SDK upgrades. start serialises the list to JSON in
 * an Intent extra, and onCreate parses it back into the adapter. The "known" button closes the
 * dialog only when every entry is recommended, and the back key is always ignored.
 */
package com.kwai.middleware.azeroth.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.R;
import com.kwai.middleware.azeroth.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SdkUpgradeDialogActivity extends Activity {

    private List<SdkUpgradeInfo> upgradeInfoList;

    private TextView knownView;
    private ListView upgradeListView;

    public static void start(List<SdkUpgradeInfo> upgradeInfoList) {
        Intent intent = new Intent(Azeroth.getInstance().getContext(), SdkUpgradeDialogActivity.class);
        // NEW_TASK lets the Activity start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ARG_UPGRADE_INFO_LIST", CommonUtils.GSON.toJson(upgradeInfoList));
        Azeroth.getInstance().getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dialog_azeroth_sdk_upgrade);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            upgradeInfoList = CommonUtils.GSON.fromJson(bundle.getString("ARG_UPGRADE_INFO_LIST", ""), CommonUtils.TYPE_UPGRADE_INFO_LIST);
        }
        // A missing extra or an unparsable result falls back to an empty list, so the adapter
        // never gets null.
        if (upgradeInfoList == null) {
            upgradeInfoList = new ArrayList<>();
        }
        initViews();
    }

    private void initViews() {
        knownView = findViewById(R.id.azeroth_tv_known);
        knownView.setOnClickListener(view -> onKnownClick(view));
        // A single forced entry (mIsIgnore false) hides the button, and since back is also
        // swallowed, the dialog then offers no way to close it.
        knownView.setVisibility(hasUnignoredUpgrade(upgradeInfoList) ? View.GONE : View.VISIBLE);
        upgradeListView = findViewById(R.id.azeroth_lv_upgrade_info);
        SdkUpgradeAdapter adapter = new SdkUpgradeAdapter(this, upgradeInfoList);
        upgradeListView.setAdapter(adapter);
    }

    private void onKnownClick(View view) {
        // This calls the superclass directly to skip the overriding no-op below, so the normal
        // back handling closes the Activity.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 返回键不关闭弹窗
    }

    private boolean hasUnignoredUpgrade(List<SdkUpgradeInfo> upgradeInfoList) {
        if (upgradeInfoList != null) {
            for (SdkUpgradeInfo sdkUpgradeInfo : upgradeInfoList) {
                if (!sdkUpgradeInfo.mIsIgnore) {
                    return true;
                }
            }
        }
        return false;
    }
}
