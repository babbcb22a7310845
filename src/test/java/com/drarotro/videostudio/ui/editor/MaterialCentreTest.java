package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.material.tabs.TabLayout;
import com.kwai.bigshot.krn.module.MaterialModule;
import com.kwai.bigshot.materialcenter.MaterialRedDotManager;
import com.kwai.bigshot.model.LookupFilterKtKt;
import com.kwai.bigshot.model.LookupModel;
import com.kwai.bigshot.videoeditor.filter.LookupListFragment;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.io.File;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** A filter pack collected in the material centre is listed in the editor's filter panel with a new-item mark that opening it clears, and its filter downloads from the server and is unpacked. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the filter loaders instrumented): in the shared one, the process-wide filter loader that
// earlier tests' app starts ran was seen never to answer this test's panel.
@Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.filter.lookup")
public class MaterialCentreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static View badge(TabLayout.Tab tab) {
        return tab.getCustomView().findViewById(R.id.tab_badge);
    }

    @Test
    public void collectedFilterPackIsListedMarkedAndDownloaded() throws Exception {
        MaterialRedDotManager.INSTANCE.getRedDotState(); // started with the home screen
        // the system starts the manifest's Fresco provider with the app's process
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        // and binds the downloader's service (its own process on a phone) when the app asks
        Application app = RuntimeEnvironment.getApplication();
        Class<?> downloads = FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, downloads.getName()),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                        .onBind(new Intent(app, downloads)));
        // the material centre page collects the pack through the app's bridge, on React Native's thread
        MaterialModule centre = new MaterialModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        Executors.newSingleThreadExecutor()
                .submit(() -> centre.addMaterial(208, "61", "Dawn filters", "", 0, a -> { }, a -> { })).get();
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        editor.showLookupEdit();
        EditorActivityTest.idle();
        LookupListFragment panel = null;
        for (Fragment f : editor.getSupportFragmentManager().findFragmentByTag("lookup_edit").getChildFragmentManager().getFragments()) {
            if (f instanceof LookupListFragment) {
                panel = (LookupListFragment) f;
            }
        }
        TabLayout tabs = panel.getView().findViewById(R.id.tab_layout);
        for (int i = 0; i < 20 && tabs.getTabCount() == 0; i++) {
            EditorActivityTest.idle();
        }
        EditorActivityTest.idle();
        // the built-in and the server's packs, then the collected one, marked new
        TabLayout.Tab collected = tabs.getTabAt(tabs.getTabCount() - 1);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Dawn filters", ((TextView) collected.getCustomView().findViewById(R.id.tab_title)).getText().toString());
        assertEquals(View.VISIBLE, badge(collected).getVisibility());

        collected.select();
        EditorActivityTest.idle();
        assertEquals(View.GONE, badge(collected).getVisibility());
        assertFalse(MaterialRedDotManager.INSTANCE.hasRedDot(208, "61"));
        Thread.sleep(300); // the store records it as seen, and the mark stays off
        EditorActivityTest.idle();
        assertFalse(MaterialRedDotManager.INSTANCE.hasRedDot(208, "61"));

        RecyclerView list = panel.getView().findViewById(R.id.recycler_view);
        LookupModel dawn = null;
        for (LookupModel m : panel.getLookupModels()) {
            dawn = "6101".equals(m.getId()) ? m : dawn;
        }
        // the collected pack's filter is the last in the list
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        File unpacked = new File(LookupFilterKtKt.getMaterialPath(dawn));
        for (int i = 0; i < 100 && !unpacked.isDirectory(); i++) {
            EditorActivityTest.idle();
        }
        assertTrue("the filter is unpacked at " + unpacked, unpacked.isDirectory() && unpacked.list().length > 0);
    }
}
