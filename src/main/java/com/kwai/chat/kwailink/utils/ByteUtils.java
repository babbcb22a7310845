/*
 * readInt and writeInt mirror each other over four bytes at offset, and four bytes must remain
 * from there.
 */
package com.kwai.chat.kwailink.utils;

/** Big-endian ints in byte arrays, and hex dumps for the link's logs. */
public final class ByteUtils {

  private static final char[] HEX = "0123456789abcdef".toCharArray();

  private ByteUtils() {
  }

  public static int readInt(byte[] bytes, int offset) {
    // The & 0xff masks stop sign extension; without them a byte of -1 would become 0xffffffff and
    // overwrite the higher bytes.
    return ((bytes[offset] & 0xff) << 24)
        | ((bytes[offset + 1] & 0xff) << 16)
        | ((bytes[offset + 2] & 0xff) << 8)
        | (bytes[offset + 3] & 0xff);
  }

  public static void writeInt(byte[] bytes, int offset, int value) {
    // The casts keep only the low byte of each shift, so 132 is written as 0, 0, 0, 0x84.
    bytes[offset] = (byte) (value >>> 24);
    bytes[offset + 1] = (byte) (value >>> 16);
    bytes[offset + 2] = (byte) (value >>> 8);
    bytes[offset + 3] = (byte) value;
  }

  /** The first length bytes as hex. */
  public static String bytesToHex(byte[] bytes, int length) {
    // A length past the array is capped at its size, and a negative length yields an empty string.
    int count = Math.min(length, bytes.length);
    StringBuilder builder = new StringBuilder(count * 2);
    for (int i = 0; i < count; i++) {
      builder.append(HEX[(bytes[i] >> 4) & 0xf]).append(HEX[bytes[i] & 0xf]);
    }
    return builder.toString();
  }
}
