/*
 * Deletes one chat entry by id through the repository held by ChatManager.repositoryWrapper, cast
 * to ChatModule. The create and invoke pair copies the captured id into a fresh instance and runs
 * it with Unit.
 */
package app.chat.jobs;

import app.consent.ChatManager;

import app.chat.ChatModule;
import conversation.fields.ConversationsRepositoryWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteChatEntryJob extends ri.i_2 implements Function2 {
    public final String $chatId;

    public DeleteChatEntryJob(String $chatId, pi.c continuation) {
        super(2, continuation);
        this.$chatId = $chatId;
    }

    @Override
    public final pi.c create(Object value, pi.c continuation) {
        // The first argument is ignored; only the captured id and the new continuation reach the
        // copy.
        return new DeleteChatEntryJob(this.$chatId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteChatEntryJob) create((CoroutineScope) coroutineScope, (pi.c) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        qi.a_2 coroutine_suspended = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C($result);
        ((ChatModule) ((ConversationsRepositoryWrapper) ChatManager.repositoryWrapper.getValue()).repository).deleteChatEntry(this.$chatId);
        // Unit is returned after the delete, and nothing from the repository call is passed back.
        return Unit.INSTANCE;
    }
}
