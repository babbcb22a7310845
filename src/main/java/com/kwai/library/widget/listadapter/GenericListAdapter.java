/*
 * Generic abstract layer between BaseListAdapter and typed adapters; declares no members.
 */
package com.kwai.library.widget.listadapter;

public abstract class GenericListAdapter<T> extends BaseListAdapter {

}
