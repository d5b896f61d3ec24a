package app.chat.messages2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import continuations.ContinuationImpl;
import coroutines.Continuation;

/**
 * Holds the resume state of getFirstMessage on a ChatViewModel. On resume it records the value,
 * flags label and calls getFirstMessage with itself.
 */
public final class FirstMessageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatViewModel viewModel;

    public FirstMessageContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the callee continues from this object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getFirstMessage(null, null, this);
    }
}
