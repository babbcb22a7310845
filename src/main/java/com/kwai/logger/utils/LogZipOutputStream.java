package com.kwai.logger.utils;

import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

/**
 * The zip stream that log archives are written with.
 */
public class LogZipOutputStream extends ZipOutputStream {
    public LogZipOutputStream(OutputStream out) {
        super(out);
    }
}
