/*
 * Chooses which servers to try when connecting, and which to try next after a failure.
 * drainPending rebuilds mServerList in this order: probed optimum IPs (leaving out IPs already in
 * the recent list), then the default IP on the first port, then the shuffled configured servers,
 * each combined with the configured ports and deduplicated by IP and port. If a recent IP matched,
 * the recent list is returned instead. fragment continues from the shared mServerIndex cursor
 * after each failure. accept records a successful TCP server as the single recent server.
 */
package com.kwai.chat.kwailink.session;

import android.text.TextUtils;

import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.dns.DomainManager;
import com.kwai.chat.kwailink.os.network.NetworkState;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Link连接策略处理器
 * <p>
 * - 优先从最近连接的服务器中选择
 * - 如果之前选择的服务器无法连通, 则从服务器列表里面取一个
 * <p>
 * 处理的数据为ServerProfile
 * <p>
 * 需要综合考虑以下方面:
 * - 服务器ip是否可以使用
 * - 当前网络状态
 */
public class ServerSelector implements PacketHandler {
    private static final String TAG = "LinkSerMgr";

    /**
     * Built by drainPending. fragment and nextTcpServer read it through mServerIndex, so
     * drainPending must run before fragment.
     */
    private List<ServerProfile> mServerList = null;
    /**
     * Cursor to the next untried entry in mServerList. It is reset to 0 on each drainPending.
     */
    private int mServerIndex = 0;

    /**
     * A value of 0 or below means no limit, both in minServerLimit and in fragment's check.
     */
    private int mServerIpLimitCount = 0;

    public ServerSelector() {
    }

    @Override
    public void setState(int limitCount) {
        this.mServerIpLimitCount = limitCount;
    }

    /**
     * The returned array holds min(port count, limit) entries. Slots beyond the end of mServerList
     * stay null, so callers can receive nulls.
     */
    @Override
    public ServerProfile[] drainPending(boolean isBackground) {
        mServerList = new ArrayList<>();
        mServerIndex = 0;

        int[] ports = ConfigManager.getInstance().getPorts();
        final int SERVER_COUNT = ports.length;

        // 记录了前几次的连接的可用的服务器IP列表，连接成功的直接后的IP服务器
        RecentServers recentServers = ConfigManager.getInstance().getRecentlyServers();

        List<ServerProfile> recentIpList = null;
        if (recentServers != null) {
            recentIpList = recentServers.getServers();
        }

        // 从最近探测过的服务器中重新组合，适应新的端口
        boolean adopNewIp = false;
        // An optimum IP that matches a recent IP sets adopNewIp and is not added from that recent
        // entry. An optimum profile is added once for every recent entry with a different IP, and
        // the repeats collapse later in addServerIfAbsent.
        OptimumServers optimumServers = ConfigManager.getInstance().getOptimumServers();
        if (optimumServers != null) {
            List<ServerProfile> optimumIpList = optimumServers.getServers();
            if (optimumIpList != null) {
                Collections.shuffle(optimumIpList);

                List<ServerProfile> filterOptimusIp = new ArrayList<>();

                // 出来最近有连过的IP，下次不重复连
                for (ServerProfile profile : optimumIpList) {
                    if (recentIpList == null) {
                        filterOptimusIp.add(profile);
                    } else {
                        for (ServerProfile recentProfile : recentIpList) {
                            if (profile != null) {
                                if (recentProfile != null && profile != null && !TextUtils.isEmpty(profile.getServerIP()) &&
                                        profile.getServerIP().equals(recentProfile.getServerIP())) { // 属于最近连接的IP
                                    adopNewIp = true;
                                } else {
                                    filterOptimusIp.add(profile);
                                }
                            }
                        }
                    }
                }

                // 从optimumServerList组合出mServerList
                addServers(filterOptimusIp, mServerList, ports);
            }
        }

        // 缺省配置的ip

        // 先添加默认服务器到最前面
        String kwaiLinkDefaultIp = ConfigManager.getInstance().getDefaultServerIp();
        // The default server is placed after the optimum entries and before the configured list,
        // on ports[0]. If the same IP and port are already present, it is skipped.
        if (!TextUtils.isEmpty(kwaiLinkDefaultIp)) {
            // 最前面的服务器按照第一个Port进行连接
            ServerProfile firstServer = new ServerProfile(kwaiLinkDefaultIp, ports[0], 1, 4);
            addServerIfAbsent(firstServer, mServerList);
        }

        // 从ServerList组合出mServerList
        List<ServerProfile> serverList = ConfigManager.getInstance().getServerList();
        if (serverList != null) {
            // Shuffling spreads the order across the configured servers on each rebuild.
            Collections.shuffle(serverList);
            addServers(serverList, mServerList, ports);
        }

        // 如果最近连接的服务器能保证尽快连上
        ServerProfile[] ret_list = null;
        // adopNewIp can be true only when recentIpList was non-null, so the whole recent list is
        // returned. mServerList is still kept for fragment to use afterwards.
        if (adopNewIp) {
            ret_list = recentIpList.toArray(new ServerProfile[0]);
            for (int i = 0; i < ret_list.length; i++) {
                DebugLog.info(TAG, "reset isBackgroud = " + isBackground + ",has recently tcp server" + ret_list[i]);
            }
            return ret_list;
        }

        // 最近服务器不靠谱，则设置每个服务器连接都可以连接
        final int RUN_SERVER_COUNT = minServerLimit(SERVER_COUNT, mServerIpLimitCount);
        // For example, with 3 ports and limit 2, the first two entries of mServerList are handed
        // out and mServerIndex becomes 2.
        ret_list = new ServerProfile[RUN_SERVER_COUNT];
        for (int i = 0; i < RUN_SERVER_COUNT; i++) {
            if (mServerIndex < mServerList.size()) {
                ret_list[i] = mServerList.get(mServerIndex++);
            }
        }
        for (int i = 0; i < RUN_SERVER_COUNT; i++) {
            DebugLog.info(TAG, "reset isBackgroud = " + isBackground + ",has no recently server, so try " + SERVER_COUNT + ",server No." + i + ":" + ret_list[i]);
        }

        return ret_list;
    }

