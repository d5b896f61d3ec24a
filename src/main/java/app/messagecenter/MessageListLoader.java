/*
 * Suspend lambda that takes a new message list and stores it in a MessageListState written back
 * through the view model's d1, keeping the rest of the current state when one exists.
 */
package app.messagecenter;

import Xj.B0_2;

import com.urbanairship.messagecenter.ui.view.MessageListViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pi.Continuation;

import qi.CoroutineSingletons;

import ri.SuspendLambda;

import g5.CoroutineUtils;

public final class MessageListLoader extends SuspendLambda implements Function2 {
    public final MessageListViewModel $viewModel;
    public Object messages;

    public MessageListLoader(MessageListViewModel messageListViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = messageListViewModel;
    }

    @Override // ri.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        MessageListLoader messageListLoader = new MessageListLoader(this.$viewModel, continuation);
        // The list given to create is kept here, since invokeSuspend reads it from this field
        // rather than from its own argument.
        messageListLoader.messages = obj;
        return messageListLoader;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MessageListLoader) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MessageListState messageListState;
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any state is read or written.
        CoroutineUtils.throwOnFailure(obj);
        List list = (List) this.messages;
        B0_2 stateFlow = this.$viewModel.d1;
        Object value = stateFlow.getValue();
        // A current value that is null or not a MessageListState counts as having no state yet.
        if (value instanceof MessageListState) {
            messageListState = (MessageListState) value;
        } else {
            messageListState = null;
        }
        if (messageListState != null) {
            // Existing state is copied with the new list, passing null and 6 as the remaining
            // arguments.
            messageListState = MessageListState.copy$default(messageListState, list, null, 6);
        } else {
            // With no prior state, a fresh one is built from null, the list and false.
            messageListState = new MessageListState(null, list, false);
        }
        stateFlow.l(null, messageListState);
        return Unit.INSTANCE;
    }
}
