/*
 * Unpacks a downloaded bundle archive into a destination directory, first stripping a leading PNG
 * image on older Android versions. extract asks extractEmbeddedZip for the file that holds the raw
 * zip and unzips it. Afterwards it deletes that file only when it is a separate temporary copy.
 */
package com.kuaishou.krn.bundle.download;

import android.os.Build;

import com.kuaishou.krn.bundle.BundleDirs;
import com.kuaishou.krn.utils.ZipUtils;
import com.velbeno.utility.io.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

final class ZipExtractor {

  private static final byte[] zipHeaderMarker = new byte[] {0x04, 0x03, 0x4B, 0x50};

  private static final byte[] pngEndMarker = new byte[] {0x49, 0x45, 0x4E, 0x44};

  public static void extract(File from, File dest) throws IOException {

    File temp = extractEmbeddedZip(from);

    try {
      ZipUtils.unzip(temp, dest);
    } finally {
      // Identity check: on newer API levels temp is the input itself, which is left for the caller
      // to remove.
      if (temp != from) {
        FileUtils.delete(temp);
      }
    }
  }

  private static File extractEmbeddedZip(File from) throws IOException {

    // From API 24 up, the downloaded file is already a plain zip and is used as is.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      return from;
    }

    ByteBuffer chunkLength = ByteBuffer.allocate(4);
    ByteBuffer chunkType = ByteBuffer.allocate(4);

    // Below API 24 the archive follows PNG data: skip the 8-byte signature and every chunk
    // up to IEND, then copy the remaining bytes
    try (InputStream stream = new BufferedInputStream(new FileInputStream(from))) {
      stream.skip(8);
      do {
        // Each chunk starts with a 4-byte length followed by a 4-byte type.
        if (stream.read(chunkLength.array()) < 4 || stream.read(chunkType.array()) < 4) {
          throw new IOException("Unexpected end of file before IEND chunk");
        }
        // getInt reads big-endian by default, matching PNG. The added 4 covers the CRC after the
        // data; a length of 13 means 17 bytes are skipped.
        chunkLength.rewind();
        skipFully(stream, chunkLength.getInt() + 4);

      } while (!Arrays.equals(pngEndMarker, chunkType.array()));

      // Whatever follows the end chunk is the zip. It is copied to a new temporary file that
      // extract deletes.
      File tempFile = new File(BundleDirs.tmpDir, UUID.randomUUID().toString() + "_png.zip");

      FileUtils.copyToFile(stream, tempFile);
      return tempFile;
    }
  }

  /**
   * InputStream.skip may return 0 before end of stream. Reading one byte then tells a stall from a
   * real end of file and still moves the stream forward.
   */
  private static void skipFully(InputStream stream, long count) throws IOException {
    while (count > 0) {
      long skipped = stream.skip(count);
      if (skipped <= 0) {
        if (stream.read() == -1) {
          throw new IOException("Unexpected end of file while skipping chunk");
        }
        skipped = 1;
      }
      count -= skipped;
    }
  }
}
