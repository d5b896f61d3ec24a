/*
 * Counts down in one-second steps, telling each ChatItemListener the whole seconds left on every
 * tick and when the countdown finishes.
 */
package app.chat.feedback;

import android.os.CountDownTimer;

import app.listeners.ChatItemListener;

import java.util.ArrayList;

public final class SecondCountdownTimer extends CountDownTimer {
    public final ArrayList<ChatItemListener> listeners = new ArrayList<>();

    public SecondCountdownTimer(long millisInFuture) {
        super(millisInFuture, 1000L);
    }

    @Override
    public void onFinish() {
        for (ChatItemListener listener : listeners) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (ChatItemListener listener : listeners) {
            // Integer division drops the remainder, so 4999 ms left is reported as 4 seconds.
            listener.onTick((int) (millisUntilFinished / 1000L));
        }
    }
}
