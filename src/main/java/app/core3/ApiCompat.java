/*
 * Static wrappers around single Android platform calls: turning on identity sharing for broadcast
 * options, building a grapheme-cluster segment finder for a text and paint, and sending a
 * broadcast with an options bundle.
 */
package app.core3;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public abstract class ApiCompat {
    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    public static void noOp() {
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // The null receiver permission lets any receiver get the broadcast, while the bundle
        // carries the options.
        context.sendBroadcast(intent, null, bundle);
    }
}
