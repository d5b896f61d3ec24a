/*
 * Adapts one downstream collector so that a flow can emit into it through either of two suspension
 * protocols, chosen per instance by mode. Each emit call either builds a fresh frame for its mode
 * or reuses a frame that is coming back to resume. On the first pass it hands the value
 * downstream; on a resume it only checks the outcome. The downstream collector and the mode are
 * fixed at construction. Each call returns the downstream's suspension marker or Unit, or it
 * throws the downstream's failure.
 */
package app.ui.listeners;

import app.banner.EmitCollectContinuation;
import app.banner.EmitContinuation;
import app.banner.EmitRetryContinuation;
import app.banner.EmitSkipContinuation;
import app.channels.FlowEmitContinuation;
import app.channels.FlowEmitRetryContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that hands each value it is given on to the collector downstream. One class serves
 * the collectors of several flows; mode says which, and so which frame keeps an emit that the
 * downstream collector suspended: 0 and 1 the channel frames, 2 the chat message frame, 3 the chat
 * state frame, 4 to 7 the banner frames (collect, emit, retry, skip), and 8, like any other mode,
 * the plain banner frame of mode 5. Modes 0 to 3 hand on to a kotlinx collector, the others to a collector
 * of the shrunk runtime (Xj.i_2), whose suspension marker is qi.a_2.COROUTINE_SUSPENDED.
 * A resumed frame (sign bit of its label set) carries on where the emit stopped.
 */
public final class FlowEmitter implements Xj.i_2, FlowCollector<Object> {
    /**
     * The field is an Object because it holds whichever type its constructor took. Mode decides
     * which cast emit applies, so the two must agree, or the first emit throws ClassCastException.
     */
    public final Object downstream;
    public final int mode;

    /**
     * Use this constructor for mode 4 and above, and for any mode not listed, because those
     * branches cast the downstream to Xj.i_2.
     */
    public FlowEmitter(Xj.i_2 downstream, int mode) {
        this.downstream = downstream;
        this.mode = mode;
    }

    /**
     * Use this constructor for modes 0 to 3, because those branches cast the downstream to a
     * kotlinx FlowCollector.
     */
    public FlowEmitter(FlowCollector<?> downstream, int mode) {
        this.downstream = downstream;
        this.mode = mode;
    }

