/*
 * Stand-in for the youth banner library's OnBannerListener (com.youth.banner, not served by a
 * registry): a tap on a banner page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
