// Stand-in for the breakpad crash SDK's dump uploaders: each record (.dump) in a dump folder goes
// to the uploader and is deleted once handed over; a record that can't be read is deleted too.
package com.kwai.breakpad;

import android.util.Log;

import com.kwai.breakpad.message.ExceptionMessage;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

public abstract class DumpUploader {
    private ExceptionUploader mUploader;

    public void setUploader(ExceptionUploader uploader) {
        mUploader = uploader;
    }

    protected abstract Class<? extends ExceptionMessage> messageType();

    public void uploadDumps(File dumpDir) {
        File[] dumps = dumpDir.listFiles((dir, name) -> name.endsWith(".dump"));
        if (dumps == null || mUploader == null) {
            return;
        }
        for (File dump : dumps) {
            try (Reader reader = new FileReader(dump)) {
                ExceptionMessage message = ExceptionHandlerManager.getInstance().getGson().fromJson(reader, messageType());
                if (message != null) {
                    mUploader.upload(message);
                }
            } catch (Exception e) {
                Log.e("breakpad", "bad crash record " + dump, e);
            }
            dump.delete();
        }
    }
}
