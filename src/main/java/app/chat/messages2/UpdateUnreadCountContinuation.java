/*
 * Holds the resume state of updateUnreadCount on a ChatViewModel. On resume it stores the value in
 * result, flags label and calls updateUnreadCount again with itself.
 */
package app.chat.messages2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class UpdateUnreadCountContinuation extends ContinuationImpl {
    /**
     * Nothing in this class reads savedText or savedModel; updateUnreadCount fills them.
     */
    public String savedText;
    public Object result;
    public int label;
    public ChatViewModel savedModel;
    public final ChatViewModel viewModel;

    public UpdateUnreadCountContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.updateUnreadCount(null, null, this);
    }
}
