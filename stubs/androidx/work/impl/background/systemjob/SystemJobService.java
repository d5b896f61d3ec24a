// Stand-in for AndroidX WorkManager's SystemJobService (androidx.work:work-runtime, an AAR no
// registry here serves): the JobScheduler service that work is handed to. This stand-in runs no
// work: it finishes each job it is given at once, asking for no retry.
package androidx.work.impl.background.systemjob;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class SystemJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // Runs nothing; WorkManager's service starts the work and returns true instead.
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
