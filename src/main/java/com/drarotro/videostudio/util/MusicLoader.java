/*
 * Builds the list of audio tracks offered for use. It queries the device media store for audio,
 * newest modified first, and keeps only existing .mp3 files outside four of the app's own external
 * folders. It drops repeats with the same name, artist and duration. It then puts the MP4 files
 * from the extracted-audio folder, also newest first, at the front. The shared ContentResolver is
 * taken from the application the first time getInstance runs.
 */
package com.drarotro.videostudio.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.kwai.bigshot.utils.PathUtil;
import com.kwai.common.android.mime.MediaUtils;
import com.kwai.common.io.FileNameUtils;
import com.kwai.common.io.FileUtils;
import com.drarotro.application.VniApplication;
import com.drarotro.videostudio.bean.scanbean.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicLoader {
    /**
     * Dedicated lock for the double-checked creation below; because instance is volatile, other
     * threads see it only once it is fully built.
     */
    private static Object instanceLock = new Object();
    private static volatile MusicLoader instance;
    /**
     * Static and assigned inside getInstance, so it is null until the first getInstance call.
     */
    public static ContentResolver contentResolver;

    public static MusicLoader getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    contentResolver = VniApplication.getInstance().getContentResolver();
                    instance = new MusicLoader();
                }
            }
        }
        return instance;
    }

    public List<Music> queryLocalMusic() {
        ArrayList<Music> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A null projection returns all columns, which getColumnIndexOrThrow then looks up by
            // name.
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, null, null,
                    MediaStore.Audio.Media.DATE_MODIFIED + " DESC");

            // If query returned null, this throws; the catch prints it and the finally still adds
            // the extracted audio, so the result then holds only those files.
            while (cursor.moveToNext()) {
                // 如果不存在则跳过
                String path = cursor.getString(cursor.getColumnIndexOrThrow
                        (MediaStore.Audio.Media.DATA));
                // Skips rows whose file is no longer on storage even though the media store still
                // lists it.
                if (!new File(path).exists()) {
                    continue;
                }
                //判断是否为MP3文件
                String name = cursor.getString(cursor.getColumnIndexOrThrow
                        (MediaStore.Audio.Media.DISPLAY_NAME));
                String album = cursor.getString(cursor.getColumnIndexOrThrow
                        (MediaStore.Audio.Media.ALBUM));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow
                        (MediaStore.Audio.Media.ARTIST));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow
                        (MediaStore.Audio.Media.SIZE));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow
                        (MediaStore.Audio.Media.DURATION));
                int id = cursor.getInt(cursor.getColumnIndexOrThrow
                        (MediaStore.Audio.Media._ID));
                int albumId = cursor.getInt(cursor.getColumnIndexOrThrow
                        (MediaStore.Audio.Media.ALBUM_ID));
                // The mp3 check uses the lowercased display name, so "Song.MP3" passes.
                if (name.toLowerCase().endsWith(".mp3")) {
                    // Paths under the app's resources, noramlmodule, temp and musicmodule external
                    // folders are left out of the list.
                    if (!path.startsWith(VniApplication.appContext.getExternalFilesDir("resources").getPath())
                            && !path.startsWith(VniApplication.appContext.getExternalFilesDir("noramlmodule").getPath())
                            && !path.startsWith(VniApplication.appContext.getExternalFilesDir("temp").getPath())
                            && !path.startsWith(VniApplication.appContext.getExternalFilesDir("musicmodule").getPath())) {
                        // Linear scan over the kept entries: a track is a duplicate when its name,
                        // artist and duration all match one already kept, and the first (most
                        // recently modified) copy wins.
                        boolean exist = false;
                        for (Music music : results) {
                            if (music.getName().equals(name) && music.getArtist().equals(artist) && music.getDuration() == duration) {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist) {
                            Music music = new Music(name, path, album, artist, size, duration, albumId);
                            results.add(music);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs in finally, so the extracted files are added even when the query fails; addAll
            // at index 0 places them ahead of all media store tracks.
            results.addAll(0, loadVideoFilesAsMusic());
        }
        return results;
    }

    /**
     * Lists the extracted audio mp4 files, newest first, as music entries.
     */
    private static List<Music> loadVideoFilesAsMusic() {
        String dirPath = PathUtil.INSTANCE.getExtractAudioDir();
        List<File> files;
        List<Music> musicList = new ArrayList<>();
        File dir = new File(dirPath);
        if (dir.exists()) {
            // Only .mp4 files directly inside the folder are listed; subfolders are not searched.
            files = new ArrayList<>(FileUtils.listFiles(dir, new String[]{"mp4"}, false));
            Collections.sort(files, (lhs, rhs) ->compareByModified(lhs, rhs));
            for (File f : files) {
                String name = FileNameUtils.getFileName(f.getPath());
                // The duration is narrowed from long to int; album and artist stay null and album
                // id stays 0 because these files have no media store row.
                int duration = (int) MediaUtils.getVideoDuration(f.getPath());
                Music music = new Music(name, f.getPath(), null, null, FileUtils.getFileSize(f), duration, 0);
                musicList.add(music);
            }
        }

        return musicList;
    }

    /**
     * Sorts newer files first by comparing rhs with lhs, e.g. a file last modified at 2000 ms
     * sorts before one at 1000 ms.
     */
    private static int compareByModified(File lhs, File rhs) {
        if (lhs == null) {
            return -1;
        } else if (rhs == null) {
            return 1;
        } else {
            return Long.compare(rhs.lastModified(), lhs.lastModified());
        }
    }
}
