/*
 * Benchmarks the device's video codecs in the service's own process and reports the results as
 * JSON to the bound client. onBind stores the intent. A message from the client with what 10000
 * and a replyTo makes ServiceHandler, on the main looper, start one worker thread that calls
 * testBenchmark. testBenchmark loads the editor SDK's native libraries, parses the configs, picks
 * the first enabled phase and calls run. run walks through the phases by recursion. Each phase
 * builds BenchmarkParams, runs Benchmark.runBenchmark, merges each size's result into one shared
 * BenchmarkClipResult, sends that partial result and advances mTestStatus. The worker thread alone
 * uses mTestStatus, mMaxDecodeType and mBenchmarkConfigs after they are first set.
 */
package com.kwai.video.clipkit.benchmark;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;

import com.getkeepsafe.relinker.ReLinker;
import com.kwai.ksvideorendersdk.EditorSDKSoLoader;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.hardware.HardwareUtils;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.benchmark.Benchmark;
import com.kwai.video.editorsdk2.benchmark.BenchmarkDecodeResult;
import com.kwai.video.editorsdk2.benchmark.BenchmarkDecodeType;
import com.kwai.video.editorsdk2.benchmark.BenchmarkParams;
import com.kwai.video.editorsdk2.benchmark.BenchmarkResult;
import com.kwai.video.editorsdk2.benchmark.BenchmarkSizeResult;
import com.kwai.video.editorsdk2.benchmark.BenchmarkTestMode;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * Runs the codec benchmark on a worker thread once the bound client registers. It reports JSON
 * results to it through a Messenger: a partial result after each phase and a final one at the end.
 */
public class BenchmarkTestService extends Service {
    public static final String TAG = "BenchmarkTestService";

    /**
     * The client must send this code to register its replyTo; ServiceHandler ignores messages with
     * any other code.
     */
    private static final int SEND_MESSAGE_CODE = 10000;
    /**
     * Set on every result message sent back, partial or final.
     */
    private static final int RECEIVE_MESSAGE_CODE = 10001;

    /**
     * Written on the main looper by ServiceHandler, before it starts the benchmark thread that
     * reads it.
     */
    private Messenger mClientMessenger = null;
    /** The bind's intent, kept until the client registers and the benchmark starts with it. */
    private Intent mBindIntent;
    /**
     * The binder returned from onBind routes the client's messages to ServiceHandler.
     */
    private Messenger mServiceMessenger = new Messenger(new ServiceHandler());

