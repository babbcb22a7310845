package com.drarotro.view.headerviewpager;

import android.view.View;

/**
 * Scrolling of a header pager's pages: each page tells which of its views scrolls.
 */
public class HeaderScrollHelper {

    /** A page under a scrolling header; its scrolling view decides when the header moves. */
    public interface HeaderScrollChild {
        View getRecyclerView();
    }
}
