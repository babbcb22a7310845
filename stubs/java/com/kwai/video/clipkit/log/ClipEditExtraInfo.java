// A stand-in for ClipKit's log extra info: the page and the app's key/value pairs sent with its logs.
package com.kwai.video.clipkit.log;

import java.util.HashMap;

public class ClipEditExtraInfo {
    public String page;
    public HashMap<String, String> appMap;
}
