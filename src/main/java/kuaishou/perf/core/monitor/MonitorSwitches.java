package kuaishou.perf.core.monitor;

/**
 * Which monitors are on for this run; each monitor sets its own flag when it is matched against
 * the sample ratios, and the status report and PerfConfig read them.
 */
public class MonitorSwitches {
    public boolean activityLaunchEnabled;
    public boolean blockEnabled;
    public boolean threadCountEnabled;
    public boolean jvmHeapEnabled;
    public boolean batteryEnabled;
    public boolean sharedPreferencesEnabled;
    public boolean frameRateEnabled;
    public boolean fdCountEnabled;
    public boolean oomEnabled;
    public boolean launchEnabled;
    public boolean touchMonitorEnabled;
    public boolean appStartMonitorEnabled;
    public boolean inputMonitorEnabled;
    public boolean renderMonitorEnabled;
    public boolean slowMonitorEnabled;
    public boolean freezeMonitorEnabled;
    public boolean collectMonitorEnabled;
}
