/*
 * Shows a floating debug panel with a network-quality line above a list of finished feed requests.
 * Construction inflates the layout, wires the clicks, builds the request list controller,
 * registers a request listener with Aegon and starts a 500 ms refresh timer. Detaching cancels the
 * timer, removes the listener and drops pending main-thread posts; re-attaching recreates
 * whichever of the timer and listener is missing. The timer runs on its own thread and reaches the
 * views only through mainHandler. The list switch is static, so every instance shares it and a new
 * panel opens in the last chosen state.
 */
package com.kuaishou.aegon.ui;

import aegon.chrome.net.RequestFinishedInfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aegon.debug.R;
import com.kuaishou.aegon.Aegon;
import com.kuaishou.aegon.AegonRequestListener;
import com.kuaishou.aegon.netcheck.NetworkQualityEstimator;
import com.kuaishou.aegon.ui.api_request.ApiRequestListController;

import java.util.Timer;
import java.util.TimerTask;

public class AegonDebugInfoView extends FrameLayout {
    /**
     * Bound to the main looper so posted refreshes run on the UI thread; onDetachedFromWindow
     * clears everything still queued on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View rootView;
    private ApiRequestListController apiRequestList;
    private AegonRequestListener listener;
    TextView switchText;
    private View apiLayout;
    private TextView nqeText;
    private Timer refreshTimer;
    /**
     * Changed only by tapping the network-quality text; false shows just the score line.
     */
    private boolean showDetails = false;
    private static boolean switchOn = true;


    public AegonDebugInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AegonDebugInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout and returns this view, so rootView
        // and this resolve the same ids.
        rootView = LayoutInflater.from(context).inflate(R.layout.aegon_debug_info_root, this);
        bindViews(rootView);
        setupClickListeners();

        onInitialized();

        // The controller needs apiLayout from bindViews, and its adapter must exist before
        // registerListener lets callbacks post rows.
        apiRequestList = new ApiRequestListController(getContext());
        apiRequestList.initRecyclerView(apiLayout);

        registerListener();

        startRefreshTimer();
    }

    private void startRefreshTimer() {
        // 定时更新网络质量信息，500ms一次
        refreshTimer = new Timer();
        // Each tick only posts refresh to the main thread, since views must not be touched from
        // the timer thread; the first tick runs at once (delay 0), then every 500 ms.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(this::refresh);
            }

            private void refresh() {
                refreshNqeInfo();
            }
        }, 0,500);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered and started both, so these null checks act only after
        // a detach cleared them, which prevents a second listener or timer.
        if (listener == null) {
            registerListener();
        }
        if (refreshTimer == null) {
            startRefreshTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (listener != null) {
            Aegon.removeRequestListener(listener);
            listener = null;
        }
        // Drops any refresh the timer already posted so it cannot run against a detached view.
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void registerListener() {
        listener = new AegonRequestListener() {
            @Override
            public void onRequestFinished(RequestFinishedInfo requestInfo, String connectionDetails) {
                // The controller filters the request and moves the work onto the main thread
                // itself, so this callback can forward directly.
                apiRequestList.addRequest(requestInfo, connectionDetails);
            }

            @Override
            public void onRequestError(String message) {
            }
        };
        Aegon.addRequestListener(listener);

    }

    private void onInitialized() {
    }

    private void bindViews(View rootView) {
        this.apiLayout = findViewById(R.id.layout_api);
        nqeText = rootView.findViewById(R.id.tv_nqe_widget);
        switchText = rootView.findViewById(R.id.tv_debug_info_switch);
    }

    private void setupClickListeners() {
        // The label names what a tap will do: 关 while the list is visible, 开 while it is hidden.
        switchText.setText(switchOn ? "关" : "开");
        apiLayout.setVisibility(switchOn ? VISIBLE : GONE);
        switchText.setOnClickListener(this::toggleSwitch);
        switchText.setOnLongClickListener(this::showDebugDialog);
        nqeText.setOnClickListener(this::toggleDetails);
    }

    private void toggleSwitch(View view) {
        switchOn = !switchOn;
        switchText.setText(switchOn ? "关" : "开");
        apiLayout.setVisibility(switchOn ? VISIBLE : GONE);
    }

    /**
     * Returning true consumes the long press, so the same gesture does not also fire toggleSwitch.
     */
    private boolean showDebugDialog(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setMessage(Aegon.getDebugInfo());
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "DONE", (dialogInterface, i) -> dismissDialog(alertDialog, dialogInterface, i));
        alertDialog.show();
        return true;
    }

    private static void dismissDialog(AlertDialog alertDialog, DialogInterface dialogInterface, int i) {
        alertDialog.dismiss();
    }

    private void toggleDetails(View view) {
        showDetails = !showDetails;
        refreshNqeInfo();
    }

    private void refreshNqeInfo() {
        int score = NetworkQualityEstimator.getScore();

        NetworkQualityEstimator.Metrics metrics = NetworkQualityEstimator.getMetrics();
        // 默认只显示分数，点击切换为详细模式
        String value = String.format("SCORE %d", score);
        if (showDetails) {
            // gatewayLoss is multiplied by 100 for the percent field, so 0.02 prints as 2%; the
            // round-trip times print with no decimals.
            String details = String.format("GW %.0fms/%.0f%%\nSERVER %.0fms\nBW %d kbps",
                    metrics.gatewayRttMs,
                    metrics.gatewayLoss * 100f,
                    metrics.serverRttMs,
                    metrics.downstreamThroughputKbps
            );
            value += "\n" + details;
        }
        nqeText.setText(value);
    }
}
