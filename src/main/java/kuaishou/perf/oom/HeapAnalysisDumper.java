/*
 * Starts a monitor with the config's heap, descriptor and thread thresholds. When one is crossed,
 * it forks a heap dump into an .hprof file and passes it to an analysis service whose JSON result
 * is uploaded. Callers run init, then scheduleAnalysis; on API 21 to 29 that waits delayMs and
 * does the rest on a new thread. onForeground and onBackground start or stop the monitor and
 * release an analysis put off while in background. A per-version counter in shared preferences and
 * a day window limit runs, and leftover dumps are analyzed or removed first.
 */
package kuaishou.perf.oom;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import com.kuaishou.oomkiller.dump.HprofDumpHacker;
import com.velbeno.utility.DeviceUtils;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kuaishou.perf.core.PerfConfig;
import kuaishou.perf.oom.analysis.AnalysisParams;
import kuaishou.perf.oom.analysis.AnalysisReceiver;
import kuaishou.perf.oom.analysis.HeapAnalysisService;
import kuaishou.perf.oom.api.ForegroundListener;
import kuaishou.perf.oom.api.MemoryDumpInfo;
import kuaishou.perf.oom.monitor.JvmMonitor;
import kuaishou.perf.oom.tracker.OOMTracker;
import kuaishou.perf.oom.upload.AnalysisUploader;
import kuaishou.perf.oom.upload.DefaultAnalysisUploader;
import kuaishou.perf.oom.upload.DefaultHprofUploader;
import kuaishou.perf.oom.upload.HprofUploader;
import kuaishou.perf.oom.util.OOMUtils;

public class HeapAnalysisDumper {
    private Application application;
    private String appVersionKey;
    /**
     * Read once per runAnalysis, and every write stores this value plus one. Several writes in one
     * run therefore add only one: a stored 2 becomes 3 after retry, threshold and analysis alike.
     */
    private int analysisCount;
    private SharedPreferences prefs;
    /**
     * Static, so setAnalysisCallback on any instance changes the hprof uploader for all of them.
     */
    private static HprofUploader analysisCallback = new DefaultHprofUploader();
    private AnalysisUploader uploader = new DefaultAnalysisUploader();
    private MemoryDumpInfo appInfo;
    /**
     * Guarded by this together with pendingAnalysis; starts true, so a dump taken before any
     * lifecycle event is analyzed at once.
     */
    private boolean inForeground = true;
    private HeapAnalysisDumper.AnalysisConfig config;
    /**
     * Set when the first threshold fires; after that neither onForeground nor runAnalysis starts
     * the monitor.
     */
    private boolean thresholdReached = false;
    private JvmMonitor jvmMonitor;
    /**
     * Analysis of a dump taken while in background, run by the next onForeground.
     */
    private ForegroundListener pendingAnalysis;

    public void init(Application application, MemoryDumpInfo appInfo) {
        this.init(application, null, appInfo);
    }

    /**
     * A null config is replaced by createDefault, so later code reads config without null checks.
     */
    public void init(Application application, HeapAnalysisDumper.AnalysisConfig analysisConfig, MemoryDumpInfo appInfo) {
        this.application = application;
        this.appInfo = appInfo;
        this.config = analysisConfig;
        if (this.config == null) {
            this.config = HeapAnalysisDumper.AnalysisConfig.createDefault();
        }

        OOMUtils.init(application);
    }

    public void setUploader(AnalysisUploader uploader) {
        this.uploader = uploader;
    }

    public void setAnalysisCallback(HprofUploader analysisCallback) {
        HeapAnalysisDumper.analysisCallback = analysisCallback;
    }

