/*
 * Formats durations as zero-padded clock strings and bytes as uppercase hex.
 */
package com.kwai.photopick.album.util;

public final class TimeFormatter {
  private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
  private static int KILO = 1000;
  private static int TEN_K = (1000 * 10);
  private static int MILLION = (1000 * 1000);
  private static int HUNDRED_MILLION = (TEN_K * TEN_K);

  public static String formatMillis(long milliSec) {
    // Milliseconds become seconds as a float before formatting.
    return formatMinutes(milliSec / 1000f);
  }

  public static String formatMinutes(double sec) {
    // Both parts are truncated. Example: 125.7 s gives 2 minutes and 5 seconds, so "02:05";
    // minutes above 99 print with more digits.
    int minute = (int) (sec / 60.0d);
    int remainingSeconds = (int) (sec % 60.0d);
    StringBuilder sb = new StringBuilder();
    if (minute < 10) {
      sb.append("0");
    }
    sb.append(minute);
    sb.append(":");
    if (remainingSeconds < 10) {
      sb.append("0");
    }
    sb.append(remainingSeconds);
    return sb.toString();
  }

  public static String formatHours(double sec) {
    int minutes = (int) (sec / 60.0d);
    int remainingSeconds = (int) (sec % 60.0d);
    // Example: 3725 s gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so "01:02:05".
    int hour = minutes / 60;
    int remainingMinutes = minutes % 60;
    StringBuilder sb = new StringBuilder();
    if (hour < 10) {
      sb.append("0");
    }
    sb.append(hour);
    sb.append(":");
    if (remainingMinutes < 10) {
      sb.append("0");
    }
    sb.append(remainingMinutes);
    sb.append(":");
    if (remainingSeconds < 10) {
      sb.append("0");
    }
    sb.append(remainingSeconds);
    return sb.toString();
  }

  public static final String bytesToHexString(byte[] bytes) {
    StringBuffer stringBuffer = new StringBuffer(bytes.length);
    for (int i = 0; i < bytes.length; i++) {
      // Masking with 255 maps negative bytes into 0 to 255, and one-digit values get a leading 0,
      // so each byte yields exactly two characters. Example: 10 becomes "0A".
      String hexString = Integer.toHexString(bytes[i] & 255);
      if (hexString.length() < 2) {
        stringBuffer.append(0);
      }
      stringBuffer.append(hexString.toUpperCase());
    }
    return stringBuffer.toString();
  }
}
