/*
 * Caches DNS results per access point name and hands out the IP while it is fresh. startResolve
 * and getDomainIp both go through ensureResolveThread. That method reuses a live ResolveThread for
 * the same access point, or otherwise starts a new one for ConfigManager's link domain. The thread
 * calls InetAddress.getByName and stores the result in hostCache under the access point it started
 * with. lookupCached reads the entry for the current accessPointName, and getDomainIp polls it
 * while a lookup runs; outcomes are logged and reported through ReportHelper.
 */
package com.kwai.chat.kwailink.dns;

import android.os.SystemClock;

import com.kwai.chat.components.utils.StringFormatter;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.LinkConfig;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.os.network.NetworkState;
import com.kwai.chat.kwailink.os.network.AccessPoint;
import com.kwai.chat.kwailink.report.ReportHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DomainManager {
    private static final String LOG_TAG = "DomainManager";
    private static DomainManager instance;

    /**
     * DNS缓存有效时间，600秒
     */
    private static final long DNS_ENTRY_LIVE_TIME_LIMIT = 3600 * 1000 / 6;

    /**
     * 当前APN
     */
    private volatile String accessPointName = AccessPoint.NONE.getName();

    /**
     * One DnsEntry per access point name, each holding a single host and IP. Entries are never
     * removed, so returning to a network finds its old entry, which is used only while still
     * fresh.
     */
    private ConcurrentMap<String, DnsEntry> hostCache = new ConcurrentHashMap<String, DnsEntry>();

    private ResolveThread resolveThread = null;

    private DomainManager() {
    }

    public static synchronized DomainManager getInstance() {
        if (instance == null) {
            synchronized (DomainManager.class) {
                if (instance == null) {
                    instance = new DomainManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始DNS解析
     */
    public void startResolve() {
        if (!NetworkState.isNetworkAvailable()) {
            DebugLog.info(LOG_TAG, "startResolve, but net not available");
            return;
        }

        DebugLog.info(LOG_TAG, "startResolve");
        // A lookup starts only when the access point changed or is unknown, and its entry is
        // missing or past 450 s. Calling again on an unchanged network does nothing, even after
        // expiry.
        if (refreshAccessPoint()) {
            DnsEntry dnsEntry = hostCache.get(accessPointName);
            if (dnsEntry == null || dnsEntry.isExpired()) {
                ensureResolveThread();
            }
        }
    }

    /**
     * 如果域名缓存 已经被最新DNS解析，则返回IP
     * 否则返回域名, 建议使用
     *
     * @param domain 被解析的域名
     * @return DNS的值为IP/域名
     */
    public String getIpOrDomain(String domain) {
        // Never starts a lookup; returns the domain itself when no fresh IP is cached.
        String ip = lookupCached(domain);
        if (ip != null) {
            return ip;
        }
        return domain;
    }

    /**
     * 获取域名对应的IP地址
     *
     * @param host 域名
     * @return 域名对应的IP地址
     */
    public String getDomainIp(String host) {
        String ip = lookupCached(host);
        if (ip != null) {
            return ip;
        }

        long dnsStartTime = SystemClock.elapsedRealtime();
        // A cache miss starts or reuses a lookup only when ConfigManager says this host needs
        // resolving. Otherwise, or if the thread could not start, the result is null at once.
        ResolveThread resolveThread = maybeStartResolve(host);
        if (resolveThread == null) {
            return null;
        }

        // Polls every 10 ms until an IP appears, the thread finishes, or total passes the timeout;
        // an interrupt returns null. total adds 10 per sleep instead of reading the clock, so with
        // a 3000 ms timeout the loop ends after 301 sleeps.
        long total = 0;
        long timeout = LinkConfig.getDnsTimeout();
        while (true) {
            ip = lookupCached(host);
            if (ip != null) {
                return ip;
            }

            if (total > timeout) {
                break;
            }

            if (resolveThread.isFinished()) {
                break;
            }

            try {
                Thread.sleep(10);
                total += 10;
            } catch (InterruptedException e) {
                DebugLog.warn(LOG_TAG, "getDomainIP InterruptedException " + e);
                return null;
            }
        }

        // A last read catches a result saved just after the loop. Code 10001 marks a timeout with
        // no IP, since a finished thread reports its own outcome.
        ip = lookupCached(host);
        if (total > timeout && ip == null) {
            // 解析超时
            reportDnsResult(dnsStartTime, host, ip, 10001);
        }

        return ip;
    }

    /**
     * 尝试从缓存中查找ip
     * 如果缓存中没有，或者已经过期，则返回null
     *
     * @param host 需要查询的域名
     * @return 该域名对应的IP
     */
    private String lookupCached(String host) {
        // Keyed by the current accessPointName, so after a network change another network's IP is
        // not returned.
        DnsEntry dnsEntry = hostCache.get(accessPointName);
        if (dnsEntry != null) {
            return dnsEntry.getIp(host);
        }
        return null;
    }

    /**
     * A live thread for another access point is flagged cancelled. It keeps running but skips
     * saving its result. Any failure while creating or starting the new thread returns null.
     */
    private synchronized ResolveThread ensureResolveThread() {
        // 如果正在DNS解析，不用重新开启解析线程
        if (resolveThread != null && resolveThread.isAlive()) {
            if (accessPointName != null && accessPointName.equalsIgnoreCase(resolveThread.getAccessPoint())) {
                return resolveThread;
            }
            resolveThread.setCancelled(true);
        }

        try {
            resolveThread = new ResolveThread(ConfigManager.getInstance().getLinkDomain(), accessPointName);
            resolveThread.start();
            return resolveThread;
        } catch (Throwable t) {
            return null;
        }
    }

    private ResolveThread maybeStartResolve(String host) {
        boolean needResolve = ConfigManager.getInstance().isResolveNeeded(host);
        if (needResolve) {
            return ensureResolveThread();
        }
        return null;
    }

    /**
     * 刷新当前的APN，如果APN发生变化，返回true
     */
    private boolean refreshAccessPoint() {
        // A null name resets the field to NONE and still counts as a change, so startResolve goes
        // on every time it is called; otherwise only a case-insensitive difference counts.
        String currentAccessPointName = NetworkState.getAccessPointName();
        if (currentAccessPointName == null) {
            accessPointName = AccessPoint.NONE.getName();
            return true;
        }
        if (!currentAccessPointName.equalsIgnoreCase(accessPointName)) {
            accessPointName = currentAccessPointName;
            return true;
        }
        return false;
    }

    /**
     * cost is the elapsed boot-clock time, cast to int for the report.
     */
    private void reportDnsResult(long dnsStartTimeMs, String domain, String resolveIp, int errCode) {
        long dnsEndTimeMs = SystemClock.elapsedRealtime();
        StringBuilder logBuilder = new StringBuilder(70);
        logBuilder.append("[");
        logBuilder.append("domain=").append(StringFormatter.format(domain));
        logBuilder.append(",ip=").append(StringFormatter.format(resolveIp));
        logBuilder.append(",errCode=").append(errCode);
        logBuilder.append(",cost=").append(dnsEndTimeMs - dnsStartTimeMs).append("ms]");
        DebugLog.warn(LOG_TAG, logBuilder.toString());

        ReportHelper.reportEvent(KwaiLinkGlobal.getProcessName(), domain, 0,
                "KwaiLink.Dns", errCode, (int) (dnsEndTimeMs - dnsStartTimeMs), 0L,
                NetworkState.getNetworkType(), NetworkState.getNetworkSubtype());
    }

    // DNS解析线程
    private class ResolveThread extends Thread {
        private String host;
        private volatile String accessPoint;

        private volatile boolean cancelled = false;
        private volatile boolean finished = false;

        public ResolveThread(String host, String accessPoint) {
            this.host = host;
            this.accessPoint = accessPoint;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public String getAccessPoint() {
            return accessPoint;
        }

        public boolean isFinished() {
            return finished;
        }

        /**
         * errCode stays 0 on success, 10000 means an unknown host, and 10002 means any other
         * Exception or Error. finished is set before the report so pollers stop waiting. Every run
         * reports once, cancelled or not.
         */
        public void run() {
            this.finished = false;

            long dnsStartTime = SystemClock.elapsedRealtime();
            String ip = null;
            int errCode = 0;
            try {
                InetAddress inetAddress = InetAddress.getByName(host);

                ip = inetAddress.getHostAddress();
                if (ip != null && !cancelled) {
                    // 如果已经被取消了，不用保存结果
                    saveResult(host, ip);
                }
            } catch (UnknownHostException e) {
                DebugLog.warn(LOG_TAG, "Inet Address fail exception : " + e);
                errCode = 10000;
            } catch (Exception e) {
                DebugLog.warn(LOG_TAG, "Inet Address fail exception : " + e);
                errCode = 10002;
            } catch (Error e) {
                DebugLog.warn(LOG_TAG, "Inet Address fail exception : " + e);
                errCode = 10002;
            }

            this.finished = true;
            reportDnsResult(dnsStartTime, host, ip, errCode);
        }

        /**
         * Saves under the access point the thread started with, not the current one.
         */
        void saveResult(String host, String ip) {
            DnsEntry dnsEntry = hostCache.get(accessPoint);
            if (dnsEntry == null) {
                dnsEntry = new DnsEntry(accessPoint);
                hostCache.put(accessPoint, dnsEntry);
            }
            dnsEntry.update(host, ip);
        }
    }

    static class DnsEntry {
        // 在哪个网络下获取的DNS记录
        String accessPoint;

        // 最后更新的 域名IP
        String host;
        /**
         * ip and timestamp are written by the resolve thread and read by callers.
         */
        volatile String ip;

        // 上次更新的时间
        volatile long timestamp;

        public DnsEntry(String accessPoint) {
            this.accessPoint = accessPoint;
        }

        /**
         * A never-updated entry has timestamp 0 and is never fresh.
         */
        boolean isFresh() {
            return timestamp > 0 && SystemClock.elapsedRealtime() - timestamp <= DNS_ENTRY_LIVE_TIME_LIMIT;
        }

        public boolean isExpired() {
            // An entry 500 s old is expired here, which triggers a new lookup, yet getIp still
            // returns its IP.
            return timestamp <= 0
                    || SystemClock.elapsedRealtime() - timestamp > DNS_ENTRY_LIVE_TIME_LIMIT * 0.75;
        }

        /**
         * Only the single host last stored matches, ignoring case.
         */
        public String getIp(String host) {
            if (host != null && host.equalsIgnoreCase(this.host) && isFresh()) {
                return ip;
            }
            return null;
        }

        public void update(String host, String ip) {
            // Overwrites the previous host, so an entry remembers one domain at a time.
            this.host = host;
            this.ip = ip;

            timestamp = SystemClock.elapsedRealtime();
        }
    }
}
