/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: the listener of an asynchronous player release, told the play's QoS once the player is
 * released. (The view names it by a minified name; this is the name given here.)
 */
package com.kwai.player;

import com.kwai.player.qos.KwaiPlayerResultQos;

public interface PlayerReleaseListener {
    void onRelease(KwaiPlayerResultQos qos);
}
