/*
 * BaseView for list screens: replaceData swaps the whole list, and appendData adds items to it.
 */
package com.drarotro.ui.base;

import java.util.List;

public interface ListDataView<T> extends BaseView {
  void replaceData(List<T> data);
  void appendData(List<T> data);
}