    @Override
    public Object emit(Object value, pi.c continuation) {
        return emit(value, (Continuation) continuation);
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0: {
                FlowEmitContinuation frame;
                // A frame is reused only when it has this mode's class and the sign bit of its
                // label is set, which marks a call coming back to resume. Clearing the bit
                // restores its step: for example, 1 + Integer.MIN_VALUE goes back to 1. Any other
                // continuation, even one of the same class without the bit, becomes the caller of
                // a new frame.
                if (continuation instanceof FlowEmitContinuation && (((FlowEmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (FlowEmitContinuation) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    // Modes 0 and 1 give the new frame the caller's continuation as it is; modes 2
                    // to 7 wrap it in a Completion first.
                    frame = new FlowEmitContinuation(this, continuation);
                }
                // Step 0 means a first call. The step is moved to 1 before handing on, so if the
                // downstream suspends, a later resume of this frame reaches resumed with step 1.
                if (frame.label == 0) {
                    frame.label = 1;
                    return handOn(value, frame);
                }
                // Any other step means the downstream has already been called; resumed accepts
                // only step 1.
                return resumed(frame.label, frame.result);
            }
            // Modes 1 to 3 repeat mode 0, each with its own frame class, so a frame of another
            // mode's class is never reused here.
            case 1: {
                FlowEmitRetryContinuation frame;
                if (continuation instanceof FlowEmitRetryContinuation && (((FlowEmitRetryContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (FlowEmitRetryContinuation) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new FlowEmitRetryContinuation(this, continuation);
                }
                if (frame.label == 0) {
                    frame.label = 1;
                    return handOn(value, frame);
                }
                return resumed(frame.label, frame.result);
            }
            case 2: {
                app.chat.messages2.EmitContinuation frame;
                if (continuation instanceof app.chat.messages2.EmitContinuation && (((app.chat.messages2.EmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (app.chat.messages2.EmitContinuation) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    // Completion.of reuses a caller that is already a Completion instead of
                    // nesting one wrapper inside another.
                    frame = new app.chat.messages2.EmitContinuation(this, Completion.of(continuation));
                }
                if (frame.label == 0) {
                    frame.label = 1;
                    return handOn(value, frame);
                }
                return resumed(frame.label, frame.result);
            }
            case 3: {
                app.chatstate.EmitContinuation frame;
                if (continuation instanceof app.chatstate.EmitContinuation && (((app.chatstate.EmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                    frame = (app.chatstate.EmitContinuation) continuation;
                    frame.label -= Integer.MIN_VALUE;
                } else {
                    frame = new app.chatstate.EmitContinuation(this, Completion.of(continuation));
                }
                if (frame.label == 0) {
                    frame.label = 1;
                    return handOn(value, frame);
                }
                return resumed(frame.label, frame.result);
            }
            case 4: {
                EmitCollectContinuation frame;
                // The banner frames keep their step in labelState rather than label, under the
                // same sign-bit rule.
                if (continuation instanceof EmitCollectContinuation && (((EmitCollectContinuation) continuation).labelState & Integer.MIN_VALUE) != 0) {
                    frame = (EmitCollectContinuation) continuation;
                    frame.labelState -= Integer.MIN_VALUE;
                } else {
                    frame = new EmitCollectContinuation(this, Completion.of(continuation));
                }
                if (frame.labelState == 0) {
                    frame.labelState = 1;
                    // The banner modes hand on through handOnShrunk, which needs the downstream
                    // given to the Xj.i_2 constructor.
                    return handOnShrunk(value, frame);
                }
                return resumed(frame.labelState, frame.result);
            }
            // A mode not listed, such as 8 or a negative number, lands here and behaves exactly
            // like 5. Cases 6 and 7 below still match, because the order of labels in a switch
            // does not matter.
            case 5:
            default: {
                EmitContinuation frame;
                if (continuation instanceof EmitContinuation && (((EmitContinuation) continuation).labelState & Integer.MIN_VALUE) != 0) {
                    frame = (EmitContinuation) continuation;
                    frame.labelState -= Integer.MIN_VALUE;
                } else {
                    frame = new EmitContinuation(this, Completion.of(continuation));
                }
                if (frame.labelState == 0) {
                    frame.labelState = 1;
                    return handOnShrunk(value, frame);
                }
                return resumed(frame.labelState, frame.result);
            }
            case 6: {
                EmitRetryContinuation frame;
                if (continuation instanceof EmitRetryContinuation && (((EmitRetryContinuation) continuation).labelState & Integer.MIN_VALUE) != 0) {
                    frame = (EmitRetryContinuation) continuation;
                    frame.labelState -= Integer.MIN_VALUE;
                } else {
                    frame = new EmitRetryContinuation(this, Completion.of(continuation));
                }
                if (frame.labelState == 0) {
                    frame.labelState = 1;
                    return handOnShrunk(value, frame);
                }
                return resumed(frame.labelState, frame.result);
            }
            case 7: {
                EmitSkipContinuation frame;
                if (continuation instanceof EmitSkipContinuation && (((EmitSkipContinuation) continuation).labelState & Integer.MIN_VALUE) != 0) {
                    frame = (EmitSkipContinuation) continuation;
                    frame.labelState -= Integer.MIN_VALUE;
                } else {
                    frame = new EmitSkipContinuation(this, Completion.of(continuation));
                }
                if (frame.labelState == 0) {
                    frame.labelState = 1;
                    return handOnShrunk(value, frame);
                }
                return resumed(frame.labelState, frame.result);
            }
        }
    }

    /** Hands the value to the kotlinx collector; its suspension marker goes back unchanged. */
    private Object handOn(Object value, Continuation frame) {
        Object outcome = ((FlowCollector<Object>) downstream).emit(value, frame);
        // Only the identical marker object counts as a suspension. Any other return means the
        // value was taken at once, and it is reported as Unit whatever the collector returned.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
    }

    /** Hands the value to the shrunk runtime's collector; its suspension marker goes back unchanged. */
    private Object handOnShrunk(Object value, pi.c frame) {
        Object outcome = ((Xj.i_2) downstream).emit(value, frame);
        // The same rule is checked against this runtime's marker object; any other outcome becomes
        // Unit.
        return outcome == qi.a_2.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }

    /** The resumed emit: the downstream collector has taken the value, or failed with the result. */
    private static Object resumed(int label, Object result) {
        // Only step 1 is a valid resume, because the hand-on is reached only after the step is set
        // to 1. Any other step throws Kotlin's usual message for a resume before invoke.
        if (label != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A failed result throws the downstream collector's exception to the emitter's caller; a
        // successful result ends the emit with Unit and drops its value.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    /**
     * The caller's continuation under each of the shrunk runtime's names for Kotlin's Continuation,
     * so a frame that asks for one of them can resume any caller.
     */
    private static final class Completion implements pi.c<Object>, coroutines.Continuation<Object>, coroutinebase.Continuation2<Object> {
        /**
         * Any frame wrapped in this sees only the caller's context and resumption, both passed on
         * unchanged.
         */
        private final Continuation<Object> caller;

        private Completion(Continuation<Object> caller) {
            this.caller = caller;
        }

        static Completion of(Continuation caller) {
            return caller instanceof Completion ? (Completion) caller : new Completion(caller);
        }

        @Override
        public CoroutineContext getContext() {
            return caller.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            caller.resumeWith(result);
        }
    }
}
