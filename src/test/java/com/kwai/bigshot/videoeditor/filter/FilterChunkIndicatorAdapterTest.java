/*
 * Checks that FilterChunkIndicatorAdapter binds a selected chunk that already has a first frame by
 * showing that bitmap with its mask hidden. It binds an unselected chunk with no frame by showing
 * the mask and asking the presenter to load the frame. A stub presenter records each loadFrame
 * request in a shared list, which the test then compares.
 */
package com.kwai.bigshot.videoeditor.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarotro.R;
import com.kwai.bigshot.videoeditor.model.TimeRange;
import com.kwai.bigshot.videoeditor.model.VideoTrackData;
import com.kwai.modules.middleware.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A plain Application: the widget needs none of the app's init modules.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class FilterChunkIndicatorAdapterTest {

    /**
     * Filled by the stub presenter's loadFrame, one entry per chunk the adapter asks to load, in
     * call order.
     */
    private final List<VideoTrackData> frameRequests = new ArrayList<>();

    /**
     * Every method but loadFrame does nothing, so the recorded request is the adapter's only
     * visible effect on the presenter.
     */
    private final LookupEditContract.Presenter presenter = new LookupEditContract.Presenter() {
        @Override public void showChunk(VideoTrackData chunk) { }
        @Override public void loadFrame(ImageView imageView, VideoTrackData chunk) { frameRequests.add(chunk); }
        @Override public void onDestroy() { }
        @Override public void subscribe() { }
        @Override public void unsubscribe() { }
    };

    /**
     * Builds a one-second chunk whose id also serves as its int field and names its clip path,
     * e.g. id 2 gives "/clips/2.mp4".
     */
    private static VideoTrackData chunk(long id) {
        return new VideoTrackData(id, (int) id, "/clips/" + id + ".mp4", new TimeRange(0L, 1000L, 0L), 1000L);
    }

    @Test
    public void selectedChunkShowsItsFrameUnmaskedOthersAskThePresenter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoTrackData selected = chunk(1);
        selected.setSelected(true);
        // A 4x4 bitmap is enough, since the test only checks that this same bitmap object lands in
        // the image view.
        selected.setFirstFrame(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        VideoTrackData other = chunk(2);
        FilterChunkIndicatorAdapter adapter = new FilterChunkIndicatorAdapter(presenter);
        List<Object> items = new ArrayList<>();
        items.add(selected);
        items.add(other);
        adapter.replaceItems(items);

        FrameLayout parent = new FrameLayout(activity);
        // Each position gets its own holder of view type 0 so the two bindings do not overwrite
        // each other.
        BaseAdapter.ItemViewHolder first = adapter.createItemViewHolder(parent, 0);
        adapter.bindItemViewHolder(first, 0);
        BaseAdapter.ItemViewHolder second = adapter.createItemViewHolder(parent, 0);
        adapter.bindItemViewHolder(second, 1);

        ImageView image = first.itemView.findViewById(R.id.img);
        assertSame(selected.getFirstFrame(), ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.mask).getVisibility());
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.mask).getVisibility());
        // Only the unselected chunk should reach the presenter, because the selected one already
        // carries its frame.
        assertEquals(List.of(other), frameRequests);
    }
}
