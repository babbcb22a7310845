package kuaishou.perf.crash;

import android.content.Context;

import com.kwai.breakpad.JavaCrashHandler;
import com.kwai.breakpad.message.JavaExceptionMessage;
import com.velbeno.utility.UtilityConfig;

/**
 * Records a Java crash through JavaCrashHandler, then passes it to the handler that was the default
 * at construction time, if there was one.
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private volatile boolean handlingException = false;

    public CrashExceptionHandler(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // A crash raised while one is being recorded skips both recording and the previous handler.
        if (handlingException) {
            return;
        }

        try {
            handlingException = true;
            JavaCrashHandler.getInstance().handleException(e, new JavaExceptionMessage(), context);
        } catch (Throwable e1) {
            if (UtilityConfig.isDebug) {
                // Even when rethrown in debug, the finally block hands the crash to the previous
                // handler first.
                throw e1;
            }
        } finally {
            handlingException = false;
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }

    }

}
