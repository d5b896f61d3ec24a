/*
 * Called with an action's arguments and its result once the action has run.
 */
package app.actions;

import androidx.annotation.NonNull;

import invocation.ItemClickListener;

public interface ActionCallback {
    void onResult(@NonNull ItemClickListener arguments, @NonNull ActionResult result);
}
