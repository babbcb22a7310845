/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: the QoS result of a play, handed to PlayerReleaseListener.
 * The stand-in measures nothing, so it holds nothing.
 */
package com.kwai.player.qos;

public class KwaiPlayerResultQos {
}
