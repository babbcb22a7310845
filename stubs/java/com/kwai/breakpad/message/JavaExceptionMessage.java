// Stand-in for the breakpad crash SDK's JavaExceptionMessage: a Java crash.
package com.kwai.breakpad.message;

public class JavaExceptionMessage extends ExceptionMessage {
    private static final long serialVersionUID = 1L;

    @Override
    protected String getTypePrefix() {
        return "JAVA_CRASH:";
    }
}
