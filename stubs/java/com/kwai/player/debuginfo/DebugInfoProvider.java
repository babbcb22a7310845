/*
 * Stand-in for the Kwai media player SDK's debug info (com.kwai.player.debuginfo, the maker's, not
 * served by a registry): what the debug overlay polls for a player's current state.
 */
package com.kwai.player.debuginfo;

import com.kwai.player.debuginfo.model.DebugInfo;

public interface DebugInfoProvider {
    DebugInfo getDebugInfo();
}
