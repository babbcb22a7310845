// Stand-in for the breakpad crash SDK's JavaCrashHandler: records an uncaught Java exception (the
// app's context provider fills it in), tells the app's callback and keeps the record for upload.
package com.kwai.breakpad;

import android.content.Context;
import android.util.Log;

import com.kwai.breakpad.message.JavaExceptionMessage;

import java.io.IOException;

public final class JavaCrashHandler extends BaseExceptionHandler {
    private static final JavaCrashHandler INSTANCE = new JavaCrashHandler();

    private JavaCrashHandler() {
    }

    public static JavaCrashHandler getInstance() {
        return INSTANCE;
    }

    public void handleException(Throwable e, JavaExceptionMessage message, Context context) {
        FrameDecoder.fillExceptionMessage(e, message, context);
        ExceptionContextProvider provider = ExceptionHandlerManager.getInstance().getProvider();
        if (provider != null) {
            provider.fillExceptionMessage(e, message);
        }
        if (sCallback != null) {
            sCallback.onJavaCrash(message);
        }
        if (mDumpDir == null) {
            return;
        }
        try {
            writeDump(message);
        } catch (IOException io) {
            Log.e("breakpad", "cannot write crash record", io);
        }
    }
}
