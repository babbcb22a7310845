/*
 * Shows VniEditorMenu in a Robolectric activity and drives it by clicking items in its
 * RecyclerView and by changing the editor state. Clicked events are collected in a list. The back
 * button's visibility and canNavigateBack tell whether the menu sits at the root.
 */
package com.kwai.bigshot.widget.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// A plain Application: the widget needs none of the app's init modules.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class VniEditorMenuTest {

    /**
     * Receives every MenuEvent passed to the first listener, in click order.
     */
    private final List<MenuEvent> clicks = new ArrayList<>();

    private VniEditorMenu showMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VniEditorMenu menu = new VniEditorMenu(activity, null);
        // Only the first listener records anything, and the third answers every query with the
        // same filter string and icon pair.
        menu.setListeners(event -> {
            clicks.add(event);
            return Unit.INSTANCE;
        }, event -> Unit.INSTANCE, event -> new Pair<>(R.string.menus_filter, R.drawable.menu_tab_filter), () -> Unit.INSTANCE);
        activity.setContentView(menu);
        // Runs the work posted to the main looper so the menu has its items before a test reads
        // them.
        ShadowLooper.idleMainLooper();
        return menu;
    }

    /**
     * Measures and lays out the list before each lookup, since a RecyclerView creates no view
     * holders until it is laid out and findViewHolderForAdapterPosition would return null.
     */
    private View item(VniEditorMenu menu, int position) {
        RecyclerView list = menu.findViewById(R.id.recycler_view);
        // Full 1080-pixel width with height capped at 200, so a position outside what fits in that
        // area would have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filterSubmenuOpensTheFilterPanelAndBackReturnsToTheRoot() {
        VniEditorMenu menu = showMenu();
        View back = menu.findViewById(R.id.back_button);
        assertEquals(View.GONE, back.getVisibility());

        // Root item 3 is the filter group: it opens its submenu and sends no event of its own.
        item(menu, 3).performClick();
        assertTrue(clicks.isEmpty());
        assertEquals(View.VISIBLE, back.getVisibility());
        // The list is re-read after navigation, so position 0 now means the submenu's first item.
        TextView first = item(menu, 0).findViewById(R.id.menu_item_title);
        assertEquals(menu.getContext().getString(R.string.menus_filter), first.getText().toString());

        item(menu, 0).performClick();
        assertEquals(List.of(MenuEvent.FilterPanel.INSTANCE), clicks);

        // Going back from the submenu hides the button again and leaves nothing more to go back
        // to.
        back.performClick();
        assertEquals(View.GONE, back.getVisibility());
        assertTrue(!menu.canNavigateBack());
    }

    @Test
    public void selectingAClipShowsItsMenuAndIdleClearsIt() {
        VniEditorMenu menu = showMenu();
        // A selected clip opens a menu that counts as navigable back, where item 1 sends
        // ClipDelete.
        menu.updateEditorState(EditorState.ClipSelected.INSTANCE);
        assertTrue(menu.canNavigateBack());
        item(menu, 1).performClick();
        assertEquals(List.of(MenuEvent.ClipDelete.INSTANCE), clicks);

        menu.updateEditorState(EditorState.Idle.INSTANCE);
        assertTrue(!menu.canNavigateBack());
    }
}
