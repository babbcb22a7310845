// Stand-in for the breakpad crash SDK's NativeCrashDumpUploader (see DumpUploader).
package com.kwai.breakpad;

import com.kwai.breakpad.message.ExceptionMessage;

public class NativeCrashDumpUploader extends DumpUploader {
    @Override
    protected Class<ExceptionMessage> messageType() {
        return ExceptionMessage.class;
    }
}
