/*
 * Drives SearchActivity end to end. The test sets the global context and the image loader's
 * provider, then starts the screen from a plain host activity's intent. It types two queries and
 * submits each with the search editor action. waitForText pumps the main looper until a result
 * list shows text, using texts(), which collects the visible non-empty TextView strings of a view
 * tree depth first. The history is read with the same helper.
 */
package com.kwai.bigshot.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotro.R;
import com.kwai.modules.AppGlobals;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search for users and posts: a typed query reaches the server stand-in, the results show, the query joins the history. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kwai.bigshot.ui.search")
public class SearchActivityTest {

    @Test
    public void aQueryShowsTheMatchingUsersAndPostsAndJoinsTheHistory() throws Exception {
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        // Registers the image loader's initializing content provider under its authority before
        // any screen is built.
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only asks the host to start the screen; the search activity is then built from
        // that captured intent.
        SearchActivity.Companion.start(host);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.et_search);

        type(input, "lina");
        assertTrue(waitForText(search.findViewById(R.id.rv_users)).contains("Lina Park"));
        type(input, "summer");
        // The post's card names its author.
        assertTrue(waitForText(search.findViewById(R.id.rv_content)).contains("Studio Team"));

        input.performClick();
        // Most recent first: the history lists "summer" before "lina".
        assertEquals(List.of("summer", "lina"), texts(search.findViewById(R.id.ll_search_history)));
    }

    private static void type(EditText input, String query) {
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> waitForText(View list) throws InterruptedException {
        List<String> found;
        // counted, not clocked: in this instrumented sandbox System.currentTimeMillis is the paused looper's clock
        for (int i = 0; (found = texts(list)).isEmpty() && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return found;
    }

    private static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            all.add(((TextView) view).getText().toString());
        }
        // Recurses into every child of a group. For a view that is not a group, the loop condition
        // is false at once, so only the view itself is checked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }
}
