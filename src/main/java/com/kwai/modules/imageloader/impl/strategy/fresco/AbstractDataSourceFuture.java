/*
 * Adapts a Fresco DataSource to a java.util.concurrent Future. The DataSubscriber callbacks record
 * success, failure or cancellation under this object's monitor and wake any threads blocked in
 * get(). A subclass supplies computeResult, which turns the finished data source into the value
 * that get() returns. The state flags are never reset once set, and isDone() is true as soon as
 * any one of them is set.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco;

import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.kwai.common.android.async.ThreadUtils;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AbstractDataSourceFuture<T, R> implements DataSubscriber<T>, Future<R> {

  /**
   * A single notifier is shared by every instance, but it keeps no state: waiting and notifying
   * always use the future passed to it as the monitor.
   */
  private static final WaitNotifier defaultWaiter = new WaitNotifier();

  private final WaitNotifier waiter;
  /**
   * When true, a get() that would have to block asserts that it is not running on the main thread.
   */
  private final boolean checkNotOnMainThread;

  /**
   * Cleared only by cancel(true), so that cancel() closes the data source at most once.
   */
  private DataSource<T> dataSource;

  private boolean cancelled;
  private R result;
  private boolean succeeded;
  private boolean failed;
  private Throwable failure;

  public AbstractDataSourceFuture(DataSource<T> dataSource) {
    this(dataSource, true);
  }

  public AbstractDataSourceFuture(DataSource<T> dataSource,
                                  boolean checkNotOnMainThread) {
    this.checkNotOnMainThread = checkNotOnMainThread;
    this.dataSource = dataSource;
    this.waiter = defaultWaiter;
  }

  @Override
  public final synchronized void onNewResult(DataSource<T> dataSource) {
    // isFinished is read before setResult runs. close() is called only when isFinished() returned true, even if
    // setResult throws.
    boolean isFinished = dataSource.isFinished();
    try {
      setResult(dataSource);
    } finally {
      if (isFinished) {
        dataSource.close();
      }
    }
  }

  /**
   * Runs while holding the monitor from onNewResult, so notifyAll is legal here.
   */
  protected void setResult(DataSource<T> dataSource) {
    succeeded = true;
    result = computeResult(dataSource);
    waiter.notifyWaiters(this);
  }


  @Override
  public synchronized void onFailure(DataSource<T> dataSource) {
    try {
      setFailure(dataSource);
    } finally {
      // Unlike onNewResult(), a failure always ends with close(), whatever isFinished() would report.
      dataSource.close();
    }
  }

  protected void setFailure(DataSource<T> dataSource) {
    failed = true;
    failure = dataSource.getFailureCause();
    waiter.notifyWaiters(this);
  }


  @Override
  public synchronized void onCancellation(DataSource<T> dataSource) {
    cancelled = true;
    waiter.notifyWaiters(this);
  }

  @Override
  public void onProgressUpdate(DataSource<T> dataSource) {
  }

  /**
   * The data source is closed after the synchronized block ends, so close() never runs while this
   * future's monitor is held. A second call returns false, because isDone() is already true.
   */
  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    DataSource<T> savedDataSource = null;
    synchronized (this) {
      if (isDone()) {
        return false;
      }
      cancelled = true;
      waiter.notifyWaiters(this);
      if (mayInterruptIfRunning) {
        savedDataSource = dataSource;
        dataSource = null;
      }
    }

    if (savedDataSource != null) {
      savedDataSource.close();
    }
    return true;
  }

  @Override
  public synchronized boolean isCancelled() {
    return cancelled;
  }

  @Override
  public synchronized boolean isDone() {
    return cancelled || succeeded || failed;
  }

  @Override
  public R get() throws ExecutionException, InterruptedException {
    try {
      return waitForResult(null);
    } catch (TimeoutException e) {
      // With a null timeout the wait loop only ends once isDone() is true, so no TimeoutException
      // can come from this path.
      throw new AssertionError(e);
    }
  }

  @Override
  public R get(long timeout, TimeUnit unit)
      throws ExecutionException, InterruptedException, TimeoutException {
    return waitForResult(unit.toMillis(timeout));
  }

  private synchronized R waitForResult(Long millis) throws
      ExecutionException, InterruptedException, TimeoutException {
    // A call on an already finished future never blocks, so it skips the main-thread check.
    if (checkNotOnMainThread && !isDone()) {
      ThreadUtils.assertNotMainThread();
    }

    if (cancelled) {
      throw new CancellationException();
    }
    if (failed) {
      throw new ExecutionException(failure);
    }
    if (succeeded) {
      return result;
    }

    // A null timeout waits with no limit. A timeout of 0 or less does not wait at all and falls
    // through to the TimeoutException below.
    if (millis == null) {
      while (!isDone()) {
        waiter.waitOn(this, 0);
      }
    } else if (millis > 0) {
      // The loop waits again after spurious or early wakeups and recomputes the remaining time.
      // For example, with millis 500, a wakeup at 200 ms waits again for 300 ms.
      long now = System.currentTimeMillis();
      long end = now + millis;
      while (!isDone() && now < end) {
        waiter.waitOn(this, end - now);
        now = System.currentTimeMillis();
      }
    }

    // Thread.interrupted() also clears the thread's interrupt flag. Failure is checked before
    // cancellation here, which is the reverse of the order used before waiting.
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
    if (failed) {
      throw new ExecutionException(failure);
    }
    if (cancelled) {
      throw new CancellationException();
    }
    if (succeeded) {
      return result;
    }
    throw new TimeoutException();
  }

  protected abstract R computeResult(DataSource<T> dataSource);

  static class WaitNotifier {

    void waitOn(Object lock, long millis) throws InterruptedException {
      lock.wait(millis);
    }

    void notifyWaiters(Object lock) {
      lock.notifyAll();
    }
  }
}
