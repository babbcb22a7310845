package com.kwai.chat.kwailink.data;

import java.io.File;

/**
 * The link's debug options as the signal SDK builds them, with the folder its own logs go to.
 */
public class LinkDebugOptions extends DebugOptions {
    private final File logFileDir;

    public LinkDebugOptions(File logFileDir) {
        this.logFileDir = logFileDir;
        setLogDir(logFileDir);
    }

    public File getLogFileDir() {
        return logFileDir;
    }
}
