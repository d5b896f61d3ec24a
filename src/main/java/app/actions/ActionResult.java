/*
 * Immutable outcome of an action: a value, an optional exception and an integer status.
 */
package app.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActionResult {

    public final ActionValue value;
    public final Exception exception;
    public final int status;

    /**
     * A null value becomes an empty ActionValue, so value is never null. The factories use status
     * 1 for success and withValue, and 4 for failure; ActionRunnable builds statuses 2 and 3
     * directly.
     */
    public ActionResult(@Nullable ActionValue value, @Nullable Exception exception, int status) {
        this.value = value == null ? new ActionValue() : value;
        this.exception = exception;
        this.status = status;
    }

    @NonNull
    public static ActionResult success() {
        return new ActionResult(null, null, 1);
    }

    @NonNull
    public static ActionResult failure(@NonNull Exception exception) {
        return new ActionResult(null, exception, 4);
    }

    @NonNull
    public static ActionResult withValue(@NonNull ActionValue value) {
        return new ActionResult(value, null, 1);
    }
}
