/*
 * Coroutine body that first reports true to an optional callback and then, if sync data was given,
 * merges it into the ChatViewModel's message sync state. create copies the callback, sync data and
 * model into a new instance for the continuation and ignores the scope. invoke runs that
 * instance's body at once with Unit.
 */
package app.chat.messages2;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation;
import continuations.SuspendLambda;
import intrinsics.CoroutineSingletons;
import results.CoroutineUtils;

public final class SyncDataUpdateLambda extends SuspendLambda implements Function2 {
    public final Function1 callback;
    public final MessageSyncData syncData;
    public final ChatViewModel viewModel;

    public SyncDataUpdateLambda(Function1 function1, MessageSyncData messageSyncData, ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.syncData = messageSyncData;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessageSyncData messageSyncData = this.syncData;
        ChatViewModel chatViewModel = this.viewModel;
        return new SyncDataUpdateLambda(this.callback, messageSyncData, chatViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SyncDataUpdateLambda) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        Function1 callback = this.callback;
        // The callback gets true even when syncData is null, and it runs before the state is
        // updated.
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
        MessageSyncData messageSyncData = this.syncData;
        // With null syncData the state flow is left unchanged.
        if (messageSyncData != null) {
            ChatViewModel chatViewModel = this.viewModel;
            MutableStateFlow stateFlow = chatViewModel.getMessagesSyncDataMutableStateFlow();
            // Only the two flags are taken from syncData: for example, if syncData has more data
            // at the bottom true and all messages received from top false, then copy(true, false)
            // is applied to the current value and every other field is kept.
            MessageSyncData updated = ((MessageSyncData) chatViewModel.getMessagesSyncDataMutableStateFlow().getValue())
                    .copy(messageSyncData.getHasMoreDataAvailableAtBottom(), messageSyncData.isAllMessagesReceivedFromTop());
            // The new value is set on the same flow instance that was read above.
            stateFlow.setValue(updated);
        }
        return Unit.INSTANCE;
    }
}
