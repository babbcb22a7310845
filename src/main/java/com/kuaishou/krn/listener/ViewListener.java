package com.kuaishou.krn.listener;

/**
 * Base for listeners of a KRN page's view events (onShow/onHide); every other
 * {@link KrnRequestListener} callback keeps its empty default.
 */
public abstract class ViewListener implements KrnRequestListener {
}
