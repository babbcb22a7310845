/*
 * Unpacks a zip archive, from a file or from a stream, into a destination directory, creating that
 * directory and any parent folders an entry needs. The file form opens the stream and passes it to
 * the stream form, which closes it when done. Each entry's target path is resolved canonically and
 * checked against the destination before anything is written.
 */
package com.kuaishou.krn.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks bundle archives. An entry whose path would leave the destination is refused.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    public static void unzip(File zipFile, File destDir) throws IOException {
        try (InputStream in = new FileInputStream(zipFile)) {
            unzip(in, destDir);
        }
    }

    public static void unzip(InputStream in, File destDir) throws IOException {
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        // The trailing separator stops a sibling such as "/data/b2" from passing as inside
        // "/data/b", which a plain prefix test would accept.
        String base = destDir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new IOException("zip entry outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    // One 8 KB buffer is reused for every entry, and read stops at the end of the
                    // current entry, so each file gets only its own bytes.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
