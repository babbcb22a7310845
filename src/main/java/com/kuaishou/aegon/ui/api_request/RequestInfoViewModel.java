/*
 * Turns one finished request and its JSON connection details into a request row. The constructor
 * parses everything once into display fields, and bindViewHolder only formats those fields and the
 * request's timing metrics. The origin and protocol label it derives decide which section the row
 * joins and which summary bucket counts it. Parse failures never throw; they fall back to FAIL,
 * URL ERROR, null or false fields.
 */
package com.kuaishou.aegon.ui.api_request;

import aegon.chrome.net.RequestFinishedInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aegon.debug.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

class RequestInfoViewModel extends ApiItemViewModel {
    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    private RequestFinishedInfo requestInfo;
    private String origin;
    private String path;
    private String protocol;
    private String protocolDetail;
    private String contentEncoding;
    private String timestamp;
    private boolean socketReused;
    private boolean sslResumed;
    private boolean fromCache;
    private String quicStats;
    private int position = -1;
    private static Random random = new Random();
    private static String[] testDomains = {"test1.com", "test2.com", "test3.com"};

    RequestInfoViewModel(RequestFinishedInfo info, String connectionDetails) {
        // json stays null if connectionDetails is not valid JSON, and quicStats stays null unless
        // connection_stats.quic exists; a missing nested object still leaves json set.
        JSONObject json = null;
        JSONObject quicStats = null;
        try {
            json = new JSONObject(connectionDetails);
            quicStats = json.getJSONObject("connection_stats")
                            .getJSONObject("quic");
        } catch (JSONException ignored) {
        }

        requestInfo = info;
        try {
            URL url = new URL(info.getUrl());
            origin = url.getProtocol() + "://" + url.getHost();

            path = url.getPath();
        } catch (MalformedURLException ignored) {
            origin = "URL ERROR";
            path = "URL ERROR";
        }

        // A request exception or unparsable details mark both labels FAIL and skip every field
        // below, which then keep their defaults.
        if (info.getException() != null || json == null) {
            protocol = "FAIL";
            protocolDetail = "FAIL";
        } else {
            String protocolValue = "";
            String quicBroken = "";
            try {
                // If protocol is missing, the exception also skips the quic_broken read, leaving
                // both empty and the label HTTP.
                protocolValue = json.getString("protocol");
                quicBroken = json.getString("quic_broken");
            } catch (JSONException ignored) {
            }

            // Any protocol string containing quic is labelled QUIC; everything else, including an
            // empty string, is HTTP.
            if (protocolValue.contains("quic")) {
                protocol = "QUIC";
            } else {
                protocol = "HTTP";
            }
            protocolDetail = protocolValue;
            if (!TextUtils.isEmpty(quicBroken)) {
                protocolDetail += ", quic broken " + quicBroken;
            }
            try {
                // A missing content_encoding leaves contentEncoding null; the three flags below
                // are still read.
                contentEncoding = json.optString("content_encoding", null);
                // socket_reused counts as true whenever the key is present, whatever its value.
                socketReused = json.has("socket_reused");
                sslResumed = json.has("ssl_handshake") && "RESUME".equals(json.getString("ssl_handshake"));
                fromCache = json.has("http_cache") && "USED".equals(json.getString("http_cache"));
            } catch (JSONException ignored) {
            }

            if (quicStats != null) {
                try {
                    int sent = quicStats.getInt("packets_sent");
                    int recv = quicStats.getInt("packets_received");
                    int rtr = quicStats.getInt("packets_retransmitted");
                    int lost = quicStats.getInt("packets_lost");
                    // srtt_us becomes whole milliseconds by integer division, so 25600 gives 25;
                    // if any of the five fields is missing, this.quicStats stays null.
                    int srtt = quicStats.getInt("srtt_us") / 1000;
                    this.quicStats = String.format(Locale.US, "snt/rcv/retrans/lost %d/%d/%d/%d, rtt %d", sent, recv, rtr, lost, srtt);
                } catch (JSONException ignored) {
                }
            }
        }

        // Records when this model was built, not a time taken from the request metrics.
        timestamp = timeFormat.format(new Date());
    }

    public static ApiItemViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.api_request_info_item, parent, false);
        return new RequestInfoViewHolder(view);
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder) {
        if (holder instanceof RequestInfoViewHolder) {
            RequestInfoViewHolder viewHolder = (RequestInfoViewHolder) holder;
            boolean finished = requestInfo.getException() == null;
            viewHolder.timeText.setText(timestamp);
            viewHolder.urlText.setText(path);
            viewHolder.urlText.setTextColor(
                    finished ? context.getResources().getColor(R.color.status_finished)
                            : context.getResources().getColor(R.color.status_fail)
            );

            // Details of h2 with gzip on a reused socket give h2, gzip, Sock Reuse; a cache hit
            // replaces the encoding with CACHED.
            String protocol = String.format(Locale.US, "%s, %s",
                    emptyIfNull(protocolDetail),
                    fromCache ? "CACHED" : emptyIfNull(contentEncoding)
            );
            if (socketReused) {
                protocol += ", Sock Reuse";
            }
            if (sslResumed) {
                protocol += ", SSL Resume";
            }
            viewHolder.protocolText.setText(protocol);
            // Each duration stays 0 unless both of its timestamps exist. With requestStart 0,
            // sendingEnd 40, responseStart 120 and requestEnd 150 (ms), wait is 80, recv is 30 and
            // total is 150.
            long connect = 0, wait = 0, recv = 0, total = 0;
            if (null != requestInfo.getMetrics()) {
                RequestFinishedInfo.Metrics metrics = requestInfo.getMetrics();
                if (null != metrics.getConnectStart() && null != metrics.getConnectEnd()) {
                    connect = metrics.getConnectEnd().getTime() - metrics.getConnectStart().getTime();
                }

                if (null != metrics.getRequestEnd() && null != metrics.getRequestStart()) {
                    total = metrics.getRequestEnd().getTime() - metrics.getRequestStart().getTime();
                }

                if (null != metrics.getSendingEnd() && null != metrics.getResponseStart()) {
                    wait = metrics.getResponseStart().getTime() - metrics.getSendingEnd().getTime();
                }

                if (null != metrics.getResponseStart() && null != metrics.getRequestEnd()) {
                    recv = metrics.getRequestEnd().getTime() - metrics.getResponseStart().getTime();
                }
            }

            viewHolder.costText.setText(String.format(Locale.US, "connect %d, wait %d, recv %d, total %d",
                    connect, wait, recv, total));

            // Only the section's first-added request hides its divider, and newest-first order
            // puts that row last.
            viewHolder.divider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        } else {
            throw new IllegalArgumentException(String.format(Locale.US, "holder(%s) type invalid", holder.getClass()));
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getOrigin() {
        return origin;
    }

    public boolean isSocketReused() {
        return socketReused;
    }

    public String getQuicStats() {
        return quicStats;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    private static class RequestInfoViewHolder extends ApiItemViewHolder {
        TextView timeText;
        TextView urlText;
        TextView protocolText;
        TextView costText;
        View divider;

        RequestInfoViewHolder(View root) {
            super(root);
            timeText = root.findViewById(R.id.tv_timestamp);
            urlText = root.findViewById(R.id.tv_url);
            protocolText = root.findViewById(R.id.tv_protocol_error);
            costText = root.findViewById(R.id.tv_cost);
            divider = root.findViewById(R.id.view_divider);
        }

        @Override
        public void setClickListener(View.OnClickListener listener) {
            // Clicks are taken on the URL text only.
            urlText.setOnClickListener(listener);
        }
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
