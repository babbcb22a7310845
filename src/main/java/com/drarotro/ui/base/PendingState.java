/*
 * Flag and Bundle that BaseFragment checks to replay saved state once; the bundle starts null and
 * has no setter here.
 */
package com.drarotro.ui.base;

import android.os.Bundle;

/**
 * 记录fragment的pending状态
 */

public class PendingState {
  private boolean pending = false;
  private Bundle bundle = null;

  public boolean isPending() {
    return pending;
  }

  public void setPending(boolean pending) {
    this.pending = pending;
  }

  public Bundle getBundle() {
    return this.bundle;
  }
}
