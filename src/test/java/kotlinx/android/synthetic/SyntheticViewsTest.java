/*
 * For each listed layout, looks up the layout id in R.layout and loads the matching synthetic
 * getter class by name. It calls each static getter with a receiver of its parameter's type: an
 * Activity, a Dialog, or a Fragment hosted in a fresh FragmentActivity. The result must be an
 * instance of the getter's return type. Only the first getter's parameter type picks the receiver,
 * which is reused for the rest of that class. A second test calls one getter on a fragment with no
 * view and expects null.
 */
package kotlinx.android.synthetic;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarotro.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each hand-written synthetic property finds a view of its type in the layout it is named after. */
@RunWith(RobolectricTestRunner.class)
public class SyntheticViewsTest {
  /**
   * Each name is used as it stands, both as an R.layout field and to build the getter class name.
   */
  static final String[] LAYOUTS = {"activity_msg_layout", "dialog_version_update", "fragment_attend_list_layout",
      "fragment_draft", "fragment_login", "fragment_main", "fragment_main_create", "fragment_video_more_layout",
      "fragment_vodeo_select_cover", "frg_home_navigation_view", "frg_splash_ad"};

  /**
   * Inflates the layout id passed under "layout" in its arguments; requireArguments throws if none
   * were set. It is public and static with an implicit no-argument constructor, as fragments need.
   */
  public static class LayoutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(requireArguments().getInt("layout"), container, false);
    }
  }

  @Test
  public void everyPropertyFindsItsViewInItsLayout() throws Exception {
    // frg_splash_ad's EmptyControlVideo has a Fresco cover.
    android.content.Context context = RuntimeEnvironment.getApplication();
    context.getApplicationInfo().nativeLibraryDir = context.getCacheDir().getPath();
    // Fresco is initialised once, before any layout is inflated.
    Fresco.initialize(context);
    for (String layout : LAYOUTS) {
      int id = R.layout.class.getField(layout).getInt(null);
      // A fresh activity per layout keeps one layout's views from mixing with the last one's.
      FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
      Object receiver = null;
      for (Method getter : glue(layout).getDeclaredMethods()) {
        if (!Modifier.isStatic(getter.getModifiers())) continue;
        Class<?> type = getter.getParameterTypes()[0];
        // Made once per layout, from the first static getter's parameter type.
        if (receiver == null) receiver = host(type, activity, id);
        // Static getter, so there is no target object; the receiver is its only argument.
        Object view = getter.invoke(null, receiver);
        assertTrue(layout + "." + getter.getName(), getter.getReturnType().isInstance(view));
      }
    }
  }

  @Test
  public void aFragmentWithoutItsViewGivesNull() throws Exception {
    Method getter = glue("frg_splash_ad").getMethod("getCount_num", Fragment.class);
    // The fragment is never added to an activity, so it has no view; the getter is expected to
    // return null.
    assertNull(getter.invoke(null, new LayoutFragment()));
  }

  /**
   * Capitalises each underscore-separated part and appends "Kt": "frg_splash_ad" gives
   * kotlinx.android.synthetic.main.frg_splash_ad.FrgSplashAdKt.
   */
  private static Class<?> glue(String layout) throws ClassNotFoundException {
    StringBuilder name = new StringBuilder();
    for (String part : layout.split("_")) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    return Class.forName("kotlinx.android.synthetic.main." + layout + "." + name + "Kt");
  }

  /**
   * An Activity receiver takes the layout as its content view. A Dialog gets the layout but is
   * never shown. Any other type gets a LayoutFragment added to android.R.id.content, and commitNow
   * makes its view exist before the getters run.
   */
  private static Object host(Class<?> type, FragmentActivity activity, int layout) {
    if (type == Activity.class) {
      activity.setContentView(layout);
      return activity;
    }
    if (type == Dialog.class) {
      Dialog dialog = new Dialog(activity);
      dialog.setContentView(layout);
      return dialog;
    }
    LayoutFragment fragment = new LayoutFragment();
    Bundle args = new Bundle();
    args.putInt("layout", layout);
    fragment.setArguments(args);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment;
  }
}
