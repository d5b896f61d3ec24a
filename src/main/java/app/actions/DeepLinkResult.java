/*
 * Pairs a deep-link Uri with an optional error; the constructor accepts only a BridgeException or
 * null for that error.
 */
package app.actions;

import android.net.Uri;

import androidx.annotation.Nullable;

import rpc.channel.BridgeException;

public final class DeepLinkResult {
    @Nullable
    public final Exception error;
    public final Uri uri;

    public DeepLinkResult(Uri uri, @Nullable BridgeException exception) {
        this.uri = uri;
        this.error = exception;
    }
}
