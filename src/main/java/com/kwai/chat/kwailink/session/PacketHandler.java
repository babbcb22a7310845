/*
 * Contract for fragmenting a ServerProfile by size, draining pending profiles, accepting one and
 * setting an int state.
 */
package com.kwai.chat.kwailink.session;

public interface PacketHandler {

    ServerProfile[] fragment(ServerProfile serverProfile, int maxSize);

    ServerProfile[] drainPending(boolean all);

    boolean accept(ServerProfile serverProfile);

    void setState(int state);
}
