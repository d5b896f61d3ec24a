/*
 * Coroutine body that adds an inline form message for one chat on a ChatViewModel. create copies
 * the model and chat into a new instance for the given continuation and ignores the scope
 * argument. invoke casts the scope, creates that instance and runs its body with Unit.
 */
package app.chat.messages2;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation;
import continuations.SuspendLambda;
import intrinsics.CoroutineSingletons;
import results.CoroutineUtils;

public final class InlineFormMessageLambda extends SuspendLambda implements Function2 {
    public final SalesIQChat chat;
    public final ChatViewModel viewModel;

    public InlineFormMessageLambda(ChatViewModel chatViewModel, SalesIQChat chat, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.chat = chat;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, so the stored model and chat are shared and never
        // replaced.
        return new InlineFormMessageLambda(this.viewModel, this.chat, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InlineFormMessageLambda) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // addInlineFormMessage runs only if throwOnFailure on the resume value returns normally.
        CoroutineUtils.throwOnFailure(obj);
        this.viewModel.addInlineFormMessage(this.chat);
        return Unit.INSTANCE;
    }
}
