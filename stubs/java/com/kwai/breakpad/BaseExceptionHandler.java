// Stand-in for the breakpad crash SDK's BaseExceptionHandler: a kind of crash (Java, native, ANR)
// with its dump folder and uploader; a record is kept as <dump folder>/<time>.dump (JSON) until a
// dump uploader sends it.
package com.kwai.breakpad;

import com.kwai.breakpad.message.ExceptionMessage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public abstract class BaseExceptionHandler {
    public interface CustomExceptionCallback {
        void onJavaCrash(ExceptionMessage message);

        void onNativeCrash(ExceptionMessage message);

        void onAnr(ExceptionMessage message);
    }

    protected static CustomExceptionCallback sCallback;

    protected ExceptionUploader mUploader;
    protected File mDumpDir;

    public static void setCustomExceptionCallback(CustomExceptionCallback callback) {
        sCallback = callback;
    }

    public void setUploader(ExceptionUploader uploader) {
        mUploader = uploader;
    }

    public ExceptionUploader getUploader() {
        return mUploader;
    }

    public void init(File dumpDir) {
        mDumpDir = dumpDir;
        dumpDir.mkdirs();
    }

    protected File writeDump(ExceptionMessage message) throws IOException {
        File file = new File(mDumpDir, message.mCrashTime + ".dump");
        try (Writer writer = new FileWriter(file)) {
            ExceptionHandlerManager.getInstance().getGson().toJson(message, writer);
        }
        return file;
    }
}
