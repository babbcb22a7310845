/*
 * A Robolectric test of MvpListFragment with a presenter whose first load fails and whose later
 * loads return two drafts. The fragment is added to an activity, and the error state must show
 * with no rows. A click on the retry button must then run a second load that hides the error and
 * fills the list. The adapter binds each draft's name into a TextView, so the first row can be
 * checked after a layout.
 */
package com.kwai.modules.middleware.fragment.mvp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.data.model.IModel;
import com.kwai.modules.middleware.adapter.BaseAdapter;
import com.kwai.modules.middleware.loadingstate.DefaultErrorState;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MvpListFragmentTest {

  static class Draft implements IModel {
    final String name;

    Draft(String name) {
      this.name = name;
    }
  }

  static class DraftAdapter extends BaseAdapter<DraftAdapter.Holder> {
    static class Holder extends BaseAdapter.ItemViewHolder {
      Holder(View itemView) {
        super(itemView);
      }
    }

    @Override
    protected Holder createItemViewHolder(ViewGroup parent, int viewType) {
      return new Holder(new TextView(parent.getContext()));
    }

    @Override
    protected void bindItemViewHolder(Holder holder, int position) {
      ((TextView) holder.itemView).setText(((Draft) getItem(position)).name);
    }
  }

  /** Drafts come from a server that is offline on the first call. */
  public static class DraftsFragment extends MvpListFragment {
    /**
     * Counts load calls; the first call is the one that fails.
     */
    int calls;

    @Override
    protected BaseListContract.Presenter createPresenter() {
      return new BaseListPresenter(this) {
        @Override
        public void load(boolean pullToRefresh) {
          calls++;
          // Call 1 fails with IOException, and every later call gets Trip and Birthday.
          Observable<List<IModel>> drafts = calls == 1
              ? Observable.error(new IOException("offline"))
              : Observable.just(Arrays.asList(new Draft("Trip"), new Draft("Birthday")));
          // Marked as loading before the answer, which arrives at once because neither Observable
          // names a scheduler.
          setLoading2(true);
          // The subscription joins disposable, and only onNext is overridden, so the failure of
          // call 1 goes to ListObserver's own error handling.
          disposable.add(drafts.subscribeWith(new ListObserver<List<IModel>>() {
            @Override
            public void onNext(List<IModel> list) {
              showData(list, false, true);
            }
          }));
        }

        @Override
        public void retry() {
          // Runs the base retry first, then loads again, which brings calls to 2.
          super.retry();
          load(true);
        }
      };
    }

    @Override
    protected BaseAdapter<? extends BaseAdapter.ItemViewHolder> createAdapter() {
      return new DraftAdapter();
    }

    @Override
    public Context getContext2() {
      return getContext();
    }

    /**
     * rows and list expose the fragment's adapter and recyclerView to the assertions.
     */
    int rows() {
      return adapter.getItemCount();
    }

    RecyclerView list() {
      return recyclerView;
    }
  }

  @Test
  public void failedFirstLoadShowsTheErrorAndRetryFillsTheList() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    DraftsFragment fragment = new DraftsFragment();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    // Idling the main looper runs anything the fragment posted while starting, so the first load's
    // result is on screen.
    shadowOf(getMainLooper()).idle();

    View error = fragment.loadingView.getErrorState().getView();
    assertEquals(View.VISIBLE, error.getVisibility());
    assertEquals(0, fragment.rows());

    ((DefaultErrorState) error).getRetryButton().performClick();
    shadowOf(getMainLooper()).idle();

    assertEquals(2, fragment.calls);
    assertEquals(View.GONE, error.getVisibility());
    assertEquals(2, fragment.rows());
    // RecyclerView creates no child views until it is measured and laid out, so without these two
    // steps getChildAt(0) would be null.
    fragment.list().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    fragment.list().layout(0, 0, 480, 800);
    assertEquals("Trip", ((TextView) fragment.list().getChildAt(0)).getText().toString());
  }
}
