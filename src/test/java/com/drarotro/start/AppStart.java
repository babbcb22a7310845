package com.drarotro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.stubhost.CameraEngineShadows;
import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.net.NetworkConfig;
import com.kwai.bigshot.photopick.TemplatePickTest;
import com.kwai.modules.AppGlobals;
import com.velbeno.gifshow.album.repo.MediaLoaderTest;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The start: runs the app under Robolectric as a phone would, with the local stand-in for the app's servers
 * (stubs/server) on 127.0.0.1. The manifest's content providers and then the application from the manifest are
 * created,
 * then the launcher activity (or -Dstart.activity=CLASS) with -Dstart.extras=key=value,key:int=1,key:bool=true;
 * activities that a screen starts are followed; -Dstart.click=id_or_text,... clicks views in turn. The phone may hold
 * media (-Dstart.media=a.mp4:1500,p1.jpg) and a sign-in (-Dstart.login=user:password). At the end the
 * view tree (class, id, text) is printed and a PNG of the window is saved under target/.
 *
 * <pre>mvn -q test -Dtest=AppStart -Dstart.activity=... -Dstart.click=...</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppStart.StartApplication.class, instrumentedPackages = "com.kwai.camerasdk",
    shadows = {AppStart.StartDecoder.class, CameraEngineShadows.Engine.class, CameraEngineShadows.Processor.class,
        CameraEngineShadows.FrameObserver.class, CameraEngineShadows.Recorder.class})
public class AppStart {
  private static final long WAIT_MS = Long.getLong("start.wait", 3000);
  /** What a clip of -Dstart.media holds before its duration in ms, as a phone's clip holds its duration in its header. */
  private static final String CLIP = "start.media clip ";

