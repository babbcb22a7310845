// Stand-in for the camera SDK's per-view render settings, which the pipeline releases when it is disposed.
package com.kwai.camerasdk.render;

public class RenderSettings {
  private boolean released;

  public void release() {
    released = true;
  }

  public boolean isReleased() {
    return released;
  }
}
