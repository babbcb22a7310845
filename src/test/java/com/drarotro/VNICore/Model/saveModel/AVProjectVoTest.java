/*
 * Checks, under Robolectric, that AVProjectVo.avProject rebuilds a project from a saved draft. In
 * that draft the only audio is a recording, and the effects and speed points were stored out of
 * order. The recording must appear twice: as a recode model, and as an audio chunk of the recorder
 * track type carrying its position and range. Effects are expected back in sortPosition order and
 * speed points in time order.
 */
package com.drarotro.VNICore.Model.saveModel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.TrackType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.RealmList;

@RunWith(RobolectricTestRunner.class)
public class AVProjectVoTest {

    /**
     * Every saved time in these helpers uses time scale 1000, so a value is read as milliseconds.
     */
    private static CMTimeVo time(long ms) {
        CMTimeVo vo = new CMTimeVo();
        vo.setValue(ms);
        vo.setTimeScale(1000);
        return vo;
    }

    private static CMTimeRangeVo range(long startMs, long durationMs) {
        CMTimeRangeVo vo = new CMTimeRangeVo();
        vo.setStartTime(time(startMs));
        vo.setDuration(time(durationMs));
        return vo;
    }

    private static TimeScaleModelVo speed(long ms, float scale) {
        TimeScaleModelVo vo = new TimeScaleModelVo();
        vo.setTimePosition(time(ms));
        vo.setSpeedScale(scale);
        return vo;
    }

    private static EffectAdapterVo effect(String id, int sortPosition) {
        EffectAdapterVo vo = new EffectAdapterVo();
        vo.setEffectId(id);
        vo.setSortPosition(sortPosition);
        return vo;
    }

    @Test
    public void draftWithRecordingsOnlyRestoresThemAsRecorderAudioAndSortsEffectsAndSpeeds() {
        Context context = RuntimeEnvironment.getApplication();
        ReCodeModelVo recording = new ReCodeModelVo();
        recording.setFilePath("/sdcard/voice.aac");
        recording.setAtTime(time(1500));
        recording.setTimeRange(range(0, 3000));

        GPUSizeVo size = new GPUSizeVo();
        size.setWidth(720);
        size.setHeight(1280);

        AVProjectVo draft = new AVProjectVo();
        draft.setProjectId("draft-1");
        draft.setProjectRenderSize(size);
        // The saved audio chunk list is empty, so any audio chunk in the project can only come
        // from the recording.
        draft.setAudioChunkVos(new RealmList<>());
        draft.setReCodeModelVos(new RealmList<>(recording));
        draft.setChunks(new RealmList<>());
        // Effects are stored with sortPosition 2 first and 0 second, and speeds with the 4000 ms
        // point before the 1000 ms one.
        draft.setEffectAdapters(new RealmList<>(effect("late", 2), effect("early", 0)));
        draft.setSpeedPoints(new RealmList<>(speed(4000, 2f), speed(1000, 0.5f)));

        AVProject project = draft.avProject(context);

        assertEquals("draft-1", project.getProjectId());
        assertEquals(1, project.getRecodeModels().size());
        // The project's one audio chunk is the recording, of track type TrackType_Audio_Recoder.
        assertEquals(1, project.getAudioChunks().size());
        assertEquals(TrackType.TrackType_Audio_Recoder, project.getAudioChunks().get(0).getTrackType());
        // The recording's atTime of 1500 ms becomes the clip's current time, and its 3000 ms range
        // duration becomes the source duration.
        assertEquals(1500, project.getAudioChunks().get(0).getCurrentTime().getMs());
        assertEquals(3000, project.getAudioChunks().get(0).getSourceRange().getDuration().getMs());
        // "early" (sortPosition 0) comes before "late" (sortPosition 2).
        assertEquals("early", project.getEffectAdapters().get(0).getName());
        assertEquals("late", project.getEffectAdapters().get(1).getName());
        // The 1000 ms point at 0.5× comes before the 4000 ms point at 2×.
        assertEquals(0.5f, project.getSpeedPoints().get(0).getScale(), 0f);
        assertEquals(2f, project.getSpeedPoints().get(1).getScale(), 0f);
    }
}
