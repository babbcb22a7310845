/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * builds a KSVodPlayer for one source, a url or a multi-rate manifest.
 */
package com.kwai.video.ksvodplayerkit;

import android.content.Context;

import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel;

public class KSVodPlayerBuilder {

    private final Context context;
    private String dataSource;
    private KSVodAdaptationModel manifest;
    private KSVodVideoContext videoContext;

    public KSVodPlayerBuilder(Context context) {
        this.context = context;
    }

    public KSVodPlayerBuilder setDataSource(String url) {
        this.dataSource = url;
        this.manifest = null;
        return this;
    }

    public KSVodPlayerBuilder setDataManifest(KSVodAdaptationModel manifest) {
        this.manifest = manifest;
        this.dataSource = null;
        return this;
    }

    public KSVodPlayerBuilder setPlayVideoContext(KSVodVideoContext videoContext) {
        this.videoContext = videoContext;
        return this;
    }

    public KSVodPlayer build() {
        return new KSVodPlayer(context, dataSource, manifest, videoContext);
    }
}
