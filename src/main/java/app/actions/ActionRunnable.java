/*
 * Runs one named action on the calling thread and delivers the outcome. run resolves the name with
 * findEntry, applies the entry's predicate and then the action's acceptsArguments, and calls
 * onAfterPerform and then perform. It stores the outcome in the volatile result field, then hands
 * it to the callback on the handler's looper.
 */
package app.actions;

import app.billing.DispatchTask;

import invocation.ItemClickListener;

import requests.ActionRequest;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;

public final class ActionRunnable implements Runnable {
    public volatile ActionResult result;
    public final ActionRequest request;
    public final ItemClickListener arguments;
    public final ActionCallback callback;
    public final Handler handler;

    public ActionRunnable(ActionRequest request, @NonNull ItemClickListener arguments, @Nullable ActionCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
        this.request = request;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        ActionRequest request = this.request;
        ItemClickListener arguments = this.arguments;
        String name = (String) request.actionName;
        ActionResult result;
        // A null name and a name with no registry entry both give status 3.
        if (name != null) {
            ActionEntry entry = UAirship.i().d.findEntry(name);
            if (entry == null) {
                result = new ActionResult(null, null, 3);
            } else {
                ActionPredicate predicate = entry.predicate;
                // A rejection by the entry's predicate gives status 2 before any action is fetched
                // or created.
                if (predicate != null && !predicate.accepts(arguments)) {
                    UALog.i("Action %s will not be run. Registry predicate rejected the arguments: %s", name, arguments);
                    result = new ActionResult(null, null, 2);
                } else {
                    // getAction sits outside the try, so an IllegalArgumentException from it
                    // leaves run with no result stored and no callback.
                    Action action = entry.getAction(request.situation);
                    try {
                        if (!action.acceptsArguments(arguments)) {
                            UALog.d("Action %s is unable to accept arguments: %s", action, arguments);
                            result = new ActionResult(null, null, 2);
                        } else {
                            UALog.i("Running action: %s arguments: %s", action, arguments);
                            // onAfterPerform runs before perform. An exception from
                            // acceptsArguments, onAfterPerform or perform becomes a failure result
                            // with status 4.
                            action.onAfterPerform(arguments);

                            result = action.perform(arguments);
                        }
                    } catch (Exception e) {
                        UALog.e(e, "Failed to run action %s", action);
                        result = ActionResult.failure(e);
                    }
                }
            }
        } else {
            result = new ActionResult(null, null, 3);
        }

        // Volatile, so a thread other than the one running this can read the finished outcome.
        this.result = result;
        arguments = this.arguments;
        ActionResult currentResult = this.result;
        Handler handler = this.handler;
        ActionCallback callback = this.callback;
        // Without a callback nothing is delivered. If this thread already runs the handler's
        // looper, the callback is invoked at once. Otherwise a DispatchTask holding this runnable,
        // the arguments and the result is posted to the handler.
        if (callback == null) {
            return;
        }
        if (handler.getLooper() == Looper.myLooper()) {
            callback.onResult(arguments, currentResult);
            return;
        }
        handler.post(new DispatchTask(15, this, arguments, currentResult, false));
    }
}
