package com.kwai.module.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model 相关工具类
 */
public class ModelUtils {

  /**
   * Shallow copy: a new list holding the same elements. Null input returns null, not an empty
   * list.
   */
  public static <T extends IModel> List<IModel> copyModels(List<T> original) {
    if (original == null) {
      return null;
    }

    return new ArrayList<>(original);
  }

  // --- added for H5: the editor's panels hand their rows to adapters as a model list ---
  /** The same as copyModels. */
  public static <T extends IModel> List<IModel> toModelList(List<T> original) {
    return copyModels(original);
  }
}
