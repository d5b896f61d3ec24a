/*
 * Holds the resume state of sendDorveNoFormQuestion on a ChatViewModel. On resume it records the
 * value, sets label's sign bit and calls the method again with itself.
 */
package app.chat.messages2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import kotlin.jvm.functions.Function1;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class SendDorveNoFormContinuation extends ContinuationImpl {
    /**
     * Nothing in this class reads or writes these saved values, callback and flag;
     * sendDorveNoFormQuestion fills them between suspensions.
     */
    public Object savedValue;
    public Object savedState;
    public Object savedItem;
    public Function1 savedCallback;
    public boolean savedFlag;
    public Object result;
    public int label;
    public Object savedArgument;
    public final ChatViewModel viewModel;

    public SendDorveNoFormContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.sendDorveNoFormQuestion(null, null, null, false, null, this);
    }
}
