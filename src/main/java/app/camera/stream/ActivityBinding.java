/*
 * Keeps a state flow of inbox messages and rebuilds it from the message store whenever a LOCAL
 * event arrives; update and refresh are how a channel change leads to that rebuild. Each of
 * process, update and refresh is laid out as an explicit state machine. It reuses the frame it is
 * resumed with, or wraps the caller's continuation in a new frame. It then runs its one step with
 * the frame's state set to 1 and hands back either the suspension marker or Unit. On resumption,
 * resumed checks the step's result and rethrows a failure. The store, events and channel state are
 * held untyped and are only handed out by the getters.
 */
package app.camera.stream;

import app.flow.CoroutineState;
import app.flow.RefreshLambda;
import app.flow.RetryOnSuspend;
import app.flow.RetryOnSuspendAlt;
import app.flow.SuspendRelay;
import com.urbanairship.messagecenter.MessageEntity;
import com.urbanairship.messagecenter.MessageStore;
import inbox.InboxMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The inbox bound to its message store (app.flow.EventQueryState), its events (streams.EventFlow)
 * and the channel it follows (state.ChannelState): an update of its channel
 * (app.flow.SyncCollectLambda) reads the store again, and the LOCAL event that follows
 * (app.flow.FlowCollectLambda) gives the messages. Its suspending calls are in compiled form, each
 * with its frame: process with RetryOnSuspend, update with RetryOnSuspendAlt, refresh with
 * SuspendRelay; a frame resumed with a step's outcome (its state's sign bit set) goes on from its
 * state.
 */
public final class ActivityBinding {
    private final Object store;
    private final Object events;
    private final Object channelState;
    /** The inbox's messages as last read from the store, newest first; deleted rows left out. */
    private final MutableStateFlow<List<InboxMessage>> messages = StateFlowKt.MutableStateFlow(Collections.emptyList());

    /**
     * The three collaborators are stored as given; nothing here checks them for null.
     */
    public ActivityBinding(Object store, Object events, Object channelState) {
        this.store = store;
        this.events = events;
        this.channelState = channelState;
    }

    public Object getStore() {
        return store;
    }

    public Object getEvents() {
        return events;
    }

    public Object getChannelState() {
        return channelState;
    }

    public MutableStateFlow<List<InboxMessage>> getMessages() {
        return messages;
    }

    /** An event of the events: on LOCAL the messages are made again from the store's rows. */
    public Object process(Object event, Continuation<? super Unit> continuation) {
        RetryOnSuspend frame;
        // A frame of this type with its sign bit set is being resumed, and clearing the bit gives
        // back the state it stopped at, here 1. Any other continuation belongs to the caller and
        // is wrapped in a new frame, whose first run takes case 0.
        if (continuation instanceof RetryOnSuspend && (((RetryOnSuspend) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (RetryOnSuspend) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new RetryOnSuspend(this, frameOf(continuation));
        }
        switch (frame.state) {
            case 0:
                // Any event other than LOCAL ends the call at once with Unit, and the flow keeps
                // its current list.
                if (event != CoroutineState.LOCAL) {
                    return Unit.INSTANCE;
                }
                List<InboxMessage> list = new ArrayList<>();
                // Rows for which a() gives null are skipped, so an empty store, or one holding
                // only such rows, publishes an empty list.
                for (MessageEntity row : MessageStore.rows.getValue()) {
                    InboxMessage message = row.a();
                    if (message != null) {
                        list.add(message);
                    }
                }
                // The list is sorted in place by InboxMessage.ORDER before it is published, so
                // collectors only ever see it sorted.
                list.sort(InboxMessage.ORDER);
                frame.state = 1;
                // State 1 is set before emit so that, if emit suspends, the resumed frame goes to
                // the default branch instead of rebuilding the list.
                return handedOn(messages.emit(list, frame));
            default:
                // Only state 1 is valid here; resumed rethrows a failed emit and otherwise ends
                // the call with Unit.
                return resumed(frame.state, frame.result);
        }
    }

    /** The channel channelId was updated: the inbox is refreshed. */
    public Object update(Object channelId, Continuation<? super Unit> continuation) {
        RetryOnSuspendAlt frame;
        if (continuation instanceof RetryOnSuspendAlt && (((RetryOnSuspendAlt) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (RetryOnSuspendAlt) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new RetryOnSuspendAlt(this, frameOf(continuation));
        }
        switch (frame.state) {
            case 0:
                frame.state = 1;
                // channelId is not read, so every update does the same refresh. State 1 is set
                // first so that a resumption after refresh suspends lands in resumed.
                return handedOn(refresh(frame));
            default:
                return resumed(frame.state, frame.result);
        }
    }

    /** Reads the store again, then pushes LOCAL to the events (RefreshLambda, in a scope of its own). */
    @SuppressWarnings("unchecked")
    public Object refresh(Continuation<? super Unit> continuation) {
        SuspendRelay frame;
        if (continuation instanceof SuspendRelay && (((SuspendRelay) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendRelay) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendRelay(this, frameOf(continuation));
        }
        switch (frame.state) {
            case 0:
                // The frame keeps this binding in its source field across the suspension.
                frame.source = this;
                frame.state = 1;
                // The cast through Object lets the RefreshLambda built on this binding be passed
                // as a Function2 block; it fails with ClassCastException if it is not one.
                Function2 body = (Function2) (Object) new RefreshLambda(this);
                // coroutineScope returns only once the block and every coroutine it launched have
                // completed, and a failure in any of them fails the refresh.
                return handedOn(CoroutineScopeKt.coroutineScope(body, frame));
            default:
                return resumed(frame.state, frame.result);
        }
    }

    /** A step's outcome as the call's: the suspension marker, else done. */
    private static Object handedOn(Object outcome) {
        // Every outcome that is not the suspension marker becomes Unit, whatever its value, so
        // these calls never hand back the step's own return value.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
    }

    /** A frame resumed at state 1: done, or the failure its step ended with. */
    private static Object resumed(int state, Object result) {
        // Each of these calls has a single suspension point, so 1 is the only state a resumption
        // can carry; any other state throws.
        if (state != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A step that ended in failure has its exception rethrown here to the caller.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    /** The caller's continuation as the frame's completion: itself, or one that hands its outcome on. */
    private static ContinuationImpl frameOf(Continuation<?> continuation) {
        // A ContinuationImpl serves unchanged as the frame's completion.
        if (continuation instanceof ContinuationImpl) {
            return (ContinuationImpl) continuation;
        }
        // Any other continuation is wrapped so that the frame still gets a ContinuationImpl
        // completion; the wrapper rethrows a failed result and passes a successful one on
        // unchanged.
        return new ri.c(continuation) {
            @Override
            protected Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return result;
            }
        };
    }
}