  /**
   * The application as a phone starts it: the manifest's content providers first, then its onCreate; the manifest's
   * services run for their binds.
   */
  public static class StartApplication extends LocalServerConfig.LocalServerApplication {
    @Override
    public void onCreate() {
      System.setProperty("robolectric.bindRealServices", "true");
      try {
        ProcessStart.providers(this);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      super.onCreate();
      // -Dstart.login=user:password: signed in at the local passport (the passport client points there now), before
      // the first screen; the account stores it and tells its observers, as the login screen's sign-in does.
      String[] login = System.getProperty("start.login", "").split(":", 2);
      if (login.length == 2) {
        try {
          StubLogin.as(login[0], login[1]);
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }

  /**
   * The phone's decoder: a clip of -Dstart.media, or any copy the app makes of it, or an MP4 (the app's black screen
   * clip; its length from its header) tells its duration, size and rotation and has a frame at any time; other files
   * as Robolectric's shadow was told.
   */
  @Implements(MediaMetadataRetriever.class)
  public static class StartDecoder extends ShadowMediaMetadataRetriever {
    private String duration;

    @Implementation
    @Override
    protected void setDataSource(String path) {
      duration = null;
      try {
        byte[] data = Files.readAllBytes(new File(path).toPath());
        String head = new String(data, 0, Math.min(40, data.length), java.nio.charset.StandardCharsets.UTF_8);
        duration = head.startsWith(CLIP) ? head.substring(CLIP.length()) : mp4Duration(data);
      } catch (java.io.IOException e) {
        // no file (a link): as the shadow was told
      }
      super.setDataSource(path);
    }

    /** An MP4's length in ms from its movie header (mvhd: version, flags, times, timescale, duration), else null. */
    private static String mp4Duration(byte[] data) {
      int at = new String(data, java.nio.charset.StandardCharsets.ISO_8859_1).indexOf("mvhd") + 4;
      if (at < 4) {
        return null;
      }
      java.nio.ByteBuffer box = java.nio.ByteBuffer.wrap(data);
      boolean wide = data[at] == 1;
      long scale = box.getInt(at + (wide ? 20 : 12));
      long length = wide ? box.getLong(at + 24) : box.getInt(at + 16) & 0xffffffffL;
      return String.valueOf(length * 1000 / scale);
    }

    @Implementation
    @Override
    protected String extractMetadata(int key) {
      if (duration == null) {
        return super.extractMetadata(key);
      }
      switch (key) {
        case MediaMetadataRetriever.METADATA_KEY_DURATION: return duration;
        case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return "320";
        case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return "180";
        case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION: return "0";
        default: return null;
      }
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
      if (duration == null) {
        return super.getFrameAtTime(timeUs, option);
      }
      // one colour a length, so that the clips tell apart on the timeline and the cover
      Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
      frame.eraseColor(Color.HSVToColor(new float[] {Long.parseLong(duration) / 10 % 360, 0.6f, 0.8f}));
      return frame;
    }
  }

  @Test
  public void start() throws Exception {
    String server = StubServer.start();
    System.out.println("== server: " + server);
    Application app = RuntimeEnvironment.getApplication();
    // The app's host setting (its debug host switch) points its API requests at the local stand-in.
    AppGlobals.setGlobalContext(app);
    NetworkConfig.INSTANCE.setServerHost(server);
    // The user allows what the app asks for (the runtime permissions of its manifest), as on a set-up phone.
    shadowOf(app).grantPermissions(app.getPackageManager()
        .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    addMedia(app, System.getProperty("start.media", ""));
    // FileDownloader's service (its own process on a phone) runs for the app's binds, as it does in the tests: bound
    // as the other services are (robolectric.bindRealServices), its downloads of a template never end.
    TemplatePickTest.bindDownloader(app);
    String name = System.getProperty("start.activity", "");
    Intent intent;
    if (name.isEmpty()) {
      intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (intent == null) {
        throw new IllegalStateException("the manifest names no launcher activity");
      }
    } else {
      intent = new Intent().setClassName(app, name);
    }
    putExtras(intent, System.getProperty("start.extras", ""));
    Activity activity = follow(launch(intent));
    for (String target : System.getProperty("start.click", "").split(",")) {
      if (target.isEmpty()) {
        continue;
      }
      View view = locate(activity, target.trim());
      // A view that is not there yet (a dialog that waits for the server's answer, a screen that a download opens) is
      // waited for, as a user would.
      for (int tries = 0; view == null && tries < 60; tries++) {
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity = follow(activity);
        view = locate(activity, target.trim());
      }
      if (view == null) {
        throw new IllegalStateException("no view with id or text '" + target + "' on " + activity);
      }
      // A view that takes no clicks (a tab's title) passes the tap to the nearest parent that does, as on a phone.
      while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
        view = (View) view.getParent();
      }
      System.out.println("click: " + describe(view, activity));
      view.performClick();
      idle(activity);
      activity = follow(activity);
    }
    System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
    if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
      System.out.println("== last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    View root = front(activity);
    print(root, activity, "");
    save(root, activity);
  }

  /**
   * -Dstart.media=a.mp4:1500,p1.jpg: the phone's clips (duration in ms) and photos, files in the external storage's
   * DCIM/Camera and rows of its media store, the first listed the newest.
   */
  private static void addMedia(Application app, String media) throws Exception {
    Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
    // An image decoded once on the main thread: the native graphics' first decode, on a worker thread (the album's
    // thumbnails), aborts the JVM ("JniConstants: Class not found: java/nio/FloatBuffer").
    File image = new File(app.getCacheDir(), "start.jpg");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    android.graphics.BitmapFactory.decodeFile(image.getPath());
    File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    camera.mkdirs();
    long date = System.currentTimeMillis() / 1000;
    for (String item : media.split(",")) {
      if (item.isEmpty()) {
        continue;
      }
      String[] parts = item.trim().split(":");
      File file = new File(camera, parts[0]);
      if (parts.length > 1) {
        Files.write(file.toPath(), (CLIP + parts[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
      } else {
        try (FileOutputStream out = new FileOutputStream(file)) {
          Bitmap photo = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
          photo.eraseColor(Color.LTGRAY);
          photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
      }
      android.content.ContentValues row = new android.content.ContentValues();
      row.put("_data", file.getPath());
      row.put("media_type", parts.length > 1 ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
          : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
      row.put("duration", parts.length > 1 ? Long.parseLong(parts[1]) : 0);
      row.put("date_added", date);
      row.put("date_modified", date--);
      row.put("_size", file.length());
      row.put("width", 320);
      row.put("height", 180);
      app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }
  }

  @SuppressWarnings("unchecked")
  private static Activity launch(Intent intent) throws ClassNotFoundException, InterruptedException {
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    System.out.println("== start: " + cls.getName());
    org.robolectric.android.controller.ActivityController<? extends Activity> controller =
        Robolectric.buildActivity(cls, intent).setup();
    Activity activity = controller.get();
    SCREENS.put(activity, controller);
    idle(activity);
    return activity;
  }

  /** The screens under the one in front, how each was started (its request code for a result) and its lifecycle. */
  private static final java.util.Deque<Activity> UNDER = new java.util.ArrayDeque<>();
  private static final java.util.Map<Activity, ShadowActivity.IntentForResult> STARTED = new java.util.HashMap<>();
  private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> SCREENS =
      new java.util.HashMap<>();

  /**
   * Follows the activities that each screen starts, as a phone would show them: a link (no component) opens the
   * app's screen that its manifest names for it; a screen that finishes shows the one under it, with its result.
   * Each goes through its lifecycle as on a phone: the one left is paused and stopped (destroyed when it finished),
   * the one returned to restarted and resumed.
   */
  private static Activity follow(Activity activity) throws ClassNotFoundException, InterruptedException {
    ShadowActivity.IntentForResult next;
    while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
      Intent intent = next.intent;
      if (intent.getComponent() == null) {
        android.content.pm.ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !activity.getPackageName().equals(info.activityInfo.packageName)) {
          System.out.println("started (outside the app): " + intent);
          continue;
        }
        intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
      }
      Activity left = activity;
      SCREENS.get(left).pause();
      activity = launch(intent);
      STARTED.put(activity, next);
      if (left.isFinishing()) {
        SCREENS.remove(left).stop().destroy();
      } else {
        SCREENS.get(left).stop();
        UNDER.push(left);
      }
    }
    while (activity.isFinishing() && !UNDER.isEmpty()) {
      Activity under = UNDER.pop();
      ShadowActivity.IntentForResult request = STARTED.remove(activity);
      SCREENS.get(activity).pause();
      SCREENS.get(under).restart();
      if (request != null && request.requestCode >= 0) {
        shadowOf(under).receiveResult(request.intent, shadowOf(activity).getResultCode(),
            shadowOf(activity).getResultIntent());
      }
      SCREENS.get(under).resume();
      SCREENS.remove(activity).stop().destroy();
      System.out.println("== back to: " + under.getClass().getName());
      idle(under);
      activity = follow(under);
    }
    return activity;
  }

  /** The window in front: a dialog that the screen shows, else the screen itself. */
  private static View front(Activity activity) {
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("== dialog: " + dialog.getClass().getName());
      return dialog.getWindow().getDecorView();
    }
    return activity.getWindow().getDecorView();
  }

  /**
   * Runs the main looper, drawing the screen each frame as a phone does: what moves by its frames (a drawer) settles.
   * The frames take as much real time as on a phone, so the app's threads (downloads) and its clock run meanwhile.
   */
  private static void idle(Activity activity) throws InterruptedException {
    View root = activity.getWindow().getDecorView();
    Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888));
    long begin = System.currentTimeMillis();
    for (long ms = 0; ms < WAIT_MS; ms += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      root.draw(canvas);
      Thread.sleep(Math.max(0, begin + ms + 16 - System.currentTimeMillis()));
    }
  }

  private static void putExtras(Intent intent, String extras) {
    for (String pair : extras.split(",")) {
      int eq = pair.indexOf('=');
      if (eq <= 0) {
        continue;
      }
      String key = pair.substring(0, eq).trim();
      String value = pair.substring(eq + 1);
      if (key.endsWith(":int")) {
        intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
      } else if (key.endsWith(":long")) {
        intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
      } else if (key.endsWith(":bool")) {
        intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
      } else {
        intent.putExtra(key, value);
      }
    }
  }

  /**
   * The view to click: in the dialogs that show (newest first, the one in front), then on the screen; "name#2" is
   * the third such view on the screen (a grid's cells).
   */
  private static View locate(Activity activity, String target) {
    int[] skip = {-1};
    if (target.matches(".+#\\d+")) {
      skip[0] = Integer.parseInt(target.substring(target.lastIndexOf('#') + 1));
      target = target.substring(0, target.lastIndexOf('#'));
    }
    View view = null;
    java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; view == null && i >= 0; i--) {
      if (shown.get(i).isShowing()) {
        view = find(shown.get(i).getWindow().getDecorView(), activity, target, skip);
      }
    }
    return view != null ? view : find(activity.getWindow().getDecorView(), activity, target, skip);
  }

  private static View find(View view, Activity activity, String target, int[] skip) {
    if ((target.equals(idName(view, activity))
        || (view instanceof TextView && target.contentEquals(((TextView) view).getText())))
        && (skip[0] < 0 || view.getGlobalVisibleRect(new android.graphics.Rect()) && skip[0]-- == 0)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), activity, target, skip);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static String idName(View view, Activity activity) {
    if (view.getId() == View.NO_ID) {
      return "";
    }
    try {
      return activity.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return "0x" + Integer.toHexString(view.getId());
    }
  }

  private static String describe(View view, Activity activity) {
    StringBuilder line = new StringBuilder(view.getClass().getName());
    String id = idName(view, activity);
    if (!id.isEmpty()) {
      line.append(" #").append(id);
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    if (view.getVisibility() != View.VISIBLE) {
      line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
    }
    // A list holds more items than it lays out: the user sees them by scrolling.
    if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
      line.append(" [").append(((RecyclerView) view).getAdapter().getItemCount()).append(" items]");
    }
    return line.toString();
  }

  private static void print(View view, Activity activity, String indent) {
    System.out.println(indent + describe(view, activity));
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), activity, indent + "  ");
      }
    }
  }

  private static void save(View root, Activity activity) throws Exception {
    int width = Math.max(root.getWidth(), 1);
    int height = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== saved: " + file.getAbsolutePath());
  }
}
