package com.velbeno.gifshow.push.dispatch;

/**
 * Hands the launcher badge count the app sets (BadgeUtils) to the one listener PushManager.start
 * registers, which reports it to the push server.
 */
public final class PushDispatcher {

  public interface BadgeCountParser {
    void onBadgeCount(int badgeCount);
  }

  private static volatile BadgeCountParser sParser;

  private PushDispatcher() {
  }

  public static void registerParser(BadgeCountParser parser) {
    sParser = parser;
  }

  public static void dispatchBadgeCount(int badgeCount) {
    BadgeCountParser parser = sParser;
    if (parser != null) {
      parser.onBadgeCount(badgeCount);
    }
  }
}
