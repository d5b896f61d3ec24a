/*
 * Counts down once per second but acts only at the end, calling onTimeout on each registered
 * ActionListener. Constructing a timer records its tag in a static list shared by every instance.
 */
package app.chat.feedback;

import android.os.CountDownTimer;

import app.listeners.ActionListener;

import java.util.ArrayList;

public final class PendingTimeoutTimer extends CountDownTimer {
    /**
     * Each tag appears at most once, because the constructor skips tags already present.
     */
    public static final ArrayList<String> pendingTags = new ArrayList<>();
    public final ArrayList<ActionListener> listeners = new ArrayList<>();

    public PendingTimeoutTimer(String tag, long millisInFuture) {
        super(millisInFuture, 1000L);
        if (!pendingTags.contains(tag)) {
            pendingTags.add(tag);
        }
    }

    @Override
    public void onFinish() {
        for (ActionListener listener : listeners) {
            listener.onTimeout();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Listeners are only notified when the countdown finishes
    }
}
