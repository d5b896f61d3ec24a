/*
 * A two-argument suspend block that runs as a small state machine over label. create builds a
 * fresh copy bound to a new continuation, invoke creates one and starts it, and invokeSuspend does
 * the work. On the first run (label 0) it sets label to 1 before calling MessageViewModel.a, so
 * that a resume after a suspension lands in case 1 and finishes with Unit. Any other label means
 * resume came before invoke, which throws.
 */
package app.messagecenter;

import com.urbanairship.messagecenter.ui.view.MessageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import qi.CoroutineSingletons;

import ri.SuspendLambda;

import g5.CoroutineUtils;

/**
 * The block MessageRefreshListener launches in the view model's scope: loads the message the token
 * names into the view model.
 */
public final class PendingConsentChat extends SuspendLambda implements Function2 {
    public final MessageViewModel viewModel;
    public final String token;
    public int label;

    public PendingConsentChat(MessageViewModel viewModel, String token, pi.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.token = token;
    }

    @Override
    public final pi.Continuation create(Object obj, pi.Continuation continuation) {
        return new PendingConsentChat(this.viewModel, this.token, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PendingConsentChat) create(scope, SuspendLambda.adapt((kotlin.coroutines.Continuation<?>) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                CoroutineUtils.throwOnFailure(result);
                this.label = 1;
                // COROUTINE_SUSPENDED is passed straight up so the caller waits for the resume;
                // any other return means the call finished at once and the block ends.
                if (MessageViewModel.a(this.viewModel, this.token, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                CoroutineUtils.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
