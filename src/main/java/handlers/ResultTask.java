/*
 * Delivers a stored value to a callback on whatever thread runs the task.
 */
package handlers;

import app.billing.ResultCallback;

/** Hands a value to its callback when run; kind 13 is a background call's result (the only kind). */
public final class ResultTask implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final Object value;

    public ResultTask(int kind, ResultCallback callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        // kind is not read here; every task calls onResult with its value.
        callback.onResult(value);
    }
}
