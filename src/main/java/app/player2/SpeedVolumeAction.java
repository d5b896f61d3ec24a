/*
 * Kotlin Function0 that applies a playback speed or a volume to a VideoPlayer by trying several
 * method names and argument types in turn. The && chain stops at the first attempt that returns
 * true. Argument order picks the kind: (double, VideoPlayer) sets speed and (VideoPlayer, double)
 * sets volume. When every attempt fails, a speed change emits a "speed_unsupported" error, while a
 * volume change only logs a warning.
 */
package app.player2;

import android.util.Log;

import player.VideoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpeedVolumeAction implements Function0 {
    // 0: playback speed, otherwise: volume
    public final int kind;
    public final double value;
    public final VideoPlayer owner;

    public SpeedVolumeAction(double speed, VideoPlayer videoPlayer) {
        this.kind = 0;
        this.value = speed;
        this.owner = videoPlayer;
    }

    public SpeedVolumeAction(VideoPlayer videoPlayer, double volume) {
        this.kind = 1;
        this.owner = videoPlayer;
        this.value = volume;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                double d = this.value;
                // The Bunny player is tried first with the value narrowed to float and then with
                // the double, and the general player is tried after that, so an SDK that accepts
                // either type is matched.
                Object[] arg = {(float) d};
                VideoPlayer manager = this.owner;
                // Try each known method signature until one succeeds
                if (!manager.invokeBunnyPlayerMethod("setSpeed", arg) &&
                        !manager.invokeBunnyPlayerMethod("setPlaybackSpeed", (float) d) &&
                        !manager.invokeBunnyPlayerMethod("setPlaybackSpeed", d) &&
                        !manager.invokePlayerMethod("setPlaybackSpeed", (float) d) &&
                        !manager.invokePlayerMethod("setPlaybackSpeed", d)
                ) {
                    // This runs only after all five attempts return false, and the caller is told
                    // through an error event rather than an exception.
                    manager.emitError("speed_unsupported", "Speed control is not supported by this Bunny SDK build");
                }
                return Unit.INSTANCE;
            default:
                double d2 = this.value;
                Object[] arg2 = {(float) d2};
                VideoPlayer manager2 = this.owner;
                // Volume has no alternative method name, so there are four attempts: the Bunny
                // player with float and then double, followed by the general player in the same
                // order.
                if (!manager2.invokeBunnyPlayerMethod("setVolume", arg2) &&
                        !manager2.invokeBunnyPlayerMethod("setVolume", d2) &&
                        !manager2.invokePlayerMethod("setVolume", (float) d2) &&
                        !manager2.invokePlayerMethod("setVolume", d2)
                ) {
                    // An unsupported volume change is only logged and emits no error event, unlike
                    // an unsupported speed change.
                    Log.w(manager2.logTag, "setVolume is not supported by this Bunny SDK build");
                }
                return Unit.INSTANCE;
        }
    }
}
