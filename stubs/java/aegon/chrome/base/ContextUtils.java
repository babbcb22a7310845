/*
 * Stand-in for the Aegon network stack's ContextUtils (Aegon is a native Cronet build that no
 * registry serves): the application context, set by whoever starts the stack or, until then, taken
 * from the running process.
 */
package aegon.chrome.base;

import android.content.Context;

public final class ContextUtils {

    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                applicationContext = (Context) app;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context yet", e);
            }
        }
        return applicationContext;
    }
}
