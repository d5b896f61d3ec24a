// Stand-in for Airship Message Center's message view model of the view package (an AAR SDK): F1
// is the form state the view shows (its token the id of the message to load); a loads a message
// by its id through the loader the view model is made with and keeps it in state.
package com.urbanairship.messagecenter.ui.view;

import app.flow.FormState;
import app.messagecenter.MessageViewModelContinuation;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class MessageViewModel extends androidx.lifecycle.ViewModel {
    /** Loads a message: a suspending (id) -> message. */
    public final Function2<Object, Continuation<Object>, Object> loader;
    /** The message loaded last (null before the first). */
    public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(null);
    public FormState formState;

    public MessageViewModel(FormState formState, Function2<Object, Continuation<Object>, Object> loader) {
        this.formState = formState;
        this.loader = loader;
    }

    public FormState F1() {
        return formState;
    }

    /** Loads the message with id messageId into state; across the load only the id is kept (in the frame). */
    public static Object a(MessageViewModel viewModel, Object messageId, Continuation<?> continuation) {
        MessageViewModelContinuation frame;
        if (continuation instanceof MessageViewModelContinuation && (((MessageViewModelContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (MessageViewModelContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MessageViewModelContinuation(viewModel, (ri.ContinuationImpl) continuation);
        }
        Object result = frame.result;
        Object message;
        switch (frame.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                frame.item = messageId;
                frame.label = 1;
                message = viewModel.loader.invoke(messageId, frame);
                if (message == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return message;
                }
                break;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                message = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.value = message;
        frame.this$0.state.setValue(message);
        return message;
    }
}
