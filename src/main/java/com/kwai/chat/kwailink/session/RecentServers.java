/*
 * Holds the profiles of recently connected servers, stored under the key "recentlyServers". A data
 * string passed to the constructor is parsed into that list.
 */
package com.kwai.chat.kwailink.session;

import java.util.List;

/**
 * 最近连接成功的IP
 */
public class RecentServers extends ServerList {
    public RecentServers() {
        super("recentlyServers");
    }

    public RecentServers(String data) {
        super("recentlyServers");
        parse(data);
    }

    public void setServers(List<ServerProfile> serverList) {
        servers = serverList;
    }

    public List<ServerProfile> getServers() {
        return servers;
    }
}
