// Stand-in for Play's feature install (Play Core is not served by any registry reached here).
// A session goes through pending, downloading, downloaded, installing and installed, one state
// every STEP_MS on the main thread, and tells each registered listener. Installed modules are
// kept in the app's preferences. Only a test's own call makes the next request or session fail.
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInSplitInstallManager implements SplitInstallManager {
    public static final long STEP_MS = 100;
    static final long MODULE_BYTES = 1 << 20;
    private static final String PREFS = "split_install_stand_in";
    private static final String INSTALLED = "installed_modules";
    private static final AtomicInteger nextSessionId = new AtomicInteger(1);
    private static Integer nextRequestFailure;
    private static Integer nextSessionFailure;

    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SplitInstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Integer> cancelled = new HashSet<>();
    private final Set<Integer> active = new HashSet<>();

    StandInSplitInstallManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** For tests: the next startInstall is refused with this error code. */
    public static synchronized void failNextRequest(int errorCode) {
        nextRequestFailure = errorCode;
    }

    /** For tests: the next session that starts ends in FAILED with this error code. */
    public static synchronized void failNextSession(int errorCode) {
        nextSessionFailure = errorCode;
    }

    @Override
    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Task<Integer> startInstall(SplitInstallRequest request) {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        Integer requestFailure;
        Integer sessionFailure;
        synchronized (StandInSplitInstallManager.class) {
            requestFailure = nextRequestFailure;
            nextRequestFailure = null;
            sessionFailure = requestFailure == null ? nextSessionFailure : null;
            if (requestFailure == null) {
                nextSessionFailure = null;
            }
        }
        if (requestFailure != null) {
            source.setException(new SplitInstallException(requestFailure));
            return source.getTask();
        }
        int sessionId = nextSessionId.getAndIncrement();
        active.add(sessionId);
        source.setResult(sessionId);
        step(sessionId, new ArrayList<>(request.getModuleNames()), SplitInstallSessionStatus.PENDING, sessionFailure);
        return source.getTask();
    }

    private void step(int sessionId, List<String> modules, int status, Integer failure) {
        main.postDelayed(() -> {
            if (cancelled.remove(sessionId)) {
                active.remove(sessionId);
                // A cancelled session reports CANCELED at once, whereas Play's manager first
                // reports CANCELING.
                tell(sessionId, modules, SplitInstallSessionStatus.CANCELED, SplitInstallErrorCode.NO_ERROR, 0);
                return;
            }
            if (failure != null && status == SplitInstallSessionStatus.DOWNLOADING) {
                active.remove(sessionId);
                tell(sessionId, modules, SplitInstallSessionStatus.FAILED, failure, 0);
                return;
            }
            // Downloaded bytes jump from 0 to the whole MODULE_BYTES at DOWNLOADED, and the total
            // is 1 << 20 however many modules were asked for; Play reports the real sizes and the
            // bytes as they arrive.
            long downloaded = status >= SplitInstallSessionStatus.DOWNLOADED ? MODULE_BYTES : 0;
            if (status == SplitInstallSessionStatus.INSTALLED) {
                active.remove(sessionId);
                Set<String> installed = new HashSet<>(getInstalledModules());
                installed.addAll(modules);
                prefs.edit().putStringSet(INSTALLED, installed).commit();
            }
            tell(sessionId, modules, status, SplitInstallErrorCode.NO_ERROR, downloaded);
            if (status != SplitInstallSessionStatus.INSTALLED) {
                step(sessionId, modules, status + 1, failure);
            }
        }, STEP_MS);
    }

    private void tell(int sessionId, List<String> modules, int status, int errorCode, long downloaded) {
        SplitInstallSessionState state =
                new SplitInstallSessionState(sessionId, status, errorCode, downloaded, MODULE_BYTES, modules);
        for (SplitInstallStateUpdatedListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }

    @Override
    public Task<Void> cancelInstall(int sessionId) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (active.contains(sessionId)) {
            cancelled.add(sessionId);
            source.setResult(null);
        } else {
            source.setException(new SplitInstallException(SplitInstallErrorCode.SESSION_NOT_FOUND));
        }
        return source.getTask();
    }

    @Override
    public Set<String> getInstalledModules() {
        return new HashSet<>(prefs.getStringSet(INSTALLED, new HashSet<>()));
    }

    /** The stand-in never asks the user to confirm, so there is no dialog to show. */
    @Override
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) {
        return false;
    }
}
