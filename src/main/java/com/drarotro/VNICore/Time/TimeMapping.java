/*
 * Pairs a source time range with a target time range, storing both as given and formatting them as
 * start-end millisecond spans for logging.
 */
package com.drarotro.VNICore.Time;

public class TimeMapping {
    private CMTimeRange source;
    private CMTimeRange target;

    public TimeMapping(CMTimeRange source, CMTimeRange target) {
        this.source = source;
        this.target = target;
    }

    public CMTimeRange getSource() {
        return source;
    }

    public CMTimeRange getTarget() {
        return target;
    }

    @Override
    public String toString() {
        // Each end is start plus duration in milliseconds, printed with grouping separators from
        // the default locale, so a range starting at 1000 ms and lasting 2500 ms prints as
        // 1,000-3,500.
        return "CMTimeMapping{" +
                "source:" + String.format("%,d", source.getStartTime().getMs()) + "-" + String.format("%,d", source.getStartTime().getMs() + source.getDuration().getMs()) +
                ", target:" + String.format("%,d", target.getStartTime().getMs()) + "-" + String.format("%,d", target.getStartTime().getMs() + target.getDuration().getMs()) +
                '}';
    }
}
