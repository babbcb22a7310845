// Stand-in for the camera SDK's native library loader: the SDK's native library is not part of this build, so
// there is nothing to load (its native methods stay unbound).
package com.kwai.camerasdk.utils;

public class NativeLibraryLoader {
  public static void load() {
  }

  public static void loadLibrary() {
  }

  public static void load(String libraryName) {
  }
}
