/*
 * Immutable holder of a required Provider and the foreground and persistent flags, all set once in
 * the constructor.
 */
package app.actions;

import androidx.annotation.NonNull;

import provider.Provider;

public final class ActionOptions {
    public final Provider provider;
    public final boolean foreground;
    public final boolean persistent;

    public ActionOptions(@NonNull Provider provider, boolean foreground, boolean persistent) {
        this.provider = provider;
        this.foreground = foreground;
        this.persistent = persistent;
    }
}
