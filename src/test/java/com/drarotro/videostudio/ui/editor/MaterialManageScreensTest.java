/*
 * Drives the editor's material-manage button through the type list to the music manage screen,
 * with two collected items stored first, then checks the rows, the sort handles, a drag that
 * reorders and a confirmed delete. Store calls run on the single-thread executor io and are waited
 * on with get(). Each UI step is followed by EditorActivityTest.idle so that posted looper work
 * runs. Rows are read back only after laidOut has measured the list, because a list that has not
 * been laid out has no view holders to find.
 */
package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.ui.editor.materialManage.MaterialManageActivity;
import com.drarotro.videostudio.ui.editor.materialManage.MaterialTypeActivity;
import com.kwai.bigshot.material.db.entity.MaterialEntity;
import com.kwai.bigshot.materialcenter.MaterialCenterStore;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The editor's material-manage button reaches the type list and the manage screen, which reorders and deletes collected music but not the system channels. */
@RunWith(RobolectricTestRunner.class)
public class MaterialManageScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A single worker thread for MaterialCenterStore calls, shared by the seeding step and
     * stored(), so these calls run off the thread the test body runs on.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /** Lays a list out at its full height, as on a long phone screen, once its rows have been read. */
    private static RecyclerView laidOut(RecyclerView list) throws InterruptedException {
        // Waits up to 20 idles for rows to appear; if none come, an empty list is laid out and the
        // later row lookups fail.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 0; i++) {
            EditorActivityTest.idle();
        }
        // The width is exactly 1080 and the height is at most 1920, so the list grows to fit its
        // rows up to a phone-screen height and each row gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Sends one event at x 0 and the given y in the view's coordinates, with a down time of 0
     * shared by every event of a gesture, and recycles the event after dispatch.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Works only after laidOut: a position without a holder gives null here, and reading itemView
     * then throws.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int visibility(RecyclerView list, int position, int view) {
        return row(list, position).findViewById(view).getVisibility();
    }

    /**
     * Queries the same type, 209, that the test seeds, on io; get() blocks until the query
     * returns.
     */
    private List<MaterialEntity> stored() throws Exception {
        return io.submit(() -> MaterialCenterStore.INSTANCE.findByType(209)).get();
    }

    @Test
    public void collectedMusicIsReorderedAndDeletedButSystemChannelsAreNot() throws Exception {
        // Seeds "101" and "102", with last arguments 2 and 0; get() makes sure both are stored
        // before the editor opens.
        io.submit(() -> {
            MaterialCenterStore.INSTANCE.add(209, "101", "Mine A", "", 2);
            MaterialCenterStore.INSTANCE.add(209, "102", "Mine B", "", 0);
        }).get();
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        editor.findViewById(R.id.material_manage_btn).performClick();
        Intent toTypes = shadowOf(editor).getNextStartedActivity();
        assertEquals(MaterialTypeActivity.class.getName(), toTypes.getComponent().getClassName());
        MaterialTypeActivity types = Robolectric.buildActivity(MaterialTypeActivity.class, toTypes).setup().get();
        EditorActivityTest.idle();
        RecyclerView typeList = laidOut(types.findViewById(R.id.material_type_recyclerview));
        // Eight types are expected; row 2 is the one whose click opens the manage screen for the
        // seeded items.
        assertEquals(8, typeList.getAdapter().getItemCount());
        row(typeList, 2).performClick(); // music
        Intent toManage = shadowOf(types).getNextStartedActivity();
        MaterialManageActivity manage = Robolectric.buildActivity(MaterialManageActivity.class, toManage).setup().get();
        EditorActivityTest.idle();

        // the server's two channels, then the collected A and B
        RecyclerView rows = laidOut(manage.findViewById(R.id.material_recyclerview));
        // Rows 0 and 1 are the server's channels and rows 2 and 3 the collected items, so delete
        // is hidden at 0 and shown at 2.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, visibility(rows, 0, R.id.delete_btn));
        assertEquals(View.VISIBLE, visibility(rows, 2, R.id.delete_btn));

        // Entering sort mode rebinds the rows, so the list is laid out again before the handles'
        // visibility is read.
        manage.findViewById(R.id.sort_btn).performClick();
        laidOut(rows);
        assertEquals(View.GONE, visibility(rows, 1, R.id.sort_icon));
        assertEquals(View.VISIBLE, visibility(rows, 3, R.id.sort_icon));
        // B is dragged by its handle above A
        View b = row(rows, 3);
        // y is the handle's top in the list's coordinates plus 1 px, so the down lands on B's
        // handle; up is one row height plus 2 px higher, which falls inside A's row.
        float y = b.getTop() + b.findViewById(R.id.sort_icon).getTop() + 1;
        float up = y - b.getHeight() - 2; // just above A
        touch(rows, MotionEvent.ACTION_DOWN, y);
        // The handle gets a down of its own at its local top, besides the list's down at y.
        touch(b.findViewById(R.id.sort_icon), MotionEvent.ACTION_DOWN, 0); // the finger on the handle
        // Two moves, the second 1 px further, then an up at the same point, carry B across A's
        // row.
        touch(rows, MotionEvent.ACTION_MOVE, up);
        touch(rows, MotionEvent.ACTION_MOVE, up - 1);
        touch(rows, MotionEvent.ACTION_UP, up - 1);
        EditorActivityTest.idle();
        // Finishing sort stores the new order, which stored() reads back below.
        manage.findViewById(R.id.sort_finish).performClick();
        EditorActivityTest.idle();
        List<MaterialEntity> saved = stored();
        // The store's list order is not relied on: the two entities are picked by id, and B must
        // then have the lower sort order.
        MaterialEntity a = saved.get(0).getId().equals("101") ? saved.get(0) : saved.get(1);
        MaterialEntity bEntity = saved.get(0) == a ? saved.get(1) : saved.get(0);
        assertTrue("B now sorts before A", bEntity.getSortOrder() < a.getSortOrder());

        // After the swap A sits at position 3; its delete opens a dialog whose sure button
        // confirms, leaving 3 rows and only "102" stored.
        row(laidOut(rows), 3).findViewById(R.id.delete_btn).performClick(); // A, now last
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        assertEquals(3, rows.getAdapter().getItemCount());
        saved = stored();
        assertEquals(1, saved.size());
        assertEquals("102", saved.get(0).getId());
    }
}