    private class ServiceHandler extends Handler {
        public ServiceHandler() {
            // The handler is tied to the main looper, so handleMessage always runs on the main
            // thread and the benchmark work must go to a separate thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            KSClipLog.i(TAG, "ServiceHandler -> handleMessage");
            if (msg.what == SEND_MESSAGE_CODE) {
                // If the client sent no replyTo this is null, and sendBenchResultBack then drops
                // every result.
                mClientMessenger = msg.replyTo;
                // The benchmark starts once the client has registered its replyTo, so every result
                // reaches it. It runs once per bind; a later hello only replaces the replyTo.
                if (mBindIntent != null) {
                    Intent intent = mBindIntent;
                    // Clearing the intent before the thread starts means a second registration on
                    // the same bind cannot start a second benchmark.
                    mBindIntent = null;
                    try {
                        new Thread("BenchmarkTestService") {
                            @Override
                            public void run() {
                                testBenchmark(intent);
                            }
                        }

                        .start();
                    } catch (Exception e) {
                        // The intent has already been cleared, so after a failed start the
                        // benchmark does not run for this bind.
                        KSClipLog.e(TAG, "start thread failed", e);
                    }
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Replaces any earlier intent; the next registration message takes it and runs the
        // benchmark with it.
        mBindIntent = intent;
        return mServiceMessenger.getBinder();
    }

    /**
     * Phases run in numeric order because run moves on by incrementing mTestStatus. A value above
     * 6 ends the chain, and 0 means no phase was chosen.
     */
    private static final int TEST_STATUS_AVC_MCS = 1;
    private static final int TEST_STATUS_AVC_MCBB = 2;
    private static final int TEST_STATUS_HEVC_MCS = 3;
    private static final int TEST_STATUS_HEVC_MCBB = 4;
    private static final int TEST_STATUS_AVC_HW_ENCODE = 5;
    private static final int TEST_STATUS_AVC_SW_ENCODE = 6;
    private BenchmarkConfigs mBenchmarkConfigs;
    /**
     * Each decode phase sets this and run passes it to setTestMaxHWDecodeCount. The encode phases
     * keep whatever the last decode phase set, or SW if no decode phase ran.
     */
    private BenchmarkDecodeType mMaxDecodeType = BenchmarkDecodeType.SW;
    /**
     * With 0, run reaches the default branch, leaves shouldSkipBenchmark true and returns at once.
     */
    private int mTestStatus = 0;

    /**
     * Progress is only logged, prefixed with the current phase number.
     */
    private Benchmark.OnProgressListener mBenchmarkProgress = new Benchmark.OnProgressListener() {
        @Override
        public void onProgress(float progress) {
            KSClipLog.d(TAG, mTestStatus + "runBenchmark progress:" + progress);
        }
    };

    /**
     * Handles one phase per call and recurses for the next. A disabled phase bumps mTestStatus and
     * recurses at once; a run phase recurses after sending its partial result. The depth is
     * therefore at most about seven calls, and the chain ends at the status checks below.
     */
    private void run(BenchmarkClipResult benchmarkResult) {
        if (mTestStatus > TEST_STATUS_AVC_SW_ENCODE) {
            return;
        }
        // With encoding off the chain stops after the last decode phase, status 4.
        if (!mBenchmarkConfigs.enableEncode() && mTestStatus > TEST_STATUS_HEVC_MCBB) {
            return;
        }
        // A config value of zero or less falls back to 3 parallel hardware decoders.
        int maxDecodeCount = 3;
        if (mBenchmarkConfigs.maxDecodeNum() > 0) {
            maxDecodeCount = mBenchmarkConfigs.maxDecodeNum();
        }

        // Stays true for a disabled phase, whose recursive call has already handled every later
        // phase. The block at the bottom must then not run again for the same status.
        boolean shouldSkipBenchmark = true;
        /* size mask bits: 1 = 960, 2 = 1280, 4 = 1920, 8 = 3840 */
        BenchmarkParams.Builder builder = new BenchmarkParams.Builder()
                .setContext(getApplicationContext()).setTestSizeMask(15)
                .setTestMode(BenchmarkTestMode.NORMAL);
        // The cases' own comments give the masks: mime 1 is h264 and 2 is h265; decode type 2 is
        // mcs and 4 is mcbb. The encode mask is 2 for the hardware phase and 1 for the software
        // phase.
        switch (mTestStatus) {
            case TEST_STATUS_AVC_MCS:
                if (mBenchmarkConfigs.enableAvcDecodeMcs()) {
                    shouldSkipBenchmark = false;
                    /* test h264 use mcs, not test h265 */
                    builder.setTestDecodeMimeMask(1)
                            .setTestDecodeTypeMask(2);
                    // processBenchmarkDecodeResult compares against this to decide which decoder
                    // type records the max decoder count.
                    mMaxDecodeType = BenchmarkDecodeType.MCS;
                } else {
                    mTestStatus++;
                    run(benchmarkResult);
                }
                break;
            case TEST_STATUS_AVC_MCBB:
                if (mBenchmarkConfigs.enableAvcDecodeMcbb()) {
                    shouldSkipBenchmark = false;
                    /* test h264 use mcbb, not test h265 */
                    builder.setTestDecodeMimeMask(1)
                            .setTestDecodeTypeMask(4);
                    mMaxDecodeType = BenchmarkDecodeType.MCBB;
                } else {
                    mTestStatus++;
                    run(benchmarkResult);
                }
                break;
            case TEST_STATUS_HEVC_MCS:
                if (mBenchmarkConfigs.enableHevcDecodeMcs()) {
                    shouldSkipBenchmark = false;
                    /* test h265 use mcs, not test h264 */
                    builder.setTestDecodeMimeMask(2)
                            .setTestDecodeTypeMask(2);
                    mMaxDecodeType = BenchmarkDecodeType.MCS;
                } else {
                    mTestStatus++;
                    run(benchmarkResult);
                }
                break;
            case TEST_STATUS_HEVC_MCBB:
                if (mBenchmarkConfigs.enableHevcDecodeMcbb()) {
                    shouldSkipBenchmark = false;
                    /* test h265 use mcbb, not test h264 */
                    builder.setTestDecodeMimeMask(2)
                            .setTestDecodeTypeMask(4);
                    mMaxDecodeType = BenchmarkDecodeType.MCBB;
                } else {
                    mTestStatus++;
                    run(benchmarkResult);
                }
                break;
            case TEST_STATUS_AVC_HW_ENCODE:
                if (mBenchmarkConfigs.enableAvcEncode()) {
                    shouldSkipBenchmark = false;
                    // Encode phases set no decode masks and leave mMaxDecodeType as the decode
                    // phases left it.
                    builder.setTestEncodeTypeMask(2);
                } else {
                    mTestStatus++;
                    run(benchmarkResult);
                }
                break;
            case TEST_STATUS_AVC_SW_ENCODE:
                if (mBenchmarkConfigs.enableSwEncode()) {
                    shouldSkipBenchmark = false;
                    builder.setTestEncodeTypeMask(1);
                } else {
                    mTestStatus++;
                    run(benchmarkResult);
                }
                break;
            default:
                break;
        }

        if (!shouldSkipBenchmark) {
            // Decode phases test all four sizes (15 = 1|2|4|8). Encode phases test only the
            // enabled encoder sizes: with avc1280 and avc1920 enabled the mask is 2|4 = 6, and
            // with none enabled it is 0.
            if (mTestStatus <= TEST_STATUS_HEVC_MCBB) {
                builder.setTestSizeMask(15);
            } else {
                int testSizeMask = 0;
                if (mBenchmarkConfigs.autoTestEncoderResolution.avc960()) {
                    testSizeMask |= 1;
                }
                if (mBenchmarkConfigs.autoTestEncoderResolution.avc1280()) {
                    testSizeMask |= 2;
                }
                if (mBenchmarkConfigs.autoTestEncoderResolution.avc1920()) {
                    testSizeMask |= 4;
                }
                if (mBenchmarkConfigs.autoTestEncoderResolution.avc3840()) {
                    testSizeMask |= 8;
                }
                builder.setTestSizeMask(testSizeMask);
            }

            try {
                builder.setTestMaxHWDecodeCount(maxDecodeCount, mMaxDecodeType);
                // Blocks this worker thread until the SDK finishes every size and codec selected
                // by the masks.
                BenchmarkResult benchmarkResult1 = Benchmark.runBenchmark(builder.build(), mBenchmarkProgress);
                KSClipLog.v(TAG,
                        mTestStatus + " benchmarkResult:" + ClipKitUtils.COMMON_GSON.toJson(benchmarkResult1));
                // Sizes are merged from largest to smallest. processBenchmarkDecodeResult sets
                // maxLongEdge only while it is still unset, so this order makes it the largest
                // supported size. For example, if 3840 fails and 1920 and 1280 succeed, it ends at
                // 1920.
                processBenchmarkSizeResult(benchmarkResult, benchmarkResult1, 3840);
                processBenchmarkSizeResult(benchmarkResult, benchmarkResult1, 1920);
                processBenchmarkSizeResult(benchmarkResult, benchmarkResult1, 1280);
                processBenchmarkSizeResult(benchmarkResult, benchmarkResult1, 960);

                // testBenchmark writes false again after the chain returns, so a phase's crash
                // flag shows only in the partial messages sent after it.
                benchmarkResult.benchmarkCrash = false;
                // Seconds since the epoch; the encoder section gets the same stamp when encoding
                // is enabled.
                benchmarkResult.resultTimeStamp = System.currentTimeMillis() / 1000L;
                if (mBenchmarkConfigs.enableEncode()) {
                    if (benchmarkResult.benchmarkEncoder != null) {
                        benchmarkResult.benchmarkEncoder.resultTimeStamp = System.currentTimeMillis() / 1000L;
                    }
                }
            } catch (Exception e) {
                benchmarkResult.benchmarkCrash = true;
                benchmarkResult.errorMsg = e.getMessage();
                KSClipLog.e(TAG, mTestStatus + " runBenchmark Exception", e);
            }
            // The metadata is filled even after a failed phase, so each partial message carries
            // it.
            benchmarkResult.boardPlatform = HardwareUtils.getBoardPlatform();
            if (benchmarkResult.benchmarkDecoder != null) {
                benchmarkResult.benchmarkDecoder.autoTestDecodeVersion = mBenchmarkConfigs.autoTestDecodeVersion;
            }
            if (benchmarkResult.benchmarkEncoder != null) {
                benchmarkResult.benchmarkEncoder.autoTestEncodeVersion = mBenchmarkConfigs.autoTestEncodeVersion;
                benchmarkResult.benchmarkEncoder.autoTestEncoderResolution = mBenchmarkConfigs.autoTestEncoderResolution;
            }
            if (benchmarkResult.benchmarkSwEncoder != null) {
                benchmarkResult.benchmarkSwEncoder.autoTestEncodeVersion = mBenchmarkConfigs.autoTestEncodeVersion;
                benchmarkResult.benchmarkSwEncoder.autoTestEncoderResolution = mBenchmarkConfigs.autoTestEncoderResolution;
            }

            /* send result back */
            sendBenchResultBack("benchmarkResult_current4", benchmarkResult, false);

            // The chain advances even after a failed phase, so one crash does not skip the later
            // phases.
            mTestStatus++;
            run(benchmarkResult);
        }
    }

    /**
     * Runs on the worker thread and sends exactly one final message, whether the chain succeeds or
     * fails.
     */
    private void testBenchmark(Intent intent) {
        BenchmarkClipResult benchmarkResult = new BenchmarkClipResult();
        try {
            // The native libraries must be loaded through ReLinker before any Benchmark call; a
            // load failure goes straight to the catch below.
            EditorSdk2Utils.initJni(getApplicationContext(), new EditorSDKSoLoader.Handler() {
                @Override
                public void loadLibrary(String libraryName) {
                    ReLinker.loadLibrary(getApplicationContext(), libraryName);
                }
            }, new EditorSdk2.ResourcePathConfig());

            // With no "benchmarkConfigs" extra, Gson returns null for the null string. The first
            // config call below then throws, and the catch reports a crash.
            String benchmarkConfigsJson = intent.getStringExtra("benchmarkConfigs");
            mBenchmarkConfigs = ClipKitUtils.COMMON_GSON
                    .fromJson(benchmarkConfigsJson, BenchmarkConfigs.class);

            long start = SystemClock.elapsedRealtime();

            // Starts at the first enabled decode phase. If decoding is on but none of the four
            // decode flags is set, mTestStatus stays 0 and run does nothing. With decoding on, the
            // encode phases are still reached by increments from the decode chain.
            if (mBenchmarkConfigs.enableDecode()) {
                if (mBenchmarkConfigs.enableAvcDecodeMcs()) {
                    mTestStatus = TEST_STATUS_AVC_MCS;
                } else if (mBenchmarkConfigs.enableAvcDecodeMcbb()) {
                    mTestStatus = TEST_STATUS_AVC_MCBB;
                } else if (mBenchmarkConfigs.enableHevcDecodeMcs()) {
                    mTestStatus = TEST_STATUS_HEVC_MCS;
                } else if (mBenchmarkConfigs.enableHevcDecodeMcbb()) {
                    mTestStatus = TEST_STATUS_HEVC_MCBB;
                }
            } else if (mBenchmarkConfigs.enableEncode()) {
                // Starts at the hardware encode phase even when it is disabled; run then skips
                // ahead to the software phase.
                mTestStatus = TEST_STATUS_AVC_HW_ENCODE;
            }
            KSClipLog.i(TAG, "runBenchmark start：" + mTestStatus);
            run(benchmarkResult);
            // Elapsed milliseconds are divided by 1000.0, so 12345 ms logs as 12.345 seconds.
            KSClipLog.i(TAG, "runBenchmark finish,cost:" + (SystemClock.elapsedRealtime() - start) / 1000.0);

            benchmarkResult.benchmarkCrash = false;
            benchmarkResult.resultTimeStamp = System.currentTimeMillis() / 1000L;
            if (mBenchmarkConfigs.enableEncode()) {
                if (benchmarkResult.benchmarkEncoder != null) {
                    benchmarkResult.benchmarkEncoder.resultTimeStamp = System.currentTimeMillis() / 1000L;
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also reports Errors, such as a failure to load a native library,
            // instead of letting them end the thread unreported.
            benchmarkResult.benchmarkCrash = true;
            benchmarkResult.errorMsg = e.getMessage();
            KSClipLog.e(TAG, "runBenchmark Exception", e);
        }
        // Runs after success or failure alike. The result sections are null when nothing was
        // merged, so the config fields below are read only when some phase produced data.
        benchmarkResult.boardPlatform = HardwareUtils.getBoardPlatform();
        benchmarkResult.editorVersionName = EditorSdk2Utils.getSDKVersion();

        if (benchmarkResult.benchmarkDecoder != null) {
            benchmarkResult.benchmarkDecoder.autoTestDecodeVersion = mBenchmarkConfigs.autoTestDecodeVersion;
        }
        if (benchmarkResult.benchmarkEncoder != null) {
            benchmarkResult.benchmarkEncoder.autoTestEncodeVersion = mBenchmarkConfigs.autoTestEncodeVersion;
            benchmarkResult.benchmarkEncoder.autoTestEncoderResolution = mBenchmarkConfigs.autoTestEncoderResolution;
        }
        if (benchmarkResult.benchmarkSwEncoder != null) {
            benchmarkResult.benchmarkSwEncoder.autoTestEncodeVersion = mBenchmarkConfigs.autoTestEncodeVersion;
            benchmarkResult.benchmarkSwEncoder.autoTestEncoderResolution = mBenchmarkConfigs.autoTestEncoderResolution;
        }

        // The final message; it arrives after all the partial messages because the phases run on
        // this same thread.
        sendBenchResultBack("benchmarkResult_4", benchmarkResult, false);
    }

    /**
     * Does nothing once onDestroy has cleared the replyTo. The boolean is sent under
     * "benchmarkEncodeFailedCount_4"; every caller shown passes false.
     */
    private void sendBenchResultBack(String key, BenchmarkClipResult benchmarkResult, boolean benchmarkEncodeFailedCount) {
        if (mClientMessenger != null) {
            // Message.obtain takes a message from the platform's pool instead of allocating a new
            // one.
            Message msg = Message.obtain();
            msg.what = RECEIVE_MESSAGE_CODE;
            Bundle data = new Bundle();
            // Serialized with the same shared Gson used for logging and for parsing the configs.
            String benchmarkResultJson = ClipKitUtils.COMMON_GSON.toJson(benchmarkResult);
            data.putString(key, benchmarkResultJson);
            data.putBoolean("benchmarkEncodeFailedCount_4", benchmarkEncodeFailedCount);
            msg.setData(data);
            try {
                // A RemoteException, for example when the client process has died, is only logged;
                // the benchmark goes on.
                mClientMessenger.send(msg);
            } catch (RemoteException e) {
                KSClipLog.e(TAG, "send msg failed", e);
            }
        }
    }

    /**
     * Copies one size's results into the client-facing structure. The resolution is the long edge:
     * 3840, 1920, 1280 or 960, read through the 4K, 1080, 720 and 540 getters.
     */
    private void processBenchmarkSizeResult(BenchmarkClipResult benchmarkResult,
                                            BenchmarkResult benchmarkResult2, int resolution) {
        BenchmarkSizeResult benchmarkSizeResult = null;
        if (resolution == 3840) {
            benchmarkSizeResult = benchmarkResult2.getTest4KResult();
        } else if (resolution == 1920) {
            benchmarkSizeResult = benchmarkResult2.getTest1080Result();
        } else if (resolution == 1280) {
            benchmarkSizeResult = benchmarkResult2.getTest720Result();
        } else if (resolution == 960) {
            benchmarkSizeResult = benchmarkResult2.getTest540Result();
        }
        // Null when the SDK produced no result for this size, such as a size left out of the mask,
        // or for any other resolution value.
        if (benchmarkSizeResult == null) {
            return;
        }
        // The config flags gate this block, not the current phase. The decoder sections are
        // created lazily and kept, so the MCS and MCBB phases both fill the same avcDecoder.
        if (mBenchmarkConfigs.enableAvcDecodeMcs() || mBenchmarkConfigs.enableAvcDecodeMcbb()) {
            if (benchmarkSizeResult.getH264DecodeResult() != null) {
                if (benchmarkResult.benchmarkDecoder == null) {
                    benchmarkResult.benchmarkDecoder = new BenchmarkDecoderResult();
                }
                if (benchmarkResult.benchmarkDecoder.avcDecoder == null) {
                    benchmarkResult.benchmarkDecoder.avcDecoder = new BenchmarkDecoderResultItem();
                }
                processBenchmarkDecodeResult(benchmarkResult.benchmarkDecoder.avcDecoder,
                        benchmarkSizeResult.getH264DecodeResult(), resolution);
            }
        }

        if (mBenchmarkConfigs.enableHevcDecodeMcs() || mBenchmarkConfigs.enableHevcDecodeMcbb()) {
            if (benchmarkSizeResult.getH265DecodeResult() != null) {
                if (benchmarkResult.benchmarkDecoder == null) {
                    benchmarkResult.benchmarkDecoder = new BenchmarkDecoderResult();
                }
                if (benchmarkResult.benchmarkDecoder.hevcDecoder == null) {
                    benchmarkResult.benchmarkDecoder.hevcDecoder = new BenchmarkDecoderResultItem();
                }
                processBenchmarkDecodeResult(benchmarkResult.benchmarkDecoder.hevcDecoder,
                        benchmarkSizeResult.getH265DecodeResult(), resolution);
            }
        }

        if (mBenchmarkConfigs.enableAvcEncode()) {
            if (benchmarkSizeResult.getH264EncodeResult() != null
                    && benchmarkSizeResult.getH264EncodeResult().getMcsEncodeResult() != null) {
                if (benchmarkResult.benchmarkEncoder == null) {
                    benchmarkResult.benchmarkEncoder = new BenchmarkEncoderResult();
                }
                // Each call makes a fresh item and replaces any earlier one stored for this
                // resolution.
                BenchmarkEncoderItem encoderItem = new BenchmarkEncoderItem();

                if (resolution == 3840) {
                    benchmarkResult.benchmarkEncoder.avc3840 = encoderItem;
                } else if (resolution == 1920) {
                    benchmarkResult.benchmarkEncoder.avc1920 = encoderItem;
                } else if (resolution == 1280) {
                    benchmarkResult.benchmarkEncoder.avc1280 = encoderItem;
                } else if (resolution == 960) {
                    benchmarkResult.benchmarkEncoder.avc960 = encoderItem;
                }

                encoderItem.encodeAlignment = benchmarkResult2.getEncodeAlignment();
                encoderItem.encodeProfile = benchmarkSizeResult.getH264EncodeResult().getMcsEncodeResult().getEncodeProfile()
                        .getValue();
                // Rounds to three decimals: 1.23456 × 1000 = 1234.56, rounds to 1235 and gives
                // 1.235.
                encoderItem.encodeSpeed = Math.round(benchmarkSizeResult.getH264EncodeResult().getMcsEncodeResult().getEncodeSpeed() * 1000.0)
                        / 1000.0;
                encoderItem.supportEncode = benchmarkSizeResult.getH264EncodeResult().getMcsEncodeResult().isSupportEncode();
                encoderItem.encodeLevel = benchmarkSizeResult.getH264EncodeResult().getMcsEncodeResult().getEncodeLevel();
                encoderItem.encodeErrorCode = benchmarkSizeResult.getH264EncodeResult().getMcsEncodeResult().getEncodeErrorCode();
            }
        }
        // Same mapping as the hardware block above, but it reads the software encode result into
        // benchmarkSwEncoder.
        if (mBenchmarkConfigs.enableSwEncode()) {
            if (benchmarkSizeResult.getH264EncodeResult() != null
                    && benchmarkSizeResult.getH264EncodeResult().getSwEncodeResult() != null) {
                if (benchmarkResult.benchmarkSwEncoder == null) {
                    benchmarkResult.benchmarkSwEncoder = new BenchmarkEncoderResult();
                }
                BenchmarkEncoderItem encoderItem = new BenchmarkEncoderItem();
                if (resolution == 3840) {
                    benchmarkResult.benchmarkSwEncoder.avc3840 = encoderItem;
                } else if (resolution == 1920) {
                    benchmarkResult.benchmarkSwEncoder.avc1920 = encoderItem;
                } else if (resolution == 1280) {
                    benchmarkResult.benchmarkSwEncoder.avc1280 = encoderItem;
                } else if (resolution == 960) {
                    benchmarkResult.benchmarkSwEncoder.avc960 = encoderItem;
                }

                encoderItem.encodeAlignment = benchmarkResult2.getEncodeAlignment();
                encoderItem.encodeProfile = benchmarkSizeResult.getH264EncodeResult().getSwEncodeResult().getEncodeProfile()
                        .getValue();
                encoderItem.encodeSpeed = Math.round(benchmarkSizeResult.getH264EncodeResult().getSwEncodeResult().getEncodeSpeed() * 1000.0) / 1000.0;
                encoderItem.supportEncode = benchmarkSizeResult.getH264EncodeResult().getSwEncodeResult().isSupportEncode();
                encoderItem.encodeLevel = benchmarkSizeResult.getH264EncodeResult().getSwEncodeResult().getEncodeLevel();
                encoderItem.encodeErrorCode = benchmarkSizeResult.getH264EncodeResult().getSwEncodeResult().getEncodeErrorCode();
            }
        }
    }

    /**
     * Fills the mcs and mcbb sub-items of one codec's entry, each only if its type is enabled in
     * the config and present in the result. Speed, error code and first-frame cost are stored per
     * resolution.
     */
    private void processBenchmarkDecodeResult(BenchmarkDecoderResultItem decoderResultItem,
                                              BenchmarkDecodeResult benchmarkDecodeResult, int resolution) {
        /* process mcs decode */
        if (mBenchmarkConfigs.enableAvcDecodeMcs() || mBenchmarkConfigs.enableHevcDecodeMcs()) {
            if (benchmarkDecodeResult.getMcsDecodeResult() != null) {
                if (decoderResultItem.mcsItem == null) {
                    decoderResultItem.mcsItem = new BenchmarkDecoderResultItem.BenchmarkDecodeResultItem();
                }
                decoderResultItem.mcsItem.speed
                        .setSpeed(Math.round(benchmarkDecodeResult.getMcsDecodeResult().getDecodeSpeed() * 1000.0) / 1000.0, resolution);
                // The max decoder count goes only to the decoder type of the running phase. The
                // check reads the raw config field, so a config of 0, which run turns into a count
                // of 3, records nothing.
                if (mMaxDecodeType == BenchmarkDecodeType.MCS) {
                    if (mBenchmarkConfigs.maxDecodeNum > 1) {
                        decoderResultItem.mcsItem.maxDecoderNum
                                .setMaxNum(benchmarkDecodeResult.getMaxDecoderNumber(), resolution);
                    }
                }
                // The first supported size seen sets the max long edge; later calls keep it
                // because it is then positive.
                if (decoderResultItem.mcsItem.maxLongEdge <= 0 && benchmarkDecodeResult.getMcsDecodeResult().isSupportDecode()) {
                    decoderResultItem.mcsItem.maxLongEdge = resolution;
                }
                decoderResultItem.mcsItem.errorCode
                        .setErrorCode(benchmarkDecodeResult.getMcsDecodeResult().getDecodeErrorCode(), resolution);
                decoderResultItem.mcsItem.firstFrameCost
                        .setFirstFrameCost(benchmarkDecodeResult.getMcsDecodeResult().getFirstFrameCost(), resolution);
            }
        }

        /* process mcbb decode */
        if (mBenchmarkConfigs.enableAvcDecodeMcbb() || mBenchmarkConfigs.enableHevcDecodeMcbb()) {
            if (benchmarkDecodeResult.getMcbbDecodeResult() != null) {
                if (decoderResultItem.mcbbItem == null) {
                    decoderResultItem.mcbbItem = new BenchmarkDecoderResultItem.BenchmarkDecodeResultItem();
                }
                decoderResultItem.mcbbItem.speed
                        .setSpeed(Math.round(benchmarkDecodeResult.getMcbbDecodeResult().getDecodeSpeed() * 1000.0) / 1000.0,
                                resolution);
                if (mMaxDecodeType == BenchmarkDecodeType.MCBB) {
                    if (mBenchmarkConfigs.maxDecodeNum > 1) {
                        decoderResultItem.mcbbItem.maxDecoderNum
                                .setMaxNum(benchmarkDecodeResult.getMaxDecoderNumber(), resolution);
                    }
                }
                // Same first-supported-size rule as for mcs, applied to the mcbb item.
                if (decoderResultItem.mcbbItem.maxLongEdge <= 0 && benchmarkDecodeResult.getMcbbDecodeResult().isSupportDecode()) {
                    decoderResultItem.mcbbItem.maxLongEdge = resolution;
                }
                decoderResultItem.mcbbItem.errorCode
                        .setErrorCode(benchmarkDecodeResult.getMcbbDecodeResult().getDecodeErrorCode(), resolution);
                decoderResultItem.mcbbItem.firstFrameCost
                        .setFirstFrameCost(benchmarkDecodeResult.getMcbbDecodeResult().getFirstFrameCost(), resolution);
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        KSClipLog.d(TAG, "onUnbind called");
        // Only logs; the process ends in onDestroy.
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        KSClipLog.d(TAG, "onDestroy called");
        // Cleared first so that any later sendBenchResultBack from the worker thread sends
        // nothing.
        mClientMessenger = null;
        super.onDestroy();
        try {
            // Ends the whole process hosting the service, including any benchmark thread still
            // running. Exceptions from these calls are ignored.
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception ignored) {
            /* ignore */
        }
    }
}