    @Override
    public ServerProfile[] fragment(final ServerProfile serverProfile, final int failReason) {
        // null means nothing more to try. It is returned when the failed profile is null, when the
        // network is down, or when the protocol is not TCP.
        ServerProfile[] serverList = null;

        if (serverProfile == null) {
            DebugLog.error(TAG, "getNext, serverProfile == null!!!");
            return serverList;
        }

        if (!NetworkState.isNetworkAvailable()) {
            DebugLog.error(TAG, "getNext, Network is not available!!!");
            return serverList;
        }

        int[] ports = ConfigManager.getInstance().getPorts();
        final int SERVER_COUNT = ports.length;
        DebugLog.info(TAG, "getNext, failserver info:" + serverProfile + ",failReason = " + failReason);

        if (serverProfile.getProtocol() == 1) { // TCP连接
            // When a recent server fails, a full batch sized like drainPending's is taken from the
            // cursor. Slots are null once the list runs out.
            if (serverProfile.getServerType() == 3) {// 最近连接的服务器
                //返回到外部
                final int RUN_SERVER_COUNT = minServerLimit(SERVER_COUNT, mServerIpLimitCount);
                serverList = new ServerProfile[RUN_SERVER_COUNT];
                for (int i = 0; i < RUN_SERVER_COUNT; i++) {
                    serverList[i] = nextTcpServer();
                    DebugLog.info(TAG, "getNext, recently tcp failed, and has no rencently http server," + "so try " + SERVER_COUNT + ", server No." + i + ":" + serverList[i]);
                }
            } else if (mServerIndex == mServerList.size()) {// 没有得到有效的服务器列表或者所有列表都失败过了
                DebugLog.info(TAG, "getNext no tcp server to try");
            } else { // 有剩余服务器未被尝试
                final int limitCount = mServerIpLimitCount;
                if (limitCount > 0 && mServerIndex >= limitCount) {// 超过轮询次数限制
                    DebugLog.info(TAG, "getNext, exceed RunHouseServerIpLimitCount, no tcp server to try");
                } else {
                    serverList = new ServerProfile[1];
                    serverList[0] = nextTcpServer();
                    DebugLog.info(TAG, "getNext get tcp server," + serverList[0]);
                }
            }
        }

        return serverList;
    }

    /**
     * 记录连接成功的服务器，TCP服务器保存为最近连接的服务器
     */
    @Override
    public boolean accept(final ServerProfile serverProfile) {
        // The link domain is set on the given profile for every protocol. Only TCP (protocol 1)
        // profiles are saved, as a fresh recent-type copy that replaces the whole recent list.
        if (serverProfile == null) {
            return false;
        }
        //ip和domain
        serverProfile.setDomain(ConfigManager.getInstance().getLinkDomain());

        if (serverProfile.getProtocol() == 1) {
            //更新成功连接到的服务器的信息
            ConfigManager.getInstance().setRecentlyServers(Arrays.asList(new ServerProfile[]{
                    new ServerProfile(serverProfile.getServerIP(), serverProfile.getServerPort(), serverProfile.getProtocol(), 3)}));
            return true;
        }

        return false;
    }

    private ServerProfile nextTcpServer() {
        // Returns null once every entry has been handed out, and the cursor does not move past the
        // end.
        if (mServerIndex >= mServerList.size())
            return null;
        return mServerList.get(mServerIndex++);
    }

    /**
     * For example, (3, 2) gives 2, and (3, 0) gives 3.
     */
    private static int minServerLimit(int count, int countlimit) {
        if (countlimit > 0) {
            return Math.min(count, countlimit);
        } else {
            return count;
        }
    }

    /**
     * 将sourceList存储的服务器多端口按循环引用的方式插入到目标服务器列表中
     */
    private void addServers(List<ServerProfile> sourceList, List<ServerProfile> mServerList, int[] ports) {
        // Each pass p pairs source entry j with port (p + j) modulo the port count, so every IP is
        // tried on every port, with each pass starting from a different port. For example, with
        // sources A and B and ports p0 and p1, the order is A:p0, B:p1, A:p1, B:p0. Entries
        // already present are skipped.
        for (int p = 0; p < ports.length; p++) {
            for (int j = 0, i = p; j < sourceList.size(); j++, i++) {
                ServerProfile sp = new ServerProfile(sourceList.get(j).getServerIP(), ports[i % ports.length], 1, 1);
                addServerIfAbsent(sp, mServerList);
            }
        }
    }

    /**
     * 向服务器列表中添加服务器，当且仅当服务器不在列表中时添加
     */
    private static void addServerIfAbsent(final ServerProfile serverProfile, List<ServerProfile> serverList) {
        // IPs compare case-insensitively together with the port, so the list holds one entry per
        // IP and port.
        if (serverList == null || serverProfile == null || serverProfile.getServerIP() == null) {
            return;
        }
        boolean has = false;
        for (int i = 0; i < serverList.size(); i++) {
            ServerProfile sp = serverList.get(i);
            if (serverProfile.getServerIP().equalsIgnoreCase(sp.getServerIP())
                    && serverProfile.getServerPort() == sp.getServerPort()) {
                has = true;
                break;
            }
        }

        if (!has) {
            serverList.add(serverProfile);
        }
    }
}
