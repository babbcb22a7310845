/*
 * Holds crash-reporting settings copied from a Builder when build is called. The Builder collects
 * values through chained setters that each return the same builder; then build passes it to the
 * package-private constructor, which copies every builder field into a final field. Fields with no
 * setter here are package-private, so only code in this package can assign them, and otherwise
 * they stay null or false.
 */
package kuaishou.perf.crash;

import android.app.Application;

import kuaishou.perf.sdk.crash.CrashListener;

public class CrashReportConfig {

  /**
   * Only the application field is public; the reporter is exposed through getReporter, and the
   * other fields are visible only inside this package.
   */
  public final Application application;
  final boolean javaCrashEnabled;
  final boolean anrDumpEnabled;
  final CrashListener reporter;
  final Listener listener;
  final String productName;
  final String channel;
  final String versionName;
  final String deviceId;
  final String sessionId;
  final String userId;
  final boolean dumpEnabled;
  final boolean nativeCrashEnabled;

  /**
   * Package-private, so outside this package a config can only be made through Builder.build.
   */
  CrashReportConfig(Builder builder) {
    this.javaCrashEnabled = builder.javaCrashEnabled;
    this.application = builder.application;
    this.anrDumpEnabled = builder.anrDumpEnabled;
    this.reporter = builder.reporter;
    this.productName = builder.productName;
    this.channel = builder.channel;
    this.versionName = builder.versionName;
    this.deviceId = builder.deviceId;
    this.sessionId = builder.sessionId;
    this.userId = builder.userId;
    this.dumpEnabled = builder.dumpEnabled;
    this.listener = builder.listener;
    this.nativeCrashEnabled = builder.nativeCrashEnabled;
  }

  public CrashListener getReporter() {
    return reporter;
  }

  public static class Builder {

    Application application;
    String productName;
    String channel;
    String versionName;
    String deviceId;
    String sessionId;
    String userId;
    CrashListener reporter;
    Listener listener;
    boolean javaCrashEnabled = false;
    boolean dumpEnabled;
    boolean anrDumpEnabled = false;
    boolean nativeCrashEnabled;

    /**
     * Each call makes a new config with the builder's current values, so changing the builder
     * afterwards does not alter configs that were already built.
     */
    public CrashReportConfig build() {
      return new CrashReportConfig(this);
    }

    public Builder setApplication(Application application) {
      this.application = application;
      return this;
    }

    public Builder setReporter(CrashListener reporter) {
      this.reporter = reporter;
      return this;
    }

    public Builder setVersionName(String versionName) {
      this.versionName = versionName;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Defaults to false; this builder has no call that turns dumping back off once enabled.
     */
    public Builder enableDump() {
      this.dumpEnabled = true;
      return this;
    }
  }

  /**
   * Declares no methods; it is the type of the listener field carried from the Builder.
   */
  public interface Listener {}
}
