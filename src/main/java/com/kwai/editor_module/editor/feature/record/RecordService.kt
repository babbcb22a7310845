/*
 * Records captured audio to a file as AAC through the camera SDK engine, reporting a level per
 * audio frame and a stop event to a caller-supplied callback. The controller, engine and audio
 * processor are built lazily on the first startRecording, with the controller feeding the engine
 * and the processor measuring each frame before passing it on unchanged. onDetach stops and
 * releases all of them and clears the callback, so a later start builds them again.
 */
package com.kwai.editor_module.editor.feature.record

import android.content.Context
import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.DaenerysConfigBuilder
import com.kwai.camerasdk.audio.AudioFrame
import com.kwai.camerasdk.audioCapture.AudioController
import com.kwai.camerasdk.models.AudioCodecType
import com.kwai.camerasdk.models.RecordingStats
import com.kwai.camerasdk.preprocess.AudioProcessor
import com.kwai.camerasdk.video.VideoFrame
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.feature.EditFeature
import com.kwai.editor_module.feature.FeatureFactory
import com.kwai.editor_module.proto.Project
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RecordService(context: Context, editService: PreviewEditor, editData: Project) : EditFeature(context, editService, editData) {

    override fun getFeatureName() = "record"

    private var audioController: AudioController? = null
    private var engine: Daenerys? = null
    private var callback: RecordCallback? = null
    private var audioProcessor: AudioProcessor? = null

    /**
     * The engine has to exist before it is added as the controller's sink and before the processor
     * is attached to it.
     */
    private fun setupRecording() {
        audioController = AudioController(context, 44100, 1)
        val config = DaenerysConfigBuilder.defaultBuilder()
            .setAudioCodec(AudioCodecType.kAudioToolboxAac)
            .build()
        engine = Daenerys(context, config)
        audioController!!.addSink(engine)

        audioProcessor = object : AudioProcessor() {
            override fun onAudioFrame(audioFrame: AudioFrame): AudioFrame {
                // Reads the frame as 16-bit little-endian samples; the average then divides by the
                // sample count, which is half the byte count.
                val buffer = ByteBuffer.wrap(audioFrame.data).order(ByteOrder.LITTLE_ENDIAN)
                var total = 0L
                while (buffer.hasRemaining()) {
                    total += Math.abs(buffer.short.toInt())
                }
                // mean absolute value of the 16-bit samples, reported in decibels
                val average = total / (audioFrame.data.size / 2)
                // Adding 1 keeps a silent frame at 0 dB instead of taking the log of zero; an
                // average of 999 gives 20 * log10(1000) = 60.
                val db = (20 * Math.log10(average.toDouble() + 1)).toInt()
                callback?.onAudioLevel(db)
                return audioFrame
            }
        }
        engine!!.addAudioProcessor(audioProcessor)
    }

    /**
     * The callback is stored before capture starts so the processor's first measured frames
     * already reach it.
     */
    fun startRecording(path: String, callback: RecordCallback) {
        if (audioController == null) {
            setupRecording()
        }
        this.callback = callback
        audioController?.startCapture()
        if (engine != null) {
            engine!!.getMediaRecorder().startRecordingAudio(path, 1f, object : com.kwai.camerasdk.mediarecorder.MediaRecorderListener {
                // Video frames are ignored here; only audio is written.
                override fun onVideoFrame(pts: Long, duration: Long, isKeyFrame: Boolean, frame: VideoFrame?) {
                }

                // Every call of this overload reports onStopped, whatever errorCode and message hold.
                override fun onError(errorCode: Int, message: String?, stats: RecordingStats?) {
                    this@RecordService.callback?.onStopped()
                }

            })
        }
    }

    @Suppress("unused")
    fun stopRecording2() {
        // Stops the recorder before capture and keeps the engine and controller for another start.
        if (engine != null) {
            engine!!.getMediaRecorder().stopRecording(true)
            audioController?.stopCapture()
        }
    }

    /**
     * Reads false when no engine has been set up.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val isRecording get() = engine?.getMediaRecorder()?.isRecording ?: false

    /**
     * Drops the processor and callback so no more levels or stops are reported; capture is stopped
     * and the controller and engine are released, so the next start sets them up again.
     */
    override fun onDetach(context: Context) {
        super.onDetach(context)
        // The recorder is stopped only while active, and before capture stops and the engine is
        // disposed.
        if (isRecording) {
            engine?.getMediaRecorder()?.stopRecording(true)
        }
        audioController?.stopCapture()
        audioController = null
        engine?.dispose(null)
        engine = null
        audioProcessor?.release()
        audioProcessor = null
        callback = null
    }

    /**
     * onAudioLevel is called once per processed frame; onStopped is called from the recorder's
     * error callback.
     */
    interface RecordCallback {
        fun onAudioLevel(decibel: Int)
        fun onStopped()
    }

    companion object {
        val factory = object : FeatureFactory {
            // Nothing is set up here; the recording objects are created on the first
            // startRecording.
            override fun create(context: Context, editService: PreviewEditor, editData: Project): EditFeature {
                return RecordService(context, editService, editData)
            }
        }
    }
}
