package com.kwai.chat.kwailink.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in access points the link falls back on before a server has sent its own: backup IPs,
 * backup host names (resolved by DomainManager) and the ports to try on each.
 */
public class KwaiLinkDefaultServerInfo {
    private final List<String> backupIps = new ArrayList<>();
    private final List<String> backupHosts = new ArrayList<>();
    private int[] ports = new int[0];

    public KwaiLinkDefaultServerInfo addBackupIp(String ip) {
        if (ip != null && !ip.isEmpty()) {
            backupIps.add(ip);
        }
        return this;
    }

    public KwaiLinkDefaultServerInfo addBackupHost(String host) {
        if (host != null && !host.isEmpty()) {
            backupHosts.add(host);
        }
        return this;
    }

    public KwaiLinkDefaultServerInfo setPorts(int[] ports) {
        this.ports = ports == null ? new int[0] : ports.clone();
        return this;
    }

    public List<String> getBackupIps() {
        return backupIps;
    }

    public List<String> getBackupHosts() {
        return backupHosts;
    }

    public int[] getPorts() {
        return ports.clone();
    }
}
