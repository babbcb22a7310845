/*
 * Groups three one-method listener interfaces, each handed the PlayData of the playback that
 * became ready, completed or failed.
 */
package com.kwai.bigshot.player.callback;

import com.kwai.bigshot.player.PlayData;

public interface PlayerCallbacks {

	public interface PlayerReadyListener {
		public void onPlayerReady(PlayData playData);
	}

	public interface PlayerCompletionListener {
		public void onPlayerCompletion(PlayData playData);
	}

	public interface PlayerErrorListener {
		public void onPlayerError(PlayData playData);
	}
}
