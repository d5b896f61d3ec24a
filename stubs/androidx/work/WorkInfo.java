// Stand-in for WorkManager's WorkInfo (an AAR): what an app sees of one work.
package androidx.work;

import java.util.List;
import java.util.UUID;

public final class WorkInfo {
    public final UUID id;
    public final H5.M_2 state;
    public final List<String> tags;
    public final H5.k_2 outputData;
    public final H5.k_2 progress;
    public final int runAttemptCount;
    public final int generation;

    public WorkInfo(UUID id, H5.M_2 state, List<String> tags, H5.k_2 outputData, H5.k_2 progress,
            int runAttemptCount, int generation) {
        this.id = id;
        this.state = state;
        this.tags = tags;
        this.outputData = outputData;
        this.progress = progress;
        this.runAttemptCount = runAttemptCount;
        this.generation = generation;
    }
}
