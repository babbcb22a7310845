// Stand-in for the camera SDK's native engine (its native library is absent on a JVM), for the Robolectric host:
// Java in place of the native methods that voice-over recording calls. An engine keeps its audio processors in
// order; each audio frame its sink receives passes through them and, while one of its recorders records, is written
// to the recording's file as 16-bit PCM; at its end the phone's MediaExtractor (Robolectric's, which reads no file, only
// the tracks it is told of) is told of its audio track. Used with
// @Config(instrumentedPackages = "com.kwai.camerasdk", shadows = {CameraEngineShadows.Engine.class, ...}).
package com.drarotro.stubhost;

import android.media.MediaFormat;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.mediarecorder.MediaRecorderImpl;
import com.kwai.camerasdk.preprocess.AudioProcessor;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.DaenerysFrameObserver;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

public final class CameraEngineShadows {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, List<AudioProcessor>> PROCESSORS_BY_ENGINE = new ConcurrentHashMap<>();
    private static final Map<Long, List<Recording>> RECORDERS_BY_ENGINE = new ConcurrentHashMap<>();
    private static final Map<Long, AudioProcessor> PROCESSORS = new ConcurrentHashMap<>();
    private static final Map<Long, Recording> RECORDERS = new ConcurrentHashMap<>();

    private CameraEngineShadows() {
    }

    /** The engine: its handle, its recorders and its audio processor chain. */
    @Implements(Daenerys.class)
    public static class Engine {
        @Implementation
        protected long nativeStormBorn(Object context, Object textureContext, boolean enableKgpu) {
            long handle = HANDLES.incrementAndGet();
            PROCESSORS_BY_ENGINE.put(handle, new CopyOnWriteArrayList<>());
            RECORDERS_BY_ENGINE.put(handle, new CopyOnWriteArrayList<>());
            return handle;
        }

        @Implementation
        protected long nativeGetMediaRecorder(long nativeHandle, int type) {
            long handle = HANDLES.incrementAndGet();
            Recording recording = new Recording();
            RECORDERS.put(handle, recording);
            RECORDERS_BY_ENGINE.get(nativeHandle).add(recording);
            return handle;
        }

        @Implementation
        protected void nativeAddAudioProcessor(long nativeHandle, long nativeProcessor, boolean bottomInsert) {
            List<AudioProcessor> chain = PROCESSORS_BY_ENGINE.get(nativeHandle);
            AudioProcessor processor = PROCESSORS.get(nativeProcessor);
            if (bottomInsert) {
                chain.add(processor);
            } else {
                chain.add(0, processor);
            }
        }

        @Implementation
        protected void nativeRemoveAudioProcessor(long nativeHandle, long nativeProcessor) {
            PROCESSORS_BY_ENGINE.get(nativeHandle).remove(PROCESSORS.get(nativeProcessor));
        }
    }

    /** An audio processor's native side: its handle, and the chains it leaves when released. */
    @Implements(AudioProcessor.class)
    public static class Processor {
        @RealObject
        private AudioProcessor real;

        @Implementation
        protected long nativeCreateAudioProcessor() {
            long handle = HANDLES.incrementAndGet();
            PROCESSORS.put(handle, real);
            return handle;
        }

        @Implementation
        protected void nativeReleaseAudioProcessor(long nativeProcessor) {
            AudioProcessor processor = PROCESSORS.remove(nativeProcessor);
            for (List<AudioProcessor> chain : PROCESSORS_BY_ENGINE.values()) {
                chain.remove(processor);
            }
        }
    }

    /** The pipeline's audio input: a frame through the processors, then into each running recording. */
    @Implements(DaenerysFrameObserver.class)
    public static class FrameObserver {
        @Implementation
        protected void nativeOnAudioFrame(long nativeHandle, AudioFrame frame) {
            List<AudioProcessor> chain = PROCESSORS_BY_ENGINE.get(nativeHandle);
            if (chain == null) {
                return;
            }
            for (AudioProcessor processor : chain) {
                frame = processor.onAudioFrame(frame);
            }
            for (Recording recording : RECORDERS_BY_ENGINE.get(nativeHandle)) {
                recording.write(frame);
            }
        }
    }

    /** The recorder: audio recordings into a file, told back through the recorder's internal listener. */
    @Implements(MediaRecorderImpl.class)
    public static class Recorder {
        @Implementation
        protected int nativeStartRecordingAudio(long nativeMediaRecorder, String recordParam, long maxDurationMs,
                float bitrateScale,
                @ClassName("com.kwai.camerasdk.mediarecorder.MediaRecorderImpl$InternalListener") Object listener) {
            return RECORDERS.get(nativeMediaRecorder).start(recordParam, listener);
        }

        @Implementation
        protected void nativeStopRecording(long nativeMediaRecorder, long timeMillis) {
            // a time of 0 stops at once; any other ends at that time, which a recording written as its frames come
            // has reached already
            RECORDERS.get(nativeMediaRecorder).stop();
        }
    }

    private static final class Recording {
        private FileOutputStream out;
        private Object listener;
        private long bytes;
        private String path;
        private MediaFormat track;

        synchronized int start(String path, Object listener) {
            try {
                out = new FileOutputStream(path);
            } catch (IOException e) {
                return -1;
            }
            this.listener = listener;
            bytes = 0;
            this.path = path;
            track = null;
            return 0;
        }

        synchronized void write(AudioFrame frame) {
            if (out == null) {
                return;
            }
            try {
                out.write(frame.getData());
            } catch (IOException e) {
                finish(-1);
                return;
            }
            bytes += frame.getData().length;
            long recordedMs = bytes * 1000 / (2L * frame.getChannelCount() * frame.getSampleRate());
            track = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, frame.getSampleRate(),
                    frame.getChannelCount());
            track.setLong(MediaFormat.KEY_DURATION, recordedMs * 1000);
            // progress as for any recording (no video frame in an audio one), then the audio time
            tell("onProgress", new Class<?>[] {long.class, long.class, boolean.class, VideoFrame.class},
                    frame.timestamp, recordedMs, true, null);
            tell("onAudioProgress", new Class<?>[] {long.class}, recordedMs);
        }

        synchronized void stop() {
            if (out != null) {
                finish(0);
            }
        }

        private void finish(int code) {
            try {
                out.close();
                if (code == 0 && track != null) {
                    // the recording's audio track, its length and its samples, as a phone's extractor finds them
                    ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), track,
                            Files.readAllBytes(Paths.get(path)));
                }
            } catch (IOException e) {
                code = -1;
            }
            out = null;
            tell("onFinished", new Class<?>[] {int.class, byte[].class}, code, new byte[0]);
        }

        private void tell(String name, Class<?>[] types, Object... args) {
            try {
                for (Class<?> type : listener.getClass().getInterfaces()) {
                    Method method = type.getDeclaredMethod(name, types);
                    method.setAccessible(true);
                    method.invoke(listener, args);
                    return;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
