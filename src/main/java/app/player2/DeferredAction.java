/*
 * Kotlin Function0 that runs one deferred player action chosen by kind and always returns Unit.
 * Kind 0 records the picture-in-picture state on the player and dispatches a PipEvent, kind 1 asks
 * the player to change looping, and any other kind sends Unit on the holder's event sink when the
 * flag is true. The three-argument constructor takes kind from the caller, and the other fixes it
 * at 2.
 */
package app.player2;

import events.EventChannel;
import events.EventSink;

import player.VideoPlayer;
import state.StateHolder;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    // 0: picture-in-picture change, 1: looping change, otherwise: signal the holder's sink
    public final int kind;
    /**
     * Holds a VideoPlayer for kinds 0 and 1 and a StateHolder otherwise; invoke casts by kind, so
     * a mismatched pair throws ClassCastException.
     */
    public final Object target;
    public final boolean flag;

    public DeferredAction(VideoPlayer target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    public DeferredAction(boolean flag, StateHolder holder) {
        this.kind = 2;
        this.flag = flag;
        this.target = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VideoPlayer manager = (VideoPlayer) this.target;
                // Both flags are set before the event is dispatched, so listeners already see the
                // updated state.
                manager.isReady = this.flag;
                manager.isDestroyed = false;
                manager.eventDispatcher.invoke(new PipEvent(this.flag));
                return Unit.INSTANCE;
            case 1:
                VideoPlayer manager2 = (VideoPlayer) this.target;
                // A false return only produces a warning; no error event is emitted.
                if (!manager2.invokePlayerMethod("setLooping", this.flag)) {
                    Log.w(manager2.logTag, "setLooping is not supported by this Bunny SDK build");
                }
                return Unit.INSTANCE;
            default:
                StateHolder holder = (StateHolder) this.target;
                // Nothing is sent when the flag is false or the sink is null.
                if (this.flag) {
                    EventSink sink = holder.eventSink();
                    if (sink != null) {
                        ((EventChannel) sink).send(Unit.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
