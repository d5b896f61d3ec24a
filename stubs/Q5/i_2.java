// Stand-in for Q5.i_2, an obfuscated class of WorkManager (an AAR): one work spec row with its tags
// and progress, as a work-info query reads it.
package Q5;

import java.util.List;

public final class i_2 {
    public final String id;
    public final H5.M_2 state;
    public final H5.k_2 output;
    public final long initialDelay;
    public final long intervalDuration;
    public final long flexDuration;
    public final H5.e_2 constraints;
    public final int runAttemptCount;
    public final H5.a_2 backoffPolicy;
    public final long backoffDelayDuration;
    public final long lastEnqueueTime;
    public final int periodCount;
    public final int generation;
    public final long nextScheduleTimeOverride;
    public final int stopReason;
    public final List<String> tags;
    public final List<H5.k_2> progress;

    public i_2(String id, H5.M_2 state, H5.k_2 output, long initialDelay, long intervalDuration,
            long flexDuration, H5.e_2 constraints, int runAttemptCount, H5.a_2 backoffPolicy,
            long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation,
            long nextScheduleTimeOverride, int stopReason, List<String> tags, List<H5.k_2> progress) {
        this.id = id;
        this.state = state;
        this.output = output;
        this.initialDelay = initialDelay;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
        this.constraints = constraints;
        this.runAttemptCount = runAttemptCount;
        this.backoffPolicy = backoffPolicy;
        this.backoffDelayDuration = backoffDelayDuration;
        this.lastEnqueueTime = lastEnqueueTime;
        this.periodCount = periodCount;
        this.generation = generation;
        this.nextScheduleTimeOverride = nextScheduleTimeOverride;
        this.stopReason = stopReason;
        this.tags = tags;
        this.progress = progress;
    }
}
