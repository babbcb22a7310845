/*
 * Stand-in for Aegon's network quality estimator (native, not served by any registry). Without the
 * native stack nothing is measured: the score and every metric stay 0.
 */
package com.kuaishou.aegon.netcheck;

public final class NetworkQualityEstimator {

    private NetworkQualityEstimator() {
    }

    public static class Metrics {
        public double gatewayRttMs;
        public double gatewayLoss;
        public double serverRttMs;
        public int downstreamThroughputKbps;
    }

    public static int getScore() {
        return 0;
    }

    public static Metrics getMetrics() {
        return new Metrics();
    }
}
