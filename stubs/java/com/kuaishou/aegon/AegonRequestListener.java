/* Stand-in for the Aegon network stack (native, not served by any registry): a global request observer. */
package com.kuaishou.aegon;

import aegon.chrome.net.RequestFinishedInfo;

public interface AegonRequestListener {
    void onRequestFinished(RequestFinishedInfo requestInfo, String connectionDetails);

    void onRequestError(String message);
}
