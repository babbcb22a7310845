/*
 * Stand-in for the Kwai player SDK (the maker's, not served by a registry), written from its callers in
 * com.raltalix.kwaiplayer.KwaiPlayerView: the mid layer's VOD builder. It builds the VOD player stand-in
 * (ksvodplayerkit.KSVodPlayer) for the plain url and hands out its media player.
 */
package com.kwai.video.player.mid.builder;

import com.kwai.video.ksvodplayerkit.KSVodPlayer;
import com.kwai.video.ksvodplayerkit.KSVodPlayerBuilder;
import com.kwai.video.player.IKwaiMediaPlayer;
import com.kwai.video.player.mid.KpMid;

public class KpMidVodHlsBuilder {
    private final PlayerVodBuildData data;

    public KpMidVodHlsBuilder(PlayerVodBuildData data) {
        this.data = data;
    }

    public IKwaiMediaPlayer createPlayer() {
        KSVodPlayer player = new KSVodPlayerBuilder(KpMid.getContext()).setDataSource(data.normalUrl).build();
        player.setVideoAlphaType(data.videoAlphaType);
        return player.getKwaiMediaPlayer();
    }
}
