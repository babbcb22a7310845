// Stand-in for the Kanas analytics SDK's KanasAgent: app facts Kanas asks for with each event.
package com.kwai.kanas.interfaces;

import com.kwai.kanas.location.Location;

import java.util.Map;

public interface KanasAgent {
    Location location();

    Map<String, String> abTestConfig();
}
