/*
 * Stand-in for the Kwai VOD player SDK (ksvodplayerkit, not served by any registry): a multi-rate
 * video's manifest, its duration and adaptation sets.
 */
package com.kwai.video.ksvodplayerkit.MultiRate;

import java.util.ArrayList;
import java.util.List;

public class KSVodAdaptationModel {
    public int duration;
    public List<KSVodAdaptationSet> vodAdaptationSets = new ArrayList<>();
}
