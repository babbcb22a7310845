/*
 * Robolectric tests of the data layer: DatabaseCacheStore against a Room CacheDatabase on one
 * worker thread, and BaseRepository through a subclass whose network answers once and then fails.
 * The store test checks that a later entry with the same type and host replaces the earlier one,
 * and that removal by type drops the entry whatever its host. The repository tests check that a
 * network answer is saved and is served from the cache when the network fails, also after the
 * repository was cleared.
 */
package com.kwai.modules.arch.data;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import com.kwai.module.component.thread.TaskRunner;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.arch.data.cache.CacheData;
import com.kwai.modules.arch.data.cache.DatabaseCacheData;
import com.kwai.modules.arch.data.cache.db.CacheDatabase;
import com.kwai.modules.arch.data.cache.db.entity.CacheEntity;
import com.kwai.modules.arch.data.cache.store.impl.DatabaseCacheStore;
import com.kwai.modules.arch.data.cache.where.DatabaseWhere;
import com.kwai.modules.arch.data.respository.BaseRepository;
import com.kwai.modules.arch.data.respository.IDataLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreAndRepositoryTest {

  /**
   * Puts the type in the entity's flag, the host in lastModified and the JSON text in key; the
   * assertions read the JSON back with getKey.
   */
  private static CacheEntity entity(int type, String host, String json) {
    CacheEntity entity = new CacheEntity();
    entity.setFlag(type);
    entity.setLastModified(host);
    entity.setKey(json);
    entity.setTimestamp(System.currentTimeMillis());
    return entity;
  }

  @Test
  public void roomStoreReplacesByTypeAndHostAndRemovesByType() throws Exception {
    // A single thread, so the store's writes and reads run in the order they were submitted.
    ExecutorService io = Executors.newSingleThreadExecutor();
    CacheDatabase database = CacheDatabase.Factory.getDatabase(RuntimeEnvironment.getApplication(), io);
    DatabaseCacheStore store = new DatabaseCacheStore(database);
    // The store refuses the main thread, as Room does.
    io.submit(() -> {
      store.addCache(new DatabaseCacheData<>(entity(7, "api.example", "{\"v\":1}")), null);
      // Same type 7 and host as the line above: this second write replaces the first, as the read
      // below shows.
      store.addCache(new DatabaseCacheData<>(entity(7, "api.example", "{\"v\":2}")), null);
      store.addCache(new DatabaseCacheData<>(entity(8, "api.example", "{\"v\":3}")), null);
    }).get();

    // submit(...).get() waits for the task and rethrows any exception it threw, so a failed query
    // fails the test.
    CacheData<CacheEntity> hit = io.submit(() -> store.getCache(new DatabaseWhere(7, "api.example"), null)).get();
    assertEquals("{\"v\":2}", hit.getData().getKey());
    // Same type but another host finds no entry, so the result is null.
    assertNull(io.submit(() -> store.getCache(new DatabaseWhere(7, "other.example"), null)).get());

    // The host here matches nothing stored, yet the type 7 entry for api.example goes, so removal
    // looks at the type alone.
    io.submit(() -> store.removeCache(new DatabaseWhere(7, "any"), null)).get();
    assertNull(io.submit(() -> store.getCache(new DatabaseWhere(7, "api.example"), null)).get());
    // The type 8 entry is untouched by the type 7 removal.
    assertEquals("{\"v\":3}", io.submit(() -> store.getCache(new DatabaseWhere(8, "api.example"), null)).get().getData().getKey());
    // Not shut down: the database is a singleton and keeps this executor for the tests after this one.
  }

  /** A repository whose network fails once it has answered once, with a saved copy to fall back on. */
  static class NamesRepository extends BaseRepository<String> {
    /**
     * Counts fetchRemoteObservable calls: the first returns data, and every later one fails with
     * IOException.
     */
    int networkCalls;
    /**
     * Holds what saveToCache was given, in order; the cache read uses the last element.
     */
    final List<String> saved = new ArrayList<>();

    @Override
    protected Observable<BaseResponse<String>> fetchRemoteObservable(IDataLoader.LoadCallback callback) {
      networkCalls++;
      if (networkCalls > 1) {
        return Observable.error(new IOException("offline"));
      }
      BaseResponse<String> response = new BaseResponse<>();
      response.setData("from network");
      return Observable.just(response);
    }

    @Override
    protected Observable<BaseResponse<String>> fetchCacheObservable(IDataLoader.LoadCallback callback) {
      // Built before the network answers, so the saved copy is read when it is subscribed.
      return Observable.fromCallable(() -> {
        BaseResponse<String> response = new BaseResponse<>();
        // With nothing saved, get(-1) throws and the observable ends with that error.
        response.setData("saved: " + saved.get(saved.size() - 1));
        return response;
      });
    }

    @Override
    protected void saveToCache(String data, IDataLoader.LoadCallback callback) {
      saved.add(data);
    }

    @Override
    public String getCacheKey() {
      return "names";
    }
  }

  @Test
  public void networkAnswerIsSavedAndTheSavedCopyServesWhenOffline() {
    NamesRepository repository = new NamesRepository();
    // blockingFirst waits for the first value the repository emits.
    String first = repository.getDataNew(false, null, IDataLoader.DataCacheStrategy.FORCE_NET).blockingFirst();
    // Idling the main looper runs anything posted there before saved is read.
    shadowOf(getMainLooper()).idle();
    assertEquals("from network", first);
    assertEquals(List.of("from network"), repository.saved);
    assertTrue(repository.hasData());

    // The second network call fails, so the value comes from the saved copy; the two network calls
    // show that the network was still tried first.
    String second = repository.getDataNew(false, null, IDataLoader.DataCacheStrategy.FORCE_NET).blockingFirst();
    assertEquals("saved: from network", second);
    assertEquals(2, repository.networkCalls);
  }

  @Test
  public void aLoaderClearedWhenItsOwnerIsDestroyedStillSavesItsNextAnswer() throws Exception {
    NamesRepository repository = new NamesRepository();
    // What DataManager.release() does at ON_DESTROY; the loader stays registered and is used again.
    repository.clear();
    // Hold every computation thread, so the answer is handed over only after requestData returns.
    ThreadPoolExecutor computation = (ThreadPoolExecutor) TaskRunner.computationExecutor();
    // One blocking task per thread the pool can have, so that all of them are busy.
    int threads = computation.getMaximumPoolSize();
    CountDownLatch held = new CountDownLatch(threads);
    CountDownLatch gate = new CountDownLatch(1);
    for (int i = 0; i < threads; i++) {
      // Each task counts itself in and then waits for the gate, at most 5 s.
      computation.submit(() -> { held.countDown(); return gate.await(5, SECONDS); });
    }
    // Once held reaches zero every thread is blocked, so any work requestData hands to this pool
    // must wait in the queue.
    assertTrue(held.await(5, SECONDS));
    repository.requestData(null);
    // Opening the gate frees the threads to take the queued work.
    gate.countDown();
    // When every thread is in a later task at once, the answer queued before them is done.
    CountDownLatch after = new CountDownLatch(threads);
    for (int i = 0; i < threads; i++) {
      computation.submit(() -> { after.countDown(); return after.await(5, SECONDS); });
    }
    assertTrue(after.await(5, SECONDS));
    // Then runs whatever the answer posted to the main looper before the saved list is checked.
    shadowOf(getMainLooper()).idle();

    // Saved exactly once, even though clear ran before the request.
    assertEquals(List.of("from network"), repository.saved);
    assertTrue(repository.hasData());
  }
}
