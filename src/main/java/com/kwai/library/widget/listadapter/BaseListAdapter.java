/*
 * Abstract root of the list adapter chain, adding nothing to BaseAdapter.
 */
package com.kwai.library.widget.listadapter;

import android.widget.BaseAdapter;

public abstract class BaseListAdapter extends BaseAdapter {

}
