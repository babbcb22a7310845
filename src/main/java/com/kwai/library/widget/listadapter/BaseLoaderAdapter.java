/*
 * Abstract list adapter that also acts as loader callbacks delivering item collections.
 */
package com.kwai.library.widget.listadapter;

import androidx.loader.app.LoaderManager;

import java.util.Collection;

public abstract class BaseLoaderAdapter<T> extends GenericListAdapter<T> implements LoaderManager.LoaderCallbacks<Collection<T>> {

}