    /**
     * OOMTracker is set up at once, but analysis starts only after config.delayMs (8000 ms by
     * default) on the main looper. It then runs on a new thread so the work stays off the main
     * thread.
     */
    public void scheduleAnalysis() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            OOMTracker.getInstance().init(application.getApplicationContext(), appInfo.getFilePath(), config);
            (new Handler(application.getMainLooper())).postDelayed(() -> {
                new Thread(() -> {
                    runAnalysis();
                }).start();
            }, config.delayMs);
        }

    }

    private void runAnalysis() {
    try {
      // An empty version only logs; the run goes on with a key of just "_times".
      if (TextUtils.isEmpty(appInfo.getFilePath())) {
        OOMUtils.log("HeapAnalysisService", "appversion is empty!!! please set first!", true);
      }

      appVersionKey = appInfo.getFilePath() + "_times";
      prefs = application.getSharedPreferences("apm_hprof_analysis", Context.MODE_PRIVATE);
      analysisCount = prefs.getInt(appVersionKey, 0);
      OOMUtils.log("HeapAnalysisService", "appVersionKey:" + appVersionKey + " analysisTimes:" + analysisCount + " maxTimes:" + config.maxTimes, false);
      // Runs are refused only when the count is above maxTimes, so with the default 5 the counts 0
      // through 5 still pass, six runs in all. Debug mode ignores the limit.
      if (analysisCount > config.maxTimes && !PerfConfig.getInstance().isDebugEnabled()) {
        OOMUtils.log("HeapAnalysisService", "current version is out of max analysis times!", false);
      } else {
        long firstTime = appInfo.getTimestamp();
        long maxDays = config.maxDays;
        OOMUtils.log("HeapAnalysisService", "firstLaunchTime:lastUpdateTime:" + firstTime + " maxDays:" + maxDays, false);
        // A zero first time skips this check. With maxDays 15 the window is 15 × 86,400,000 =
        // 1,296,000,000 ms; the 24L keeps the product in long.
        if (firstTime != 0L && System.currentTimeMillis() - firstTime > maxDays * 24L * 3600L * 1000L && !PerfConfig.getInstance().isDebugEnabled()) {
          OOMUtils.log("HeapAnalysisService", "current version is out of time window!", false);
        } else {
          // Relies on prefs, appVersionKey and analysisCount being set just above, since
          // retryAnalysis writes the counter.
          retryAnalysis(application.getApplicationContext());
          OOMUtils.log("HeapAnalysisService", "enable hprof dump local analysis, heapThreshold:" + config.heapThreshold + " fdThreshold:" + config.fdThreshold + " threadThreshold:" + config.threadThreshold + " retryTimes:" + config.retryTimes + " pollInterval:" + config.pollInterval, true);
          Log.info("HeapAnalysisService", "initJVMMonitor");
          final HprofDumpHacker dumpHacker = new HprofDumpHacker();
          // Without fork dump support no monitor is created, so this process takes no new dump.
          if (!dumpHacker.initForkDump()) {
            OOMUtils.log("HeapAnalysisService", "don't supportForkDum", true);
          } else {
            if (jvmMonitor == null) {
              jvmMonitor = new JvmMonitor();
            }

            jvmMonitor.init(config.heapThreshold, config.fdThreshold, config.threadThreshold, config.retryTimes, config.pollInterval, (threshold) -> {
              this.onJvmThreshold(dumpHacker, threshold);
            });
            // On a second runAnalysis of the same instance after a threshold, the monitor is
            // configured but left stopped.
            if (!thresholdReached) {
              jvmMonitor.start();
            }

          }
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
      OOMUtils.log("HeapAnalysisException", "startOOMTrack Exception " + e.getMessage(), true);
    }

  }

    /**
     * Called by the monitor with the name of the crossed threshold. It marks the threshold
     * reached, counts the run and dumps into a timestamped .hprof under hprof-aly. It then
     * analyzes the dump now, or later if the app is in background.
     */
    private void onJvmThreshold(HprofDumpHacker dumpHacker, String threshold) {
        try {
            OOMUtils.log("HeapAnalysisService", "already call onThreshold :" + threshold, false);
            thresholdReached = true;
            prefs.edit().putInt(appVersionKey, analysisCount + 1).apply();
            // The version prefix lets retryAnalysis tell this version's files from others.
            String hprofBaseName = appInfo.getFilePath() + "_";
            String hprofDirPath = OOMUtils.getRootDir() + File.separator + "performance" + File.separator + "memory" + File.separator + "hprof-aly";
            File hprofDir = new File(hprofDirPath);
            if (!hprofDir.exists()) {
                hprofDir.mkdirs();
            }

            String time = (new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SSS", Locale.CHINESE)).format(new Date());
            // Millisecond time in the name keeps each dump's .hprof and .json pair apart. The
            // .hprof is created empty here and stays empty if nothing is dumped, in which case
            // analyzeHprof deletes it.
            String hprofPath = hprofDirPath + File.separator + hprofBaseName + time + ".hprof";
            (new File(hprofPath)).createNewFile();
            String idpPath = OOMUtils.getRootDir() + File.separator + "jvmheapdump" + android.os.Process.myPid() + ".ipc";
            String jsonPath = hprofDirPath + File.separator + hprofBaseName + time + ".json";
            OOMUtils.log("HeapAnalysisService", "hprof analysis dir:" + hprofDirPath, false);
            // When space is short, the empty .hprof stays behind; a later retryAnalysis sends it
            // to analyzeHprof, which deletes it as empty.
            if (!OOMUtils.hasEnoughSpace(hprofDirPath)) {
                OOMUtils.log("HeapAnalysisException", "available space not enough", true);
            } else {
                OOMUtils.log("HeapAnalysisService", "start hprof dump", true);
                dumpHacker.forkDump(hprofPath, idpPath);
                OOMUtils.log("HeapAnalysisService", "start hprof dump over", true);
                Thread.sleep(1000L);
                OOMUtils.log("HeapAnalysisService", "start hprof analysis", true);
                // The foreground check and the storing of pendingAnalysis share the lock with
                // onForeground. A switch to foreground cannot slip between them and leave the dump
                // unanalyzed.
                synchronized (this) {
                    if (inForeground) {
                        analyzeHprof(application.getApplicationContext(), hprofPath, jsonPath, hprofDirPath, threshold);
                    } else {
                        // Analysis is deferred until the app comes back to the foreground
                        pendingAnalysis = () -> {
                            analyzeDump(hprofPath, jsonPath, hprofDirPath, threshold);
                        };
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            OOMUtils.log("HeapAnalysisException", "onJvmThreshold Exception " + e.getMessage(), true);
        }

    }

    /**
     * Clears the task first, otherwise every later onForeground would hand the same dump over
     * again.
     */
    private void analyzeDump(String hprofPath, String jsonPath, String hprofDirPath, String threshold) {
        pendingAnalysis = null;
        analyzeHprof(application.getApplicationContext(), hprofPath, jsonPath, hprofDirPath, threshold);
    }

    public void onForeground() {
        Log.info("HeapAnalysisService", "onForeground");
        ForegroundListener pending;
        // The flag and the task are read together under the lock, but the task runs outside it, so
        // analysis does not hold the lock.
        synchronized (this) {
            inForeground = true;
            pending = pendingAnalysis;
        }
        if (jvmMonitor != null && !thresholdReached) {
            jvmMonitor.start();
        }

        if (pending != null) {
            pending.onForeground();
        }

    }

    public void onBackground() {
        Log.info("HeapAnalysisService", "onBackground");
        synchronized (this) {
            inForeground = false;
        }
        if (jvmMonitor != null) {
            jvmMonitor.stop();
        }

    }

    /**
     * Handles files left in hprof-aly by earlier runs. Files without this version's prefix are
     * deleted. An .hprof with no .json gets an empty .json and is analyzed again with reason
     * "reanalysis". An .hprof whose .json exists, empty or not, is deleted along with it.
     */
    private void retryAnalysis(Context appContext) {
        try {
            String hprofDirPath = OOMUtils.getRootDir() + File.separator + "performance" + File.separator + "memory" + File.separator + "hprof-aly";
            File hprofDir = new File(hprofDirPath);
            if (!hprofDir.exists()) {
                return;
            }

            File[] files = hprofDir.listFiles();
            boolean existHprof = false;
            File[] candidates = files;
            int count = files.length;

            int index;
            for (index = 0; index < count; ++index) {
                File file = candidates[index];
                // A listed file that has vanished ends the whole scan, and the counter is not
                // written.
                if (!file.exists()) {
                    return;
                }

                // Files of other app versions are removed
                if (!file.getName().startsWith(appInfo.getFilePath())) {
                    file.delete();
                } else {
                    String hprofPath = file.getAbsolutePath();
                    if (hprofPath.endsWith(".hprof")) {
                        // For example, /x/v1_t.hprof gives /x/v1_t.json.
                        String jsonPath = hprofPath.substring(0, hprofPath.length() - ".hprof".length()) + ".json";
                        File jsonFile = new File(jsonPath);
                        if (!jsonFile.exists()) {
                            Log.info("HeapAnalysisService", "retry analysis json not exist");
                            jsonFile.createNewFile();
                            analyzeHprof(appContext, hprofPath, jsonPath, hprofDirPath, "reanalysis");
                        } else if (jsonFile.length() == 0L) {
                            Log.info("HeapAnalysisService", "retry analysis json file length 0");
                            jsonFile.delete();
                            file.delete();
                        } else {
                            OOMUtils.log("HeapAnalysisService", "retry analysis json file length normal", true);
                            jsonFile.delete();
                            file.delete();
                        }
                    }
                    // Set for any file with the version prefix, .hprof or not, which makes the
                    // stored count go up by one.
                    existHprof = true;
                }
            }

            if (!existHprof) {
                return;
            }

            prefs.edit().putInt(appVersionKey, analysisCount + 1).apply();
        } catch (Exception e) {
            e.printStackTrace();
            OOMUtils.log("HeapAnalysisException", "retryAnalysis " + e.getMessage(), true);
        }

    }

    /**
     * Starts HeapAnalysisService with the reason, the process name and the elapsed value in
     * seconds. On success the .json goes to the uploader, or is deleted if there is none. The
     * .hprof is uploaded only when forceUpload is set and a callback exists, and is deleted
     * otherwise. On failure both files are deleted.
     */
    private void analyzeHprof(Context experimentApplicationContext, final String hprofPath, final String jsonPath, String hprofDirPath, String threshold) {
        File hprofFile = new File(hprofPath);
        long length = hprofFile.length();
        // A zero-length dump is deleted and neither counted nor analyzed.
        if (length == 0L) {
            OOMUtils.log("HeapAnalysisException", "hprof file size 0", true);
            hprofFile.delete();
        } else {
            prefs.edit().putInt(appVersionKey, analysisCount + 1).apply();
            AnalysisParams analysisResultParams = new AnalysisParams();
            analysisResultParams.reason = threshold;
            analysisResultParams.currentActivity = appInfo.getProcessName();
            // getFileSize is divided by 1000 and turned into text: 125,400 gives "125".
            analysisResultParams.elapsedSeconds = "" + appInfo.getFileSize() / 1000L;
            HeapAnalysisService.startAnalysis(experimentApplicationContext, hprofPath, jsonPath, analysisResultParams, new AnalysisReceiver.AnalysisCallback() {
                @Override
                public void onAnalysisFinished() {
                    OOMUtils.log("HeapAnalysisService", "heap analysis success", true);
                    File jsonFile = new File(jsonPath);
                    // Local copy, so a setUploader call during the callback cannot swap the
                    // uploader between the null check and the upload.
                    AnalysisUploader uploaderCopy = HeapAnalysisDumper.this.uploader;
                    if (uploaderCopy != null) {
                        OOMUtils.log("HeapAnalysisService", "upload analysis json", false);
                        uploaderCopy.upload(jsonFile);
                    } else {
                        jsonFile.delete();
                    }

                    File closeHprof = new File(hprofPath);
                    if (HeapAnalysisDumper.analysisCallback != null && HeapAnalysisDumper.this.config.forceUpload) {
                        HeapAnalysisDumper.analysisCallback.upload(closeHprof);
                    } else {
                        closeHprof.delete();
                    }

                }

                @Override
                public void onAnalysisFailed() {
                    OOMUtils.log("HeapAnalysisService", "heap analysis error", true);
                    (new File(hprofPath)).delete();
                    (new File(jsonPath)).delete();
                }
            });
        }

    }

    /**
     * Values read by runAnalysis, onJvmThreshold, analyzeHprof and the monitor; the public fields
     * can be set directly on a config passed to init.
     */
    public static class AnalysisConfig {
        public int fdThreshold = 900;
        public int threadThreshold = 750;
        public int retryTimes = 3;
        public int pollInterval = 15000;
        public int maxDays = 15;
        public int maxTimes = 5;
        public float heapThreshold = 0.8F;
        public long delayMs = 8000L;
        public float heapRatioLimit = 0.8F;
        public boolean enabled = true;
        public boolean forceUpload = false;

        public static HeapAnalysisDumper.AnalysisConfig createDefault() {
            HeapAnalysisDumper.AnalysisConfig config = new HeapAnalysisDumper.AnalysisConfig();
            // Max heap in MiB: 512 gives 0.8, 256 gives 0.85 and 128 gives 0.9; below 118 the
            // field default 0.8 stays.
            int heapSize = (int) (Runtime.getRuntime().maxMemory() / 1048576L);
            if (heapSize >= 502) {
                config.heapThreshold = 0.8F;
            } else if (heapSize >= 246) {
                config.heapThreshold = 0.85F;
            } else if (heapSize >= 118) {
                config.heapThreshold = 0.9F;
            }

            // Thread-limited devices on API 26 or lower get 450 instead of 750.
            if (DeviceUtils.isThreadLimited() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                config.threadThreshold = 450;
            } else {
                config.threadThreshold = 750;
            }

            // Nonzero PerfConfig values override the computed threshold and the retry count.
            if (PerfConfig.getInstance().getThreshold() != 0.0D) {
                config.heapThreshold = PerfConfig.getInstance().getThreshold();
            }

            if (PerfConfig.getInstance().getRetryCount() != 0) {
                config.retryTimes = PerfConfig.getInstance().getRetryCount();
            }

            // Decides whether the raw .hprof is uploaded after a successful analysis.
            config.forceUpload = PerfConfig.getInstance().isTraceEnabled();
            return config;
        }
    }
}
