/*
 * Builds MaterialManageRvAdapter with a delete callback that records the item and position it
 * receives, then binds a system item and a user item and checks which controls they show and what
 * a delete click reports. Holders are created and bound directly against a bare FrameLayout, with
 * no RecyclerView, so no layout or looper run is needed.
 */
package com.drarotro.videostudio.ui.editor.materialManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarotro.R;
import com.kwai.bigshot.materialcenter.model.FeeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MaterialManageRvAdapterTest {

    @Test
    public void systemItemsShowNoDeleteAndUserItemsReportTheirDelete() {
        // One-element arrays let the lambda hand back results, since a captured local must be
        // effectively final.
        MaterialManageListBean[] deleted = new MaterialManageListBean[1];
        int[] deletedAt = {-1};
        MaterialManageRvAdapter adapter = new MaterialManageRvAdapter((item, position) -> {
            deleted[0] = item;
            deletedAt[0] = position;
        });
        ArrayList<MaterialManageListBean> items = new ArrayList<>();
        // Item 0 has both flags false and FeeType.SYSTEM; item 1 has both true and FeeType.VIP.
        items.add(new MaterialManageListBean("Builtin", false, false, FeeType.SYSTEM, "1"));
        items.add(new MaterialManageListBean("Mine", true, true, FeeType.VIP, "2"));
        adapter.setItems(items);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        MaterialManageRvAdapter.MaterialManageVH system = adapter.createItemViewHolder(parent, 0);
        adapter.bindItemViewHolder(system, 0);
        assertEquals(View.GONE, system.getDeleteBtn().getVisibility());
        assertEquals(View.GONE, system.getSortIcon().getVisibility());
        // The label is compared with the app's feetype_system string, so the check holds whatever
        // that text is.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feetype_system),
                ((TextView) system.itemView.findViewById(R.id.feetype_textview)).getText().toString());

        MaterialManageRvAdapter.MaterialManageVH mine = adapter.createItemViewHolder(parent, 0);
        adapter.bindItemViewHolder(mine, 1);
        assertEquals(View.VISIBLE, mine.getDeleteBtn().getVisibility());
        // The click must report the very bean at index 1 together with position 1.
        mine.getDeleteBtn().performClick();
        assertSame(items.get(1), deleted[0]);
        assertEquals(1, deletedAt[0]);
    }
}
