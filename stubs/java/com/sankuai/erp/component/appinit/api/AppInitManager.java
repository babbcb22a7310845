// Stand-in for the AppInit library's AppInitManager: gathers the generated ChildInitTables, creates
// each init module by class name, orders the modules by table and item priority and aheadOf, keeps
// those of the current process and calls their hooks, then reports to the InitCallback.
package com.sankuai.erp.component.appinit.api;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.sankuai.erp.component.appinit.common.AppLogger;
import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.sankuai.erp.component.appinit.common.InitCallback;
import com.sankuai.erp.component.appinit.common.InitInfo;
import com.sankuai.erp.component.appinit.common.LogWriter;
import com.sankuai.erp.component.appinit.generated.BigshotAndroidAppChildInitTable;
import com.sankuai.erp.component.appinit.generated.BusinessCommonBusinessBaseChildInitTable;
import com.sankuai.erp.component.appinit.generated.BusinessCommonNetworkChildInitTable;
import com.sankuai.erp.component.appinit.generated.FeatureModulesAccountChildInitTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class AppInitManager {
    private static final String TAG = "AppInit";
    private static final AppInitManager INSTANCE = new AppInitManager();

    private final List<InitInfo> mInitList = new ArrayList<>();

    private AppInitManager() {
    }

    public static AppInitManager get() {
        return INSTANCE;
    }

    /**
     * The tables of every module. The library's build plugin would have written these lines; the
     * app's own table runs first, then the libraries' (NetworkInit's aheadOf reaches into it).
     */
    private static List<ChildInitTable> injectChildInitTableList() {
        List<ChildInitTable> tables = new ArrayList<>();
        tables.add(new BigshotAndroidAppChildInitTable(0));
        tables.add(new BusinessCommonBusinessBaseChildInitTable(1));
        tables.add(new BusinessCommonNetworkChildInitTable(2));
        tables.add(new FeatureModulesAccountChildInitTable(3));
        return tables;
    }

    public void init(Application application, InitCallback callback) {
        start(application, callback, injectChildInitTableList());
    }

    void start(Application application, final InitCallback callback, List<ChildInitTable> tables) {
        AppLogger.writer = new LogWriter() {
            @Override
            public void write(String s) {
                Log.d(TAG, s);
            }

            @Override
            public boolean isDebug() {
                return callback.isDebug();
            }
        };
        String processName = currentProcessName(application);
        boolean isMainProcess = application.getPackageName().equals(processName);
        callback.onInitStart(isMainProcess, processName);

        tables = new ArrayList<>(tables);
        List<InitInfo> items = new ArrayList<>();
        for (InitInfo item : order(tables, callback.getCoordinateAheadOfMap())) {
            if (!item.isForProcess(isMainProcess) || (item.onlyForDebug && !callback.isDebug())) {
                continue;
            }
            item.appInit = create(item.className);
            if (item.appInit == null) {
                continue;
            }
            item.appInit.mApplication = application;
            item.appInit.mIsDebug = callback.isDebug();
            items.add(item);
        }
        synchronized (mInitList) {
            mInitList.clear();
            mInitList.addAll(items);
        }
        for (InitInfo item : items) {
            long begin = System.currentTimeMillis();
            item.appInit.onCreate();
            item.time = System.currentTimeMillis() - begin;
            for (ChildInitTable table : tables) {
                if (table.contains(item)) {
                    table.time += item.time;
                }
            }
            AppLogger.log(item.id + " onCreate " + item.time + "ms");
        }
        final List<InitInfo> async = new ArrayList<>();
        for (InitInfo item : items) {
            if (item.appInit.needAsyncInit()) {
                async.add(item);
            }
        }
        if (!async.isEmpty()) {
            new Thread(() -> {
                for (InitInfo item : async) {
                    item.appInit.asyncOnCreate();
                }
            }, "AppInit-async").start();
        }
        callback.onInitFinished(isMainProcess, processName, tables, items);
    }

    /**
     * All items of all tables in run order: tables by priority, moved ahead of another table where
     * coordinateAheadOfMap (coordinate -> coordinate it goes before) says so, then items of each
     * table by priority, then each item with an aheadOf moved just before the item it names.
     */
    static List<InitInfo> order(List<ChildInitTable> tables, Map<String, String> coordinateAheadOfMap) {
        Collections.sort(tables, Comparator.comparingInt(ChildInitTable::getPriority));
        if (coordinateAheadOfMap != null) {
            for (Map.Entry<String, String> entry : coordinateAheadOfMap.entrySet()) {
                int from = indexOfCoordinate(tables, entry.getKey());
                int to = indexOfCoordinate(tables, entry.getValue());
                if (from > to && to >= 0) {
                    tables.add(to, tables.remove(from));
                }
            }
        }
        List<InitInfo> items = new ArrayList<>();
        for (ChildInitTable table : tables) {
            List<InitInfo> tableItems = new ArrayList<>(table);
            Collections.sort(tableItems, Comparator.comparingInt(item -> item.priority));
            items.addAll(tableItems);
        }
        // Repeat so that chains of aheadOf settle; a cycle stops after items.size() rounds.
        for (int round = 0; round < items.size(); round++) {
            boolean moved = false;
            for (InitInfo item : new ArrayList<>(items)) {
                if (item.aheadOf == null || item.aheadOf.isEmpty()) {
                    continue;
                }
                int target = indexOfId(items, item.aheadOf);
                if (target >= 0 && items.indexOf(item) > target) {
                    items.remove(item);
                    items.add(target, item);
                    moved = true;
                }
            }
            if (!moved) {
                break;
            }
        }
        return items;
    }

    private static int indexOfCoordinate(List<ChildInitTable> tables, String coordinate) {
        for (int i = 0; i < tables.size(); i++) {
            if (tables.get(i).getCoordinate().equals(coordinate)) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfId(List<InitInfo> items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** A module whose class isn't in the app is left out of the run, with a warning. */
    private static SimpleAppInit create(String className) {
        try {
            return (SimpleAppInit) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "init module not found, skipped: " + className);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create init module " + className, e);
        }
    }

    private static String currentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    private List<InitInfo> started() {
        synchronized (mInitList) {
            return new ArrayList<>(mInitList);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (InitInfo item : started()) {
            item.appInit.onConfigurationChanged(newConfig);
        }
    }

    public void onLowMemory() {
        for (InitInfo item : started()) {
            item.appInit.onLowMemory();
        }
    }

    public void onTerminate() {
        for (InitInfo item : started()) {
            item.appInit.onTerminate();
        }
    }

    public void onTrimMemory(int level) {
        for (InitInfo item : started()) {
            item.appInit.onTrimMemory(level);
        }
    }
}
