/*
 * Passes every tick and the final finish of a CountDownTimer on to each CardListener in listeners.
 * The constructor does not create the list, so it must be assigned before start() or the first
 * callback fails.
 */
package app.chat.feedback;

import android.os.CountDownTimer;

import app.listeners.CardListener;

import java.util.ArrayList;

public final class ListenerCountdownTimer extends CountDownTimer {
    public ArrayList<CardListener> listeners;

    public ListenerCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisLeft) {
        for (CardListener listener : listeners) {
            listener.onTick(millisLeft);
        }
    }

    @Override
    public void onFinish() {
        for (CardListener listener : listeners) {
            listener.onFinished();
        }
    }
}
