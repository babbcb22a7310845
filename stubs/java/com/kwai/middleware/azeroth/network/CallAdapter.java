// Stand-in for the Azeroth SDK's CallAdapter: turns a reply body into the asked class.
package com.kwai.middleware.azeroth.network;

import java.io.IOException;

public interface CallAdapter {
    <T> T adapt(String body, Class<T> type) throws IOException;
}
