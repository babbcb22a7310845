/*
 * Base for caller-supplied image sources, defaulting to a local source that handles requests;
 * subclasses produce, clean up and cancel the source.
 */
package com.kwai.modules.imageloader.customsrc;

import com.kwai.modules.imageloader.model.NoProguard;

import java.util.Arrays;

public abstract class CustomSource<T> implements NoProguard {
  public static final int SOURCE_LOCAL  = 1;
  public static final int SOURCE_REMOTE = 2;

  public Object id;

  public void setId(Object id) {
    this.id = id;
  }

  public int getSourceType() {
    return SOURCE_LOCAL;
  }

  public boolean handles() {
    return true;
  }

  public abstract T getSource();

  public abstract void cleanup();

  public abstract void cancel();

  /**
   * With an id the hash is 31 plus the id's hash (id hash 5 gives 36); without one, identity hash.
   */
  @Override
  public int hashCode() {
    if (id != null) {
      return Arrays.hashCode(new Object[]{id});
    }
    return super.hashCode();
  }

  /**
   * Equal by id when this source has one; with a null id only the same instance is equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof CustomSource) {
      CustomSource o = (CustomSource) other;
      if (id != null) {
        return id.equals(o.id);
      } else {
        return super.equals(other);
      }
    }
    return false;
  }
}
