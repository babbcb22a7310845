/*
 * Writes one file, or a whole directory tree, into a single zip archive. zip opens the output and
 * add walks the tree depth first, naming each entry by its path under the source's own name.
 */
package com.velbeno.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
  private ZipUtils() {
  }

  /** Zips a file, or a directory's tree, into target; false when that fails. */
  public static boolean zip(File source, File target) {
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
      add(out, source, source.getName());
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  private static void add(ZipOutputStream out, File file, String name) throws IOException {
    if (file.isDirectory()) {
      File[] children = file.listFiles();
      if (children != null) {
        for (File child : children) {
          // Entry names join every level with '/', e.g. b.txt inside docs/a becomes docs/a/b.txt.
          add(out, child, name + "/" + child.getName());
        }
      }
      // Directories get no entry of their own, so an empty folder leaves nothing in the archive.
      return;
    }
    out.putNextEntry(new ZipEntry(name));
    try (InputStream in = new FileInputStream(file)) {
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
    }
    out.closeEntry();
  }
}
