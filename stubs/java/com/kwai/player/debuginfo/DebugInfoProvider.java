// Stand-in for the Kwai player SDK's debug-info source (the player engine is not part of this build): a player
// that can report its debug info.
package com.kwai.player.debuginfo;

import com.kwai.player.debuginfo.model.DebugInfo;

public interface DebugInfoProvider {
  DebugInfo getDebugInfo();
}
