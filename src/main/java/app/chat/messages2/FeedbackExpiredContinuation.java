/*
 * Holds the resume state of ChatViewModel.isFeedbackExpired. On resume it stores the value in
 * result, sets label's sign bit and calls isFeedbackExpired with itself.
 */
package app.chat.messages2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class FeedbackExpiredContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Nothing in this class reads savedText; isFeedbackExpired fills it.
     */
    public String savedText;
    public final ChatViewModel viewModel;

    public FeedbackExpiredContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isFeedbackExpired(this);
    }
}
