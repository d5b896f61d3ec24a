/*
 * Pairs a preference key with a future that others wait on.
 */
package preferences;

import java.util.concurrent.CompletableFuture;

/** A preference change waited on: completed once with whether it was applied. */
public final class PreferenceToggle {
    public final String key;
    public final CompletableFuture<Boolean> applied = new CompletableFuture<>();

    public PreferenceToggle(String key) {
        this.key = key;
    }

    public boolean complete(boolean value) {
        // True only for the call that completes the future; later calls return false and leave the
        // stored value as it was.
        return applied.complete(value);
    }
}
