/*
 * Coroutine body that receives a list and passes it to update on the ChatViewModel's
 * transfer-progress state. create makes a new instance for the continuation with the list stored
 * in items. invoke casts its first argument to List, creates that instance and runs the body with
 * Unit.
 */
package app.chat.messages2;

import app.flow.EditMessageState;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.Continuation;
import continuations.SuspendLambda;
import intrinsics.CoroutineSingletons;
import results.CoroutineUtils;

public final class ProgressUpdateLambda extends SuspendLambda implements Function2 {
    public Object items;
    public final ChatViewModel viewModel;

    public ProgressUpdateLambda(ChatViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressUpdateLambda lambda = new ProgressUpdateLambda(this.viewModel, continuation);
        // The list rides on the new instance because invokeSuspend only receives the resume value.
        lambda.items = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((ProgressUpdateLambda) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        List list = (List) this.items;
        ((EditMessageState) this.viewModel.messageDataTransferProgressMutableStateFlow).update(list);
        return Unit.INSTANCE;
    }
}
