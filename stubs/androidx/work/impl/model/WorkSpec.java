// Stand-in for AndroidX WorkManager's WorkSpec (androidx.work:work-runtime, an AAR no registry here
// serves): the stored description of one unit of work, named by its id and its worker's class.
// WORK_INFO_MAPPER turns the rows a work-info query read into the WorkInfo an app sees (progress is
// the first progress data, or empty data).
package androidx.work.impl.model;

import androidx.work.WorkInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class WorkSpec {
    public final String id;
    public final String workerClassName;

    public static final v.a_2<List<Q5.i_2>, List<WorkInfo>> WORK_INFO_MAPPER = rows -> {
        if (rows == null) {
            return null;
        }
        List<WorkInfo> infos = new ArrayList<>(rows.size());
        for (Q5.i_2 row : rows) {
            H5.k_2 progress = row.progress != null && !row.progress.isEmpty() ? row.progress.get(0) : H5.k_2.a(new byte[0]);
            List<String> tags = row.tags != null ? row.tags : Collections.emptyList();
            infos.add(new WorkInfo(UUID.fromString(row.id), row.state, tags, row.output, progress,
                    row.runAttemptCount, row.generation));
        }
        return infos;
    };

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    @Override
    public String toString() {
        return "{WorkSpec: " + id + "}";
    }

    /** The state the work is in (b), and the generation of its spec. */
    public H5.M_2 b = H5.M_2.ENQUEUED;
    public int generation;
}
