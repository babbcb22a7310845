// A stand-in for ClipKit's codec benchmark scheduler: startAsync runs ClipKit's BenchmarkTestService
// (bound, in its ":benchmark" process) with the benchmark configs, as the SDK's manager does, and keeps
// the final result the service reports; it records whether it was started and stopped.
package com.kwai.video.clipkit.benchmark;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.KSClipLog;

public final class BenchmarkConfigManager {
    private static final BenchmarkConfigManager INSTANCE = new BenchmarkConfigManager();
    private Context context;
    private boolean running;
    private volatile BenchmarkClipResult benchmarkResult;

    public static BenchmarkConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        running = true;
    }

    /** Binds BenchmarkTestService with the configs; its final result is kept (getBenchmarkResult). */
    public void startAsync() {
        running = true;
        Intent intent = new Intent(context, BenchmarkTestService.class)
                .putExtra("benchmarkConfigs", ClipKitUtils.COMMON_GSON.toJson(configs()));
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10001 && msg.getData().containsKey("benchmarkResult_4")) {
                    benchmarkResult = ClipKitUtils.COMMON_GSON.fromJson(
                            msg.getData().getString("benchmarkResult_4"), BenchmarkClipResult.class);
                }
            }
        });
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service == null) {
                    return; // no service behind the binding (a host that runs none)
                }
                Message hello = Message.obtain(null, 10000);
                hello.replyTo = client;
                try {
                    new Messenger(service).send(hello);
                } catch (RemoteException e) {
                    KSClipLog.e("BenchmarkConfigManager", "benchmark service gone", e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /** What is measured: H.264 decoding (MediaCodec to surface) and hardware encoding at 1280. */
    private static BenchmarkConfigs configs() {
        BenchmarkConfigs configs = new BenchmarkConfigs();
        configs.enableAvcDecodeMcs = true;
        configs.enableAvcEncode = true;
        configs.autoTestEncoderResolution.avc1280 = true;
        return configs;
    }

    public BenchmarkClipResult getBenchmarkResult() {
        return benchmarkResult;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
