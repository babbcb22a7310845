/*
 * Tests LocalPhotoLoader and the editor's video picker against a fake MediaStore video table.
 * VideoTable is a content provider registered under MediaStore's authority that answers every
 * query with the static cursor rows, so each test first calls newTable for an empty cursor, fills
 * it with addRow, and only then registers the provider. The first test checks which rows the
 * loader keeps; the second opens SelectPhotoActivity, taps the first grid cell and reads the path
 * in its result intent.
 */
package com.drarotro.videostudio.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.SelectPhotoActivity;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalPhotoLoaderTest {

    /** The device's video table as MediaStore would answer it. */
    public static class VideoTable extends ContentProvider {
        /**
         * Shared by all provider instances and returned as is, whatever the uri, projection,
         * selection or sort; the loader sees every row.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void addRow(int id, String path, long durationMs) {
        // Values in newTable's column order: id, path, title t<id>, empty album and artist,
        // display name v<id>.mp4, video/mp4 type, zero longitude and latitude, the duration, a
        // 1000 byte size, date taken 0, and 720 by 1280 px.
        VideoTable.rows.addRow(new Object[]{id, path, "t" + id, "", "", "v" + id + ".mp4", "video/mp4",
                0.0, 0.0, durationMs, 1000L, 0L, 720, 1280});
    }

    private static void newTable() {
        // A fresh cursor per test, since rows is static and would otherwise keep the previous
        // test's rows.
        VideoTable.rows = new MatrixCursor(new String[]{
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.LONGITUDE, MediaStore.Video.Media.LATITUDE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT});
    }

    @Test
    public void listsExistingMp4sFromOneSecondToTenMinutes() throws Exception {
        newTable();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File ok = new File(dir, "clip.mp4");
        File shortClip = new File(dir, "short.mp4");
        File longClip = new File(dir, "long.mp4");
        File picture = new File(dir, "photo.jpg");
        for (File f : new File[]{ok, shortClip, longClip, picture}) {
            f.createNewFile();
        }
        // Only this row is expected back: 5000 ms, an existing .mp4. The others are 500 ms, 660000
        // ms (11 minutes), a .jpg path, and a file that was never created.
        addRow(1, ok.getPath(), 5_000);
        addRow(2, shortClip.getPath(), 500);
        addRow(3, longClip.getPath(), 11 * 60 * 1000);
        addRow(4, picture.getPath(), 5_000);
        addRow(5, new File(dir, "gone.mp4").getPath(), 5_000);
        Robolectric.setupContentProvider(VideoTable.class, MediaStore.AUTHORITY);

        // load's result is cast to a list of PhotoBean; the cast is unchecked.
        @SuppressWarnings("unchecked")
        List<PhotoBean> videos = (List<PhotoBean>) new LocalPhotoLoader(RuntimeEnvironment.getApplication()).load();

        assertEquals(1, videos.size());
        assertEquals(ok.getPath(), videos.get(0).getPath());
        assertEquals(5_000, videos.get(0).getDuration());
    }

    /** The editor's video picker lists the device's videos in its grid and returns the tapped one. */
    @Test
    public void theVideoPickerListsTheVideosAndReturnsTheTappedOne() throws Exception {
        newTable();
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.mp4");
        clip.createNewFile();
        addRow(1, clip.getPath(), 5_000);
        Robolectric.setupContentProvider(VideoTable.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycleview);
        // Waits until the grid has an adapter, as it may not yet have one when setup returns.
        LocalPassport.waitFor(() -> list.getAdapter() != null);
        // A height of at most 1920 px lets the grid lay out its one cell, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.item_fragment_select_photo_content_rl).performClick();
        // The picker's result intent carries the tapped video's path under EditorActivity's path
        // extra.
        assertEquals(clip.getPath(), shadowOf(picker).getResultIntent().getStringExtra(EditorActivity.VIDEO_PATH_EXTRA));
    }
}
