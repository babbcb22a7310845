/*
 * Checks that MediaLoader reads MediaStore rows through the content resolver and sorts them into
 * tabs and folders, running under Robolectric against an in-memory SQLite provider. setUp
 * registers FakeMediaProvider and inserts four rows: a video, two images and an audio file. Each
 * test loads through the load helper, which records every path handed to the loader's callback and
 * checks that the returned list has the same size. The first test covers tab filtering,
 * newest-first order, findMedia and the folders AlbumCache builds from the callback. The second
 * covers excluded path patterns and the count cap.
 */
package com.velbeno.gifshow.album.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import com.velbeno.gifshow.album.AlbumLimitOptions;
import com.velbeno.gifshow.models.AlbumItem;
import com.velbeno.gifshow.models.QMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Loading the device's media from MediaStore into the album's lists and folders. */
@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {

  /**
   * MediaStore's files table, answered by SQLite as the platform provider would; a query of its images or audio
   * (MediaStore.Images, MediaStore.Audio) from their rows, with the columns a phone has for them (name, title, MIME
   * type, place and date taken; album, artist, album art).
   */
  public static class FakeMediaProvider extends ContentProvider {
    /**
     * In-memory database, because SQLiteDatabase.create(null) has no file, so each provider
     * instance that setupContentProvider builds starts with an empty table.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
      db = SQLiteDatabase.create(null);
      // One flat table holds every media type, as MediaStore's files table does. A query naming a
      // column not listed here fails in SQLite.
      db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, media_type INTEGER, duration INTEGER,"
          + " date_added INTEGER, date_modified INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
          + " _display_name TEXT, title TEXT, mime_type TEXT, latitude REAL, longitude REAL, datetaken INTEGER,"
          + " album TEXT, artist TEXT, album_id INTEGER, album_art TEXT)");
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
      // Images and audio content URIs carry an "images" or "audio" path segment. For those,
      // concatenateWhere ANDs a media_type filter onto the caller's selection, so "x" becomes "(x)
      // AND (media_type = 1)" for images. Files URIs get no extra filter.
      if (uri.getPathSegments().contains("images") || uri.getPathSegments().contains("audio")) {
        selection = DatabaseUtils.concatenateWhere(selection, "media_type = " + (uri.getPathSegments().contains("audio")
            ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
      }
      // Selection arguments go straight to SQLite to bind any ? placeholders. There is no grouping
      // or having.
      return db.query("files", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // add() never sets a display name, so every row gets the file name of _data here:
      // "/sdcard/DCIM/Camera/b.jpg" gives "b.jpg".
      if (!values.containsKey("_display_name")) {
        values.put("_display_name", new File(values.getAsString("_data")).getName());
      }
      // The returned Uri ends in the new row id. db.insert gives -1 on failure, and that would
      // become the last segment instead.
      return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    /**
     * delete and update change nothing and report zero rows; these tests only insert and query.
     */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  private Context context;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    // "media" is the authority of MediaStore content URIs, so every resolver call on those URIs
    // lands on FakeMediaProvider.
    Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
    // Modified times 300, 200 and 100 put a, b and c in that order when sorted newest first. The
    // audio row has the largest time, 400, so it would come first if it leaked into a visual tab.
    add("/sdcard/DCIM/Camera/a.mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 5000, 300);
    add("/sdcard/DCIM/Camera/b.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0, 200);
    add("/sdcard/Pictures/Screenshots/c.png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0, 100);
    add("/sdcard/Music/d.mp3", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, 9000, 400);
  }

  /**
   * Inserts through the resolver into the external files URI, so the provider fills _display_name.
   * Every row gets 1920x1080, which gives the ratio checked later.
   */
  private void add(String path, int mediaType, long duration, long modified) {
    ContentValues v = new ContentValues();
    v.put("_data", path);
    v.put("media_type", mediaType);
    v.put("duration", duration);
    v.put("date_added", modified);
    v.put("date_modified", modified);
    v.put("_size", 1000);
    v.put("width", 1920);
    v.put("height", 1080);
    context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
  }

  /**
   * Loads with no count cap. The callback records paths in delivery order and, when a cache is
   * given, adds each item to it under the same type. The callback returns Unit.INSTANCE because it
   * implements a Kotlin function type.
   */
  private List<String> load(MediaLoader loader, int type, AlbumCache cache) {
    List<String> seen = new ArrayList<>();
    List<QMedia> left = loader.loadMedia(type, Integer.MAX_VALUE, (list, media) -> {
      seen.add(media.path);
      if (cache != null) {
        cache.add(type, media);
      }
      return Unit.INSTANCE;
    });
    assertEquals(seen.size(), left.size());
    return seen;
  }

  @Test
  public void loadsPhotosAndVideosNewestFirstByTab() {
    MediaLoader loader = new MediaLoader(context, AlbumLimitOptions.getDefault().build());
    AlbumCache cache = new AlbumCache(context);
    // Tab 2's folders are emptied before loading, and only that tab's load feeds the cache, so the
    // folder counts come from this one pass.
    cache.reset(2);

    assertEquals(List.of("/sdcard/DCIM/Camera/a.mp4", "/sdcard/DCIM/Camera/b.jpg",
        "/sdcard/Pictures/Screenshots/c.png"), load(loader, 2, cache));
    // Type 0 yields only the video and type 1 only the two images, while type 2 gave all three in
    // date order.
    assertEquals(List.of("/sdcard/DCIM/Camera/a.mp4"), load(loader, 0, null));
    assertEquals(List.of("/sdcard/DCIM/Camera/b.jpg", "/sdcard/Pictures/Screenshots/c.png"), load(loader, 1, null));

    // The video is found under type 0 but not under type 1, so the lookup respects the tab's media
    // kind.
    QMedia video = loader.findMedia("/sdcard/DCIM/Camera/a.mp4", 0);
    assertTrue(video.isVideo());
    assertEquals(5000, video.duration);
    // 1920 / 1080 is about 1.778.
    assertEquals(1920f / 1080f, video.getRatio(), 0.001f);
    assertNull(loader.findMedia("/sdcard/DCIM/Camera/a.mp4", 1));

    // The three visual items split into Camera (a and b) and Screenshots (c). Camera comes first,
    // with its newest item, a.mp4, as cover.
    List<AlbumItem> albums = cache.getAlbums(2);
    assertEquals(2, albums.size());
    assertEquals("Camera", albums.get(0).name);
    assertEquals(2, albums.get(0).count);
    assertEquals("/sdcard/DCIM/Camera/a.mp4", albums.get(0).coverPath);
    cache.save(2);
    // A new AlbumCache on the same context reads what save stored: index 1 is Screenshots with its
    // one item.
    assertEquals(1, new AlbumCache(context).getAlbums(2).get(1).count);
  }

  @Test
  public void excludedPathsAndMaxLimitAreApplied() {
    // Paths containing "Screenshots" are refused, which drops c.png from every tab.
    AlbumLimitOptions limits = new AlbumLimitOptions.Builder()
        .setExcludedPathPatterns(new ArrayList<>(Collections.singletonList(Pattern.compile("Screenshots"))))
        .build();
    MediaLoader loader = new MediaLoader(context, limits);
    assertEquals(List.of("/sdcard/DCIM/Camera/a.mp4", "/sdcard/DCIM/Camera/b.jpg"), load(loader, 2, null));
    // The second argument of loadMedia is the count cap; here the image tab returns one item.
    assertEquals(1, loader.loadMedia(1, 1, (list, media) -> Unit.INSTANCE).size());
  }
}
