/*
 * Holds the list of server profiles kept after probing the configured servers, stored under the
 * key "optimumServers". A data string passed to the constructor is parsed into that list.
 */
package com.kwai.chat.kwailink.session;

import java.util.List;

/**
 * 从ServerList中探测后的可用的ip
 */
public class OptimumServers extends ServerList {
    public OptimumServers() {
        super("optimumServers");
    }

    public OptimumServers(String data) {
        super("optimumServers");
        parse(data);
    }

    public void setServers(List<ServerProfile> serverList) {
        servers = serverList;
    }

    public List<ServerProfile> getServers() {
        return servers;
    }
}
