/*
 * Checks the app-init manager's ordering and start-up. The first test gives four generated child
 * init tables, listed out of order, to AppInitManager.order and checks the module sequence by
 * short id. The second builds one table by hand and starts the manager with it and a callback. It
 * follows which modules run through a static call log shared by the two module classes.
 */
package com.sankuai.erp.component.appinit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.InitInfo;
import com.sankuai.erp.component.appinit.generated.BigshotAndroidAppChildInitTable;
import com.sankuai.erp.component.appinit.generated.BusinessCommonBusinessBaseChildInitTable;
import com.sankuai.erp.component.appinit.generated.BusinessCommonNetworkChildInitTable;
import com.sankuai.erp.component.appinit.generated.FeatureModulesAccountChildInitTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitManagerTest {
    /**
     * Static so that module instances created by the manager, not by the test, can record into it.
     * It outlives each test, so it is cleared before use.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * Public and static with the implicit no-arg constructor, since the manager is given these
     * classes only by name. It records whether mApplication was already set when onCreate ran, and
     * logs trim levels.
     */
    public static class First extends SimpleAppInit {
        @Override
        public void onCreate() {
            calls.add("first " + (mApplication != null));
        }

        @Override
        public void onTrimMemory(int level) {
            calls.add("trim " + level);
        }
    }

    public static class Second extends SimpleAppInit {
        @Override
        public void onCreate() {
            calls.add("second");
        }
    }

    /**
     * Keeps the text after the last colon, so "test:a:Second" gives "Second"; an id without a
     * colon is kept whole, since lastIndexOf returns -1.
     */
    private static List<String> ids(List<InitInfo> items) {
        List<String> ids = new ArrayList<>();
        for (InitInfo item : items) {
            ids.add(item.id.substring(item.id.lastIndexOf(':') + 1));
        }
        return ids;
    }

    @Test
    public void generatedTablesRunByPriorityAndAheadOf() {
        // The tables are listed in an order that differs from their constructor arguments, 3, 2, 0
        // and 1.
        List<ChildInitTable> tables = new ArrayList<>(Arrays.asList(new FeatureModulesAccountChildInitTable(3),
                new BusinessCommonNetworkChildInitTable(2), new BigshotAndroidAppChildInitTable(0),
                new BusinessCommonBusinessBaseChildInitTable(1)));
        // order returns one InitInfo sequence across all four tables, 22 modules here.
        List<String> order = ids(AppInitManager.order(tables, null));
        assertEquals(22, order.size());
        assertEquals(Arrays.asList("LogInit", "ProductConfigInitModule", "DownloadManagerInitModule"), order.subList(0, 3));
        // An index difference of one means NetworkInit comes immediately before
        // BuiltinMaterialInit.
        assertEquals(order.indexOf("BuiltinMaterialInit") - 1, order.indexOf("NetworkInit"));
        assertEquals(Arrays.asList("InstallVCModule", "RouterInit", "AccountInitModule"), order.subList(19, 22));
    }

    @Test
    public void runsModulesOfThisProcessSkippingMissingClasses() {
        ChildInitTable table = new ChildInitTable();
        table.setCoordinate("test:a");
        // Entries are added out of order, and only First then Second are expected to run. The
        // Missing class does not exist, and the Other and Debug entries, which also name Second,
        // must not appear.
        table.add(new InitInfo(Second.class.getName(), 1, 2, "test:a:Second", "", "", "false", "test:a"));
        table.add(new InitInfo("com.example.Missing", 0, 0, "test:a:Missing", "", "", "false", "test:a"));
        table.add(new InitInfo(First.class.getName(), 0, 1, "test:a:First", "", "", "false", "test:a"));
        table.add(new InitInfo(Second.class.getName(), 2, 0, "test:a:Other", "", "", "false", "test:a"));
        table.add(new InitInfo(Second.class.getName(), 0, 0, "test:a:Debug", "", "", "true", "test:a"));
        List<List<InitInfo>> reported = new ArrayList<>();
        calls.clear();
        // The lines after start read reported at once, so the callback must have run before start
        // returns; otherwise reported.get(0) throws.
        AppInitManager.get().start(RuntimeEnvironment.getApplication(), new SimpleAppInitCallback() {
            @Override
            public void onInitFinished(boolean isMain, String process, List<ChildInitTable> tables, List<InitInfo> items) {
                assertTrue(isMain);
                reported.add(items);
                // The order-and-time log numbers its items, and Second must be the second entry.
                assertTrue(AppInitApiUtils.getInitOrderAndTimeLog(tables, items).contains("2. test:a:Second"));
            }
        }, new ArrayList<>(Arrays.asList(table)));
        assertEquals(Arrays.asList("First", "Second"), ids(reported.get(0)));
        // Only First overrides onTrimMemory, so the log gains exactly one entry with level 5.
        AppInitManager.get().onTrimMemory(5);
        // The log shows First's onCreate with an Application set, then Second's, then the trim.
        assertEquals(Arrays.asList("first true", "second", "trim 5"), calls);
    }
}
