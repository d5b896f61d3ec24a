// Stand-in for Play's feature install (Play Core is not served by any registry reached here).
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import java.util.Set;

public interface SplitInstallManager {
    void registerListener(SplitInstallStateUpdatedListener listener);

    void unregisterListener(SplitInstallStateUpdatedListener listener);

    /** The task gives the new session's id, or fails with a SplitInstallException. */
    Task<Integer> startInstall(SplitInstallRequest request);

    Task<Void> cancelInstall(int sessionId);

    Set<String> getInstalledModules();

    boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode);
}
