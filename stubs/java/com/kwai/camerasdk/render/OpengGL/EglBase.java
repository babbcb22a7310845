// Stand-in for the camera SDK's EGL wrapper. There is no EGL display on a JVM: create() fails as it does on a
// device without EGL, which the pipeline logs and goes on without a GL context.
package com.kwai.camerasdk.render.OpengGL;

public abstract class EglBase {
  public interface Context {
  }

  public static EglBase create(Context sharedContext) {
    throw new RuntimeException("EGL is not available");
  }

  public abstract Context getEglBaseContext();

  public abstract void release();
}
