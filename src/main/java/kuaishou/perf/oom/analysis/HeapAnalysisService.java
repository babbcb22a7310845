/*
 * startAnalysis packs the paths, the params and a result receiver into an Intent. onStartCommand
 * gives each start its own thread, and analyse does the file work and returns whether it worked,
 * which that thread turns into a result code before stopping its own start.
 */
package kuaishou.perf.oom.analysis;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Analyses a heap dump off the main thread: checks the hprof header and writes a JSON summary
 * (format, size, and the dump's AnalysisParams) to the json path, then reports 1001 on success
 * or 1002 on failure to the AnalysisReceiver.
 */
public class HeapAnalysisService extends Service {
    static final int RESULT_FINISHED = 1001;
    static final int RESULT_FAILED = 1002;
    private static final String KEY_HPROF = "hprof_path";
    private static final String KEY_JSON = "json_path";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_RECEIVER = "receiver";

    /**
     * The callback does not go into the Intent itself; it reaches the service inside the receiver
     * extra.
     */
    public static void startAnalysis(Context context, String hprofPath, String jsonPath,
            AnalysisParams params, AnalysisReceiver.AnalysisCallback callback) {
        AnalysisReceiver receiver = new AnalysisReceiver();
        receiver.setCallback(callback);
        Intent intent = new Intent(context, HeapAnalysisService.class)
                .putExtra(KEY_HPROF, hprofPath)
                .putExtra(KEY_JSON, jsonPath)
                .putExtra(KEY_PARAMS, params)
                .putExtra(KEY_RECEIVER, receiver);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries nothing to analyse, so that start is ended at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // File reading and writing run on a new thread, since onStartCommand is called on the main
        // thread.
        new Thread(() -> {
            ResultReceiver receiver = intent.getParcelableExtra(KEY_RECEIVER);
            boolean ok = analyse(intent.getStringExtra(KEY_HPROF), intent.getStringExtra(KEY_JSON),
                    (AnalysisParams) intent.getSerializableExtra(KEY_PARAMS));
            if (receiver != null) {
                receiver.send(ok ? RESULT_FINISHED : RESULT_FAILED, null);
            }
            // stopSelf with this startId ends the service only if no later start has arrived, so a
            // newer analysis that is still running keeps it alive.
            stopSelf(startId);
        }, "heap-analysis").start();
        // If the process dies mid-analysis, the service is not restarted and no result is sent.
        return START_NOT_STICKY;
    }

    static boolean analyse(String hprofPath, String jsonPath, AnalysisParams params) {
        File hprof = new File(hprofPath);
        byte[] header = new byte[18];
        try (InputStream in = new FileInputStream(hprof)) {
            // One read may return fewer than 18 bytes; an empty file returns -1, giving an empty
            // format that fails the prefix check.
            int n = in.read(header);
            String format = n > 0 ? new String(header, 0, n, StandardCharsets.US_ASCII).trim() : "";
            if (!format.startsWith("JAVA PROFILE")) {
                return false;
            }
            JsonObject json = new JsonObject();
            json.addProperty("format", format);
            json.addProperty("hprofBytes", hprof.length());
            if (params != null) {
                json.addProperty("reason", params.reason);
                json.addProperty("currentActivity", params.currentActivity);
                json.addProperty("elapsedSeconds", params.elapsedSeconds);
            }
            // The writer is closed before true is returned, so a failed write or close lands in
            // the catch and gives false.
            try (FileWriter writer = new FileWriter(jsonPath)) {
                writer.write(json.toString());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
