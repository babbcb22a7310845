// Stand-in for the breakpad crash SDK's JavaCrashDumpUploader (see DumpUploader).
package com.kwai.breakpad;

import com.kwai.breakpad.message.JavaExceptionMessage;

public class JavaCrashDumpUploader extends DumpUploader {
    @Override
    protected Class<JavaExceptionMessage> messageType() {
        return JavaExceptionMessage.class;
    }
}
