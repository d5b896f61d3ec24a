/*
 * Publishes a list of conversations that was built earlier to the view model's conversations
 * LiveData. create copies both captured values into a new instance bound to the given
 * continuation. invoke runs that fresh copy with Unit, so each run starts from its own state.
 */
package app.chat.jobs;

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConversationsUpdateJob extends ri.i_2 implements Function1 {
    public final ArrayList $conversations;
    public final ConversationsViewModel $conversationsViewModel;

    public ConversationsUpdateJob(ConversationsViewModel $conversationsViewModel, ArrayList $conversations, pi.c continuation) {
        super(1, continuation);
        this.$conversationsViewModel = $conversationsViewModel;
        this.$conversations = $conversations;
    }

    @Override
    public final pi.c create(pi.c continuation) {
        return new ConversationsUpdateJob(this.$conversationsViewModel, this.$conversations, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ConversationsUpdateJob) create((pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        // LiveData.setValue must be called on the main thread, so this job has to run there; the
        // list reference is handed over as is.
        this.$conversationsViewModel._conversationsLiveData.setValue(this.$conversations);
        return Unit.INSTANCE;
    }
}
