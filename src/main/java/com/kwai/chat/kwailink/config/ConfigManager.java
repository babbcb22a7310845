package com.kwai.chat.kwailink.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.session.OptimumServers;
import com.kwai.chat.kwailink.session.RecentServers;
import com.kwai.chat.kwailink.session.ServerProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The link's server lists: the built-in defaults (KwaiLinkDefaultServerInfo), the access points a
 * Basic.Register/KeepAlive response hands out (optimum TCP servers, backups, HTTP, a domain and the
 * ports), and the server last connected to, kept in preferences ("kwailink_config") so that the
 * next process start tries it first.
 */
public final class ConfigManager {
    private static final String PREFS = "kwailink_config";
    private static final String KEY_RECENT = "recently_servers";
    private static final String KEY_OPTIMUM = "optimum_servers";
    private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

    private static volatile ConfigManager instance;

    private String deviceId;
    private KwaiLinkDefaultServerInfo defaultServerInfo = new KwaiLinkDefaultServerInfo();
    private int[] availablePorts;
    private ServerProfile domainServerProfile;
    private List<ServerProfile> backupServerProfiles = new ArrayList<>();
    private List<ServerProfile> httpServerProfiles = new ArrayList<>();
    private OptimumServers optimumServers;
    private RecentServers recentServers;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private ConfigManager() {
    }

    public synchronized void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public synchronized void setDefaultServerInfo(KwaiLinkDefaultServerInfo info) {
        if (info != null) {
            defaultServerInfo = info;
        }
    }

    /** The first built-in IP, tried before the lists; null when there is none. */
    public synchronized String getDefaultServerIp() {
        List<String> ips = defaultServerInfo.getBackupIps();
        return ips.isEmpty() ? null : ips.get(0);
    }

    /** The host name to resolve: the domain access point the server sent, else the first built-in host. */
    public synchronized String getLinkDomain() {
        if (domainServerProfile != null) {
            return domainServerProfile.getHost();
        }
        List<String> hosts = defaultServerInfo.getBackupHosts();
        return hosts.isEmpty() ? null : hosts.get(0);
    }

    /** The ports the server last announced, else the built-in ones. */
    public synchronized int[] getPorts() {
        if (availablePorts != null && availablePorts.length > 0) {
            return availablePorts.clone();
        }
        return defaultServerInfo.getPorts();
    }

    public synchronized void setAvailablePorts(List<Integer> ports) {
        int[] p = new int[ports == null ? 0 : ports.size()];
        for (int i = 0; i < p.length; i++) {
            p[i] = ports.get(i);
        }
        availablePorts = p;
    }

    /** Built-in IPs and hosts plus the backups the server sent, as TCP profiles. */
    public synchronized List<ServerProfile> getServerList() {
        int[] ports = getPorts();
        int port = ports.length > 0 ? ports[0] : 0;
        List<ServerProfile> list = new ArrayList<>();
        for (String ip : defaultServerInfo.getBackupIps()) {
            list.add(new ServerProfile(ip, port, 1, 2));
        }
        for (String host : defaultServerInfo.getBackupHosts()) {
            list.add(new ServerProfile(host, port, 1, 4));
        }
        list.addAll(backupServerProfiles);
        return list;
    }

    public synchronized void setTcpServerProfiles(List<ServerProfile> profiles) {
        OptimumServers servers = new OptimumServers();
        servers.setServers(withoutNulls(profiles));
        optimumServers = servers;
        save(KEY_OPTIMUM, servers.serialize());
    }

    public synchronized OptimumServers getOptimumServers() {
        if (optimumServers == null) {
            optimumServers = new OptimumServers(load(KEY_OPTIMUM));
        }
        return optimumServers;
    }

    public synchronized void setBackupServerProfiles(List<ServerProfile> profiles) {
        backupServerProfiles = withoutNulls(profiles);
    }

    public synchronized void setHttpServerProfiles(List<ServerProfile> profiles) {
        httpServerProfiles = withoutNulls(profiles);
    }

    public synchronized void setDomainServerProfile(ServerProfile profile) {
        domainServerProfile = profile;
    }

    public synchronized RecentServers getRecentlyServers() {
        if (recentServers == null) {
            recentServers = new RecentServers(load(KEY_RECENT));
        }
        return recentServers;
    }

    public synchronized void setRecentlyServers(List<ServerProfile> profiles) {
        RecentServers servers = new RecentServers();
        servers.setServers(withoutNulls(profiles));
        recentServers = servers;
        save(KEY_RECENT, servers.serialize());
    }

    /** True for a host name, false for an IPv4 or IPv6 literal. */
    public boolean isDomain(String host) {
        return host != null && !host.isEmpty() && !IPV4.matcher(host).matches() && !host.contains(":");
    }

    /** A host name must be resolved before it can be connected to. */
    public boolean isResolveNeeded(String host) {
        return isDomain(host);
    }

    private static List<ServerProfile> withoutNulls(List<ServerProfile> profiles) {
        List<ServerProfile> list = new ArrayList<>();
        if (profiles != null) {
            for (ServerProfile p : profiles) {
                if (p != null) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    private static SharedPreferences prefs() {
        Context context = KwaiLinkGlobal.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String load(String key) {
        SharedPreferences p = prefs();
        return p == null ? null : p.getString(key, null);
    }

    private static void save(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }
}
