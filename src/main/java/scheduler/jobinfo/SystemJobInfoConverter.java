/*
 * Holds what is needed to build a system job for one piece of work: the work spec, whether it runs
 * expedited, and a component naming SystemJobService in this app.
 */
package scheduler.jobinfo;

import app.work.logger.Logger;
import androidx.work.impl.model.WorkSpec;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final boolean enabled;
    public final ComponentName componentName;
    public final WorkSpec spec;

    public SystemJobInfoConverter(Context context, WorkSpec workSpec, boolean runAsExpedited) {
        this.spec = workSpec;
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
        this.enabled = runAsExpedited;
    }
}
