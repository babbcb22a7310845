// Stand-in for the breakpad crash SDK's AnrDumpUploader (see DumpUploader).
package com.kwai.breakpad;

import com.kwai.breakpad.message.ExceptionMessage;

public class AnrDumpUploader extends DumpUploader {
    @Override
    protected Class<ExceptionMessage> messageType() {
        return ExceptionMessage.class;
    }
}
