/*
 * Checks that QMediaRepository lists one folder's images in batches and that the batches merge
 * into a ListLiveData in order. setUp makes every AlbumComponent scheduler a trampoline, so the Rx
 * chain runs synchronously on the test thread. It also registers the same fake provider and
 * inserts four Camera images plus one image in another folder. The test collects every holder
 * loadMediaBatches emits, checks the batch sizes, then merges the holders into a ListLiveData. It
 * then checks the item order and the sequence of update types an observer sees.
 */
package com.velbeno.gifshow.album.repo;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import com.velbeno.gifshow.album.AlbumLimitOptions;
import com.velbeno.gifshow.album.ISchedulers;
import com.velbeno.gifshow.album.impl.AlbumComponent;
import com.velbeno.gifshow.base.livedata.ListHolder;
import com.velbeno.gifshow.base.livedata.ListLiveData;
import com.velbeno.gifshow.base.livedata.UpdateType;
import com.velbeno.gifshow.base.livedata.stateful.StatefulLiveData;
import com.velbeno.gifshow.models.QMedia;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Listing one album folder's media in growing batches, merged into the album's list as the view model does. */
@RunWith(RobolectricTestRunner.class)
public class QMediaRepositoryTest {

  private Context context;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    // A trampoline runs each task on the calling thread, so blockingGet below returns without
    // waiting on any other thread.
    Scheduler now = Schedulers.trampoline();
    AlbumComponent.init(context, new ISchedulers() {
      @Override public Scheduler getIoScheduler() { return now; }
      @Override public Scheduler getMainScheduler() { return now; }
      @Override public Scheduler getComputationScheduler() { return now; }
      @Override public Scheduler getSingleScheduler() { return now; }
    });
    Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
    // Times 100, 99, 98 and 97 make newest-first order 0.jpg to 3.jpg. x.jpg, at 50, would sort
    // last if the folder filter let it in.
    for (int i = 0; i < 4; i++) {
      add("/sdcard/DCIM/Camera/" + i + ".jpg", 100 - i);
    }
    add("/sdcard/Pictures/Other/x.jpg", 50);
  }

  private void add(String path, long modified) {
    ContentValues v = new ContentValues();
    v.put("_data", path);
    v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    v.put("duration", 0);
    v.put("date_added", modified);
    v.put("date_modified", modified);
    v.put("_size", 1000);
    v.put("width", 100);
    v.put("height", 100);
    context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
  }

  @Test
  public void batchesGrowAndStatesFrameThem() {
    QMediaRepository repo = new QMediaRepository(context, AlbumLimitOptions.getDefault().build());
    // toList gathers every emitted holder until the Observable completes.
    List<ListHolder<QMedia>> emitted =
        repo.loadMediaBatches(1, Integer.MAX_VALUE, 1, 2, "/sdcard/DCIM/Camera", false).toList().blockingGet();

    // loading, a batch of 1, a batch of 2, the remaining 1, finished; the other folder is left out
    assertEquals(5, emitted.size());
    // Holders 0 and 4 only carry state, so the items come from 1 to 3: 1 + 2 + 1 = 4 Camera
    // images.
    assertEquals(1, emitted.get(1).getSize());
    assertEquals(2, emitted.get(2).getSize());
    assertEquals(1, emitted.get(3).getSize());

    ListLiveData<QMedia> live = new ListLiveData<>(new StatefulLiveData<QMedia>());
    List<UpdateType> updates = new ArrayList<>();
    // observeForever needs no lifecycle owner, so every update reaches this list at once.
    live.observeForever(h -> updates.add(h.getUpdateType()));
    for (ListHolder<QMedia> holder : emitted) {
      // Each holder's update type decides whether its items are appended or only the list's state
      // changes.
      live.merge(holder);
    }
    List<String> paths = new ArrayList<>();
    for (QMedia m : live.getItems()) {
      paths.add(m.path);
    }
    assertEquals(List.of("/sdcard/DCIM/Camera/0.jpg", "/sdcard/DCIM/Camera/1.jpg",
        "/sdcard/DCIM/Camera/2.jpg", "/sdcard/DCIM/Camera/3.jpg"), paths);
    // the state holders change the list's state (init, loading, success) without adding items; batches append
    assertEquals(List.of(UpdateType.CHANGE_ALL, UpdateType.STATE_CHANGE, UpdateType.ADD_ALL, UpdateType.ADD_ALL,
        UpdateType.ADD_ALL, UpdateType.STATE_CHANGE), updates);
    // a second success is no change and notifies nobody
    live.merge(StatefulLiveData.StatefulLiveDataFactory.success());
    // Still six updates after the repeated success.
    assertEquals(6, updates.size());
  }
}
