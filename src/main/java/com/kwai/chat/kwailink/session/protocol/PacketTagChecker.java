package com.kwai.chat.kwailink.session.protocol;

/**
 * Every frame of the long connection starts with the same 4-byte tag. The tree does not hold the
 * production value; this one is what the app and the local stand-in peer both use.
 */
public final class PacketTagChecker {

  public static final byte[] PACKET_TAG = {(byte) 0xAB, (byte) 0xCD, 0x00, 0x01};

  private PacketTagChecker() {
  }

  /** Whether buffer starts with the tag. */
  public static boolean hasPacketTag(byte[] buffer) {
    if (buffer == null || buffer.length < PACKET_TAG.length) {
      return false;
    }
    for (int i = 0; i < PACKET_TAG.length; i++) {
      if (buffer[i] != PACKET_TAG[i]) {
        return false;
      }
    }
    return true;
  }
}
